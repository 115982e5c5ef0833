/*
 * Shows a notice popup built from a serialized WindowListEntity: a title, HTML content inside a
 * scroll view, and an OK button whose color can come from the entity. OK only closes the host
 * activity. The close icon first logs a fixed code through CommonTasks, then closes the activity.
 * After the views are filled, the scroll view gets exact layout params from DisplayUtils, and the
 * entity's cycle key is appended to the LLSCache list. handleDialog applies the same token routing
 * as the common popup and reads the stored entity.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.WindowListEntity;
import fennotec.lls.presenter.HomeDialogPstr;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.selfservice.MainPopupNewAty;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LLSCache;

public class FragMainPopupNotice extends BaseFragment{

	private TextView tv_pop_home_notice_content,tv_pop_home_notice_title,tv_pop_home_notice_ok;
	private ScrollView sv_pop_home_notice_content;
	private ImageView iv_pop_home_notice_close;
	/**
	 * Set from the arguments in onCreateView; handleDialog reads this field instead of taking the
	 * entity as a parameter.
	 */
	private WindowListEntity windowListEntity=null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext=getActivity();
		View contentView = inflater.inflate(R.layout.pop_home_notice, null);
		iv_pop_home_notice_close=(ImageView) V.f(contentView,R.id.iv_pop_home_notice_close);
		sv_pop_home_notice_content=(ScrollView) V.f(contentView,R.id.sv_pop_home_notice_content);
		iv_pop_home_notice_close=(ImageView) V.f(contentView,R.id.iv_pop_home_notice_close);
		tv_pop_home_notice_content=(TextView) V.f(contentView,R.id.tv_pop_home_notice_content);
		tv_pop_home_notice_title=(TextView) V.f(contentView,R.id.tv_pop_home_notice_title);
		tv_pop_home_notice_ok=(TextView) V.f(contentView,R.id.tv_pop_home_notice_ok);

		// getArguments() must be non-null here; a null entity skips text, listeners and the
		// cache step below, but the layout step still runs.
		windowListEntity=(WindowListEntity) getArguments().getSerializable("windowListItem");

		if (null!=windowListEntity) {

			// The title goes through setTv, so it is shown only when non-empty, while the content
			// and button text below are set directly.
			setTv(tv_pop_home_notice_title,windowListEntity.getWindowTitle());
			// Html.fromHtml turns markup in the content into styled text, so tags such as bold or
			// line breaks render rather than appear literally.
			tv_pop_home_notice_content.setText(Html.fromHtml(windowListEntity.getWindowContent()));
			tv_pop_home_notice_ok.setText(windowListEntity.getButtonText());
			// A missing or malformed button color keeps the layout's color.
			if (!TextUtils.isEmpty(windowListEntity.getButtonColor())) {
				try {
					tv_pop_home_notice_ok.setTextColor(Color.parseColor(windowListEntity.getButtonColor()));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}

            //确定按钮
			tv_pop_home_notice_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// The OK button closes the popup without logging, unlike the close icon.
					getActivity().finish();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
			//关闭按钮
			iv_pop_home_notice_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// The logged code is fixed rather than taken from the entity, so every
					// notice's close is recorded under the same code.
					CommonTasks.getInstance().uploadUserDataLog("VISIT_SY_TC_GB","1");
					getActivity().finish();
					NBSActionInstrumentation.onClickEventExit();
				}
			});

		}
		// Exact params are derived from the activity with 750, 615 and 360; a null result leaves
		// the scroll view with its XML params and also skips caching.
		RelativeLayout.LayoutParams layoutParams = DisplayUtils.setExactlyRelativeLayout(getActivity(),750,615,360);
		if(layoutParams!=null){
			layoutParams.setMargins(0, DisplayUtils.dip2px(mContext, 14), 0, 0);
			// New LayoutParams replace the XML ones completely, so the BELOW and CENTER_HORIZONTAL
			// rules are added again here to keep the scroll view under the title.
			layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_pop_home_notice_title);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Applying the params after the rules and margin are set means the scroll view is laid
			// out once with its final placement.
			sv_pop_home_notice_content.setLayoutParams(layoutParams);

//			缓存
			ArrayList<String> localWindowList=LLSCache.getInstance().getAppUserDialogKey();
			// A missing list from the cache starts a new one, so the first cached key still gets
			// stored.
			if(localWindowList==null){
				localWindowList=new ArrayList<String>();
			}
			// Nothing is cached when windowListEntity is missing;
			// the key is appended even if already present.
			if(windowListEntity!=null){
				localWindowList.add(windowListEntity.getWindowCycleCache());
				LLSCache.getInstance().putAppUserDialogKey(localWindowList);
			}
		}

		return contentView;
	}

	private void setTv(TextView obtainView,String string){
		if(!TextUtils.isEmpty(string)){
			obtainView.setText(string);
			obtainView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Token "1" opens CommonWapAty with wapCode 1024 and windowUrl, "2" passes the window code to
	 * HomeDialogPstr, "4" opens CommonWapAty with wapCode 1026 and menuUrl, and any other
	 * non-empty token opens the URL in an ACTION_VIEW activity. An empty token does nothing.
	 */
	private void handleDialog(String token){
		if(!TextUtils.isEmpty(token)){
			//webview方式，全屏
			if(token.equals("1")){
				// For tokens "1" and "4", an empty URL means no screen is started.
				if(!TextUtils.isEmpty(windowListEntity.getWindowUrl())){
					Intent mIntent=new Intent(mContext,CommonWapAty.class);
					mIntent.putExtra("wapCode", 1024);
					mIntent.putExtra("windowUrl", windowListEntity.getWindowUrl());
					mIntent.putExtra("windowLayoutName", windowListEntity.getWindowLayOutName());
					startActivity(mIntent);
				}
			}//路由跳转机制
			else if(token.equals("2")){
				String menuCode=windowListEntity.getWindowCode();
				if(!TextUtils.isEmpty(menuCode)){
					// This cast needs the host to be a MainPopupNewAty, or it throws
					// ClassCastException.
					HomeDialogPstr.getInstance(mContext, (MainPopupNewAty)getActivity()).menuGoto(menuCode);
				}
			}//交互方式待定
			else if(token.equals("4")){
				if(!TextUtils.isEmpty(windowListEntity.getWindowUrl())){
					Intent mIntent=new Intent(mContext,CommonWapAty.class);
					mIntent.putExtra("wapCode", 1026);
					mIntent.putExtra("menuUrl", windowListEntity.getWindowUrl());
					mIntent.putExtra("menuTitle", windowListEntity.getWindowLayOutName());
					startActivity(mIntent);
				}
			}//系统浏览器方式，全屏
			else{
				// A failure to start the viewer is caught and printed, so the popup keeps running.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(windowListEntity.getWindowUrl()));
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
