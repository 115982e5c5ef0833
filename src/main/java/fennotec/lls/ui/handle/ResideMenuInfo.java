/*
 * A LinearLayout that inflates the residemenu_info layout into itself and shows the cached user's
 * head picture, a name and a dengji text. Both constructors call initViews first so the view
 * fields are bound before use. setIcon and setTitle read AppCache again on each call, so calling
 * them after the cache changes refreshes the header. onClick only records entry and exit with the
 * click trace engine.
 */
package fennotec.lls.ui.handle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.ui.activity.base.BaseImageView;
import fennotec.lls.util.AppCache;

/**
 * 侧滑框顶部详情页面。
 */
public class ResideMenuInfo extends LinearLayout implements
		View.OnClickListener {
	private BaseImageView iv_icon;
	private TextView tv_username, tv_dengji;
	private LinearLayout ll_residemenu_info;
	private Context mContext;

	public ResideMenuInfo(Context context) {
		super(context);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public ResideMenuInfo(Context context, int icon, String title, String dengji) {
		super(context);
		initViews(context);
		// The picture is loaded only when cached user info exists; otherwise the layout's own
		// image stays.
		UserInfoEntity entity = AppCache.getInstance(context).getUserInfoEntity();
		if(entity != null){
			ImageLoader.getInstance().displayImage(entity.getHeadPic(), iv_icon);
		}
		
		tv_username.setText(title);
	}

	private void initViews(Context context) {
		// Kept so setIcon and setTitle can reach AppCache after construction.
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this view, which is what lets
		// the findViewById calls below find them.
		inflater.inflate(R.layout.residemenu_info, this);

		ll_residemenu_info = (LinearLayout) findViewById(R.id.ll_residemenu_info);
		iv_icon = (BaseImageView) findViewById(R.id.iv_reside_icon);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_dengji = (TextView) findViewById(R.id.tv_dengji);
	}

	public void setIcon() {
		UserInfoEntity entity = AppCache.getInstance(mContext).getUserInfoEntity();
		if(entity != null){
			// A null or empty picture URL gets the same default drawable as missing user info.
			if(!TextUtils.isEmpty(entity.getHeadPic())){
				ImageLoader.getInstance().displayImage(entity.getHeadPic(), iv_icon);
			}else {
				iv_icon.setImageDrawable(getResources().getDrawable(
						R.drawable.iv_reside_userbac));
			}
		}else {
			iv_icon.setImageDrawable(getResources().getDrawable(
					R.drawable.iv_reside_userbac));
		}
	}

	public void setTitle() {
		UserInfoEntity userInfo = AppCache.getInstance(mContext).getUserInfoEntity();
		String name = "";
		if(userInfo != null){
			name = userInfo.getNickName();
		}else {
			// With no cached user info, the name falls back to the login info's name.
			name = AppCache.getInstance(mContext).getLoginInfo().getName();
		}
		
		tv_username.setText(name);
	}

	public void setDengJi(String dengji) {
		tv_dengji.setText(dengji);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Only a default case exists, so every click just closes the trace and returns.
		switch (view.getId()) {

		default:
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
	}
}
