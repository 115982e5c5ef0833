/*
 * Builds a popup from a serialized WindowListEntity passed under "windowListItem". It fills up to
 * three text lines, styles and wires an action button, sizes and loads the icon, and appends the
 * entity's cycle key to the list kept in LLSCache. A button tap logs the window code through
 * CommonTasks, then routes on the entity's user token through handleDialog, then closes the host
 * activity. handleDialog reads the windowListEntity field, so it depends on onCreateView having
 * stored the entity first.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import fennotec.lls.util.SDKTools;

public class FragMainPopupCommon extends BaseFragment {

	private ImageView iv_pop_home_type;
	private TextView tv_pop_home_1, tv_pop_home_2, tv_pop_home_3,
			tv_pop_home_dosth;

	/**
	 * Stays null until onCreateView reads the arguments; the click listener and handleDialog read
	 * this field later rather than a local copy.
	 */
	private WindowListEntity windowListEntity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = getActivity();
		View contentView = inflater.inflate(R.layout.pop_home_common, null);
		iv_pop_home_type = (ImageView) V.f(contentView,
				R.id.iv_pop_home_type);
		tv_pop_home_1 = (TextView) V.f(contentView, R.id.tv_pop_home_1);
		tv_pop_home_2 = (TextView) V.f(contentView, R.id.tv_pop_home_2);
		tv_pop_home_3 = (TextView) V.f(contentView, R.id.tv_pop_home_3);
		tv_pop_home_dosth = (TextView) V.f(contentView,
				R.id.tv_pop_home_dosth);

		// Arguments must be set before display, since getArguments() is dereferenced directly; a
		// missing entity skips the text and button setup and the image and cache step below.
		windowListEntity = (WindowListEntity) getArguments().getSerializable(
				"windowListItem");
		if (null != windowListEntity) {
			// Each line goes through setTv, so an empty title, content or description leaves that
			// view with the text and visibility the layout gives it.
			setTv(tv_pop_home_1, windowListEntity.getWindowTitle());
			setTv(tv_pop_home_2, windowListEntity.getWindowContent());
			setTv(tv_pop_home_3, windowListEntity.getWindowDesc());

			// The button text is set without an emptiness check, unlike the three lines above.
			tv_pop_home_dosth.setText(windowListEntity.getButtonText());
            //按钮字体颜色
			if (!TextUtils.isEmpty(windowListEntity.getButtonColor())) {
				// Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; a malformed value
				// throws IllegalArgumentException, which is caught so the layout's text color
				// stays.
				try {
					tv_pop_home_dosth
							.setTextColor(Color
									.parseColor(windowListEntity.getButtonColor()));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			//按钮点击事件
			tv_pop_home_dosth.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
                    //按钮点击事件处理
					CommonTasks.getInstance().uploadUserDataLog(
							windowListEntity.getWindowCode(), "1");
					// The log call runs before routing, so the tap is recorded even when
					// handleDialog starts nothing, for example with an empty token.
					handleDialog(windowListEntity.getUserToken());
					// The popup activity closes on every tap, after any new screen has been
					// started from this fragment.
					getActivity().finish();
					NBSActionInstrumentation.onClickEventExit();
				}
			});

		}

		// Layout params are derived from the activity with 750, 520 and 400; a null result or a
		// missing entity skips both the image and the cache update.
		RelativeLayout.LayoutParams layoutParams = DisplayUtils
				.setRelativeLayout(getActivity(), 750, 520, 400);
		if (layoutParams != null && windowListEntity != null) {
			iv_pop_home_type.setLayoutParams(layoutParams);
			// Below API 21 the icon is anchored to its top-left with FIT_START; from API 21 on,
			// the layout's scale type is kept.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				iv_pop_home_type.setScaleType(ImageView.ScaleType.FIT_START);
			}

			SDKTools.showImagesToView(mContext,
					windowListEntity.getWindowIcon(), iv_pop_home_type);

			// 缓存
			ArrayList<String> localWindowList = LLSCache.getInstance()
					.getAppUserDialogKey();
			if (localWindowList == null) {
				localWindowList = new ArrayList<String>();
			}
			// The key is appended without a duplicate check, so showing the same window twice
			// stores its key twice.
			localWindowList.add(windowListEntity.getWindowCycleCache());
			LLSCache.getInstance().putAppUserDialogKey(localWindowList);
		}

		return contentView;
	}

	/**
	 * Fills and shows the view only for non-empty text; null or "" leaves it as it is.
	 */
	private void setTv(TextView obtainView, String string) {
		if (!TextUtils.isEmpty(string)) {
			obtainView.setText(string);
			obtainView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Routes on the token: "1" opens CommonWapAty with wapCode 1024 and windowUrl, "2" hands the
	 * window code to HomeDialogPstr, "4" opens CommonWapAty with wapCode 1026 and menuUrl, and any
	 * other non-empty value opens the URL with ACTION_VIEW. An empty token does nothing.
	 */
	private void handleDialog(String token) {
		if (!TextUtils.isEmpty(token)) {
			if (token.equals("1")) {//webview展示，全屏
				if (!TextUtils.isEmpty(windowListEntity.getWindowUrl())) {
					Intent mIntent = new Intent(mContext, CommonWapAty.class);
					mIntent.putExtra("wapCode", 1024);
					mIntent.putExtra("windowUrl", windowListEntity.getWindowUrl());
					mIntent.putExtra("windowLayoutName",
							windowListEntity.getWindowLayOutName());
					startActivity(mIntent);
				}
			} else if (token.equals("2")) {//路由跳转机制
				String menuCode = windowListEntity.getWindowCode();
				if (!TextUtils.isEmpty(menuCode)) {
					// The cast requires the host activity to be a MainPopupNewAty; any other host
					// throws ClassCastException here.
					HomeDialogPstr.getInstance(mContext,
							(MainPopupNewAty) getActivity()).menuGoto(menuCode);
				}
			} else if (token.equals("4")) {//交互方式待定
				if (!TextUtils.isEmpty(windowListEntity.getWindowUrl())) {
					Intent mIntent = new Intent(mContext, CommonWapAty.class);
					mIntent.putExtra("wapCode", 1026);
					mIntent.putExtra("menuUrl", windowListEntity.getWindowUrl());
					mIntent.putExtra("menuTitle",
							windowListEntity.getWindowLayOutName());
					startActivity(mIntent);
				}
			} else {//系统浏览器方式，全屏
				// Any token other than "1", "2" or "4", such as "3", lands here; a failure to
				// start the viewer, such as no app handling the URI, is caught and printed.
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
