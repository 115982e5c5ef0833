/*
 * Logs a user in through LoginApi and waits for the login status broadcast. On status 1 it opens
 * HW_Contacts, saves the typed name and password through UserManager and finishes. onCreate
 * registers the receiver, loads the last user's info and login config, and fills the fields. It
 * may then start a login two ways. updateButtonStates logs in with the saved config when the
 * auto-login flag is set and the config is verified. restoreCredentialsAndLogin logs in with
 * credentials kept by UserManager, unless the Intent has logout=1. Every login goes through
 * doLogin, and the register and reset-password links open their own screens.
 */
package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;
import com.dalvebex.handtrafficbible.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import fennotec.lls.util.ProgressHelper;
import fennotec.lls.util.UserManager;

public class HW_LoginActivity extends Activity{

	private final String logTag = "ACT_TestLogin";
	EditText loginNameEdit,passwordEdit;
	private Context appContext;
	TextView statusView,resetPwdView,registerView;
	Button loginButton,mainButton;
	LinearLayout loginLayout;

	/**
	 * Loaded from the "demo" preferences key auto_login_flag, defaulting to false.
	 */
	private boolean autoLoginEnabled = false;
	/**
	 * Stays null when there is no saved user, which updateButtonStates treats as manual login.
	 */
	LoginCfg loginCfg = null;
	UserInfo userInfo;

	private ProgressHelper progressHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_login);

		// Registered before any doLogin call so no status change is missed, and removed in
		// onDestroy.
		LocalBroadcastManager.getInstance(HW_LoginActivity.this).registerReceiver(loginStatusReceiver, new IntentFilter("com.huawei.rcs.login.STATUS_CHANGED"));
		appContext = this;

		initViews();
		// Order matters: restoreLoginState reads userInfo set here, and updateButtonStates needs
		// the loginCfg and autoLoginEnabled values set by restoreLoginState.
		loadSavedUser();
		restoreLoginState();
		updateButtonStates();

		restoreCredentialsAndLogin();
	}

	private void loadSavedUser() {
		String lastUserName;

		lastUserName = LoginApi.getLastUserName();
		userInfo = LoginApi.getUserInfo(lastUserName);
		Log.e(logTag, "getUserInfo");
	}

	private void restoreLoginState() {
		if (userInfo != null) {
			Log.e("tag", "A:  "+userInfo.countryCode+" B: "+userInfo.username);
			fillSavedUsername();
			if (TextUtils.isEmpty(userInfo.password) == false) {
				passwordEdit.setText(userInfo.password);
			}
			loginCfg = LoginApi.getLoginCfg(userInfo.username);
		}else {
			Log.e("tag", "the userinfo is null 111111111");
			loginNameEdit.setText("");
			passwordEdit.setText("");
		}

		autoLoginEnabled = HW_LoginActivity.this.getSharedPreferences("demo",Context.MODE_PRIVATE).getBoolean("auto_login_flag", false);
		NavigationClickListener loginOnClickListener=new NavigationClickListener();
		registerView.setOnClickListener(loginOnClickListener);
		resetPwdView.setOnClickListener(loginOnClickListener);
	}

	private void fillSavedUsername() {
		if ((userInfo == null) || (userInfo.countryCode == null) || (userInfo.username == null)) {
			return;
		}

		// Strips the country code, plus one character for the "+" when countryCode lacks it.
		// Example: countryCode "1" and username "+1555" skip 2 characters and show "555". A "+1"
		// code skips the same 2.
		if (userInfo.username.startsWith("+")) {
			int countryCodeLength = userInfo.countryCode.length();
			if (userInfo.countryCode.startsWith("+") == false) {
				countryCodeLength++;
			}
			String userName = userInfo.username.substring(countryCodeLength);
			loginNameEdit.setText(userName);
		}
		else {
			loginNameEdit.setText(userInfo.username);
		}
	}

	private void updateButtonStates() {
		if (loginCfg == null) {
			mainButton.setEnabled(false);
			loginButton.setEnabled(true);
		}
		else if (autoLoginEnabled && loginCfg.isVerified){
			doLogin(userInfo,loginCfg);
		}else {
			mainButton.setEnabled(false);
			loginButton.setEnabled(true);
		}
	}

	public void onClick_Login(View view) {
		UserInfo user = new UserInfo();
		user.username = loginNameEdit.getText().toString();
		user.password = passwordEdit.getText().toString();
		try {
			// The password goes to LoginApi URL-encoded as UTF-8. UTF-8 is a charset every Java
			// platform must support.
			user.password = URLEncoder.encode(user.password,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		LoginCfg cfg = new LoginCfg();
		// A manual login is marked for auto login but unverified.
		cfg.isAutoLogin = true;
		cfg.isVerified = false;
		doLogin(user, cfg);
	}

	@Override
	public void onDestroy() {
		Log.e(logTag, "onDestroy");
		super.onDestroy();

		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginStatusReceiver);
	}

	private void doLogin(UserInfo userInfo,LoginCfg loginCfg) {
		loginButton.setEnabled(false);
		mainButton.setEnabled(false);
		// The receiver hides the progress for statuses 0 to 4; any other status leaves it showing.
		progressHelper.showProgress();
		LoginApi.login(userInfo, loginCfg);
		setStatusText("连接状态: 正在连接... ");
	}

	private void initViews() {
		loginButton = (Button) findViewById(R.id.btn_login);
		mainButton = (Button) findViewById(R.id.btn_main);
		loginNameEdit=(EditText) findViewById(R.id.et_loginname);
		passwordEdit=(EditText) findViewById(R.id.et_loginpwd);
		statusView = (TextView) findViewById(R.id.login_Status);
		loginLayout = (LinearLayout) findViewById(R.id.ll_login_all);
		resetPwdView=(TextView) findViewById(R.id.tv_hw_resetPwd);
		registerView=(TextView) findViewById(R.id.tv_hw_register);
		Log.e(logTag, "initView");
		progressHelper = new ProgressHelper(HW_LoginActivity.this);
	}

	private String getReasonText(int reason) {
		String str = null;

		// Turns the broadcast's reason code into the text shown after the status. A missing reason
		// (-1) shows "none", and unlisted codes fall to the default text.
		switch (reason) {
		case 0:
			str = "认证失败";
			break;
		case 3:
			str = "错误的本地时间";
			break;
		case 1:
			str = "连接错误";
			break;
		case 2:
			str = "服务繁忙";
			break;
		case 5:
			str = "强制注销";
			break;
		case 10:
			str = "没有网络";
			break;
		case 8:
			str = "用户注销";
			break;
		case 27:
			str = "访问令牌过期";
			break;
		case 28:
			str = "无效的应用程序密钥";
			break;
		case 26:
			str = "无效的访问令牌";
			break;
		case -1:
			str="none";
			break;
		default:
			str = "未知";
			break;
		}

		return str;
	}

	private void setStatusText(String status) {
		statusView.setText(status);
	}

	private BroadcastReceiver loginStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getIntExtra("old_status", -1);
			int new_status = intent.getIntExtra("new_status", -1);
			int reason = intent.getIntExtra("reason", -1);
			Log.e("tag", "the status is "+new_status);
			switch (new_status) {
			// Status 0 re-enables login, while status 4 only updates the text and leaves both
			// buttons as they were.
			case 0:
				loginButton.setEnabled(true);
				setStatusText("连接状态: 断开");
				progressHelper.hideProgress();
				break;
			case 4:
				setStatusText("连接状态: 正在断开连接。。。");
				progressHelper.hideProgress();
				break;
			// Saves the raw field text, not the URL-encoded form; restoreCredentialsAndLogin reads
			// it back on the next launch. finish closes the login screen once HW_Contacts is
			// started.
			case 1:
				loginButton.setEnabled(false);
				mainButton.setEnabled(true);
				setStatusText("连接状态: 连接");
				progressHelper.hideProgress();
				Intent intents = new Intent(HW_LoginActivity.this,HW_Contacts.class);
				startActivity(intents);
				UserManager um = UserManager.getInstance(appContext);
				um.saveHwUser(loginNameEdit.getText().toString(), passwordEdit.getText().toString());
				Log.e("msg", "getHw_user saved");
				finish();
				break;
			case 2:
				loginButton.setEnabled(true);
				setStatusText("连接状态: 断开,  " + getReasonText(reason));
				progressHelper.hideProgress();
				break;
			case 3:
				// Status 3 re-enables the login button only for reason 10.
				if (reason == 10) {
					loginButton.setEnabled(true);  
				}
				setStatusText("连接状态: 连接,  " + getReasonText(reason));
				progressHelper.hideProgress();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 点击 --注册--和 --忘记密码
	 */
	private class NavigationClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent loginIntent = new Intent();
			// Shared by the register and reset-password links, and picks the target screen by the
			// clicked view's id.
			switch (v.getId()) {
			case R.id.tv_hw_register:
				loginIntent.setClass(appContext, HW_RegisterActivity.class);
				break;
			case R.id.tv_hw_resetPwd:
				loginIntent.setClass(appContext, HW_ResetActivity.class);
				break;
			default:
				break;
			}
			startActivity(loginIntent);
		}

	}

	private void restoreCredentialsAndLogin() {
		Intent in = this.getIntent();
		// With logout=1 the saved credentials only fill the fields; otherwise they also start a
		// login.
		int logout = in.getIntExtra("logout", 0);
		if(logout==1){
			UserManager userManager = UserManager.getInstance(appContext);
			String hw_user=userManager.getHwUser();
			Log.e("msg", "hw_user loaded");
			if(!"".equals(hw_user)){
				// Expects the stored string to hold the name in its first 11 characters, one
				// character at index 11 that is skipped, and the password after it. Example: 11
				// characters + separator + "ab" is 14 long, giving password "ab". Empty strings or
				// strings of 13 or fewer characters are ignored.
				if(hw_user.length()>13){
					String hw_name=hw_user.substring(0, 11);
					String hw_pwd = hw_user.substring(12,hw_user.length());
					loginNameEdit.setText(hw_name);
					passwordEdit.setText(hw_pwd);
				}
			}
		}else{
			UserManager userManager = UserManager.getInstance(appContext);
			String hw_user=userManager.getHwUser();
			Log.e("msg", "hw_user loaded");
			if(!"".equals(hw_user)){
				if(hw_user.length()>13){
					String hw_name=hw_user.substring(0, 11);
					String hw_pwd = hw_user.substring(12,hw_user.length());
					loginNameEdit.setText(hw_name);
					passwordEdit.setText(hw_pwd);
					//自动登录
					UserInfo user = new UserInfo();
					user.username = loginNameEdit.getText().toString();
					user.password = passwordEdit.getText().toString();
					try {
						user.password = URLEncoder.encode(user.password,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Passes the config loaded in restoreLoginState, which is null when no last
					// user was found.
					doLogin(user, loginCfg);
				}
			}
		}
	}


}
