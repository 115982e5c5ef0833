/*
 * Confirms signing out. Tapping cancel leaves the screen. Tapping sign-out passes the current
 * user's name and password to UserManager.setCredentials, opens the login screen and finishes
 * every activity registered with AppManager, this one included. Each choice also sends its own
 * tracking event.
 */
package fennotec.lls.activity.w.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.ActNewLogin;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.UserManager;

public class ActSetting_SignOut extends BaseActivity2 {
	TextView msgView;
	/**
	 * 取消按钮
	 */
	TextView cancelButton;
	/**
	 * 确定按钮
	 */
	TextView signOutButton;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.context = this;
		initViews();
	}

	private void initViews() {
		// Android requires the no-title feature to be requested before setContentView, so this
		// call must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppManager.getInstance().addActivity(this);  // 加入堆栈
		setContentView(R.layout.act_setting_signout);
		msgView = (TextView) findViewById(R.id.tv_so_msg);
		cancelButton = (TextView) findViewById(R.id.tv_so_cancel);
		signOutButton = (TextView) findViewById(R.id.tv_so_signout);
		// Both buttons go to this activity's onClick, which picks the action by view id.
		cancelButton.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_so_cancel:
			onBackPressed();
			EventTracker.track(this, "SZ_TCDL_QX", "2").send();
			break;
		case R.id.tv_so_signout:   //按确定按钮弹出登录界面并结束堆栈
			signOut();
			EventTracker.track(this, "SZ_TCDL_TC", "2").send();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出账号返回登录界面
	 */
	private void signOut() {
		// The intent is built on the application context. startActivity runs before finishAll, so
		// the login screen is launched before the registered activities are closed.
		Intent intent = new Intent(getApplicationContext(), ActNewLogin.class);
		UserManager.getInstance(context).setCredentials(UserManager.getInstance(context).getUser().getName(), UserManager.getInstance(context).getUser().getPwd());
		startActivity(intent);
		AppManager.getInstance().finishAll(); // 结束堆栈
	}
}
