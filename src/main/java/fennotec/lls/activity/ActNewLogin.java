/*
 * Runs a phone-number login screen. The user first asks the server to send an SMS password to the
 * typed number, then submits the number and password. On success the returned account is stored
 * and the main screen opens. Clicks reach requestSmsCode and validateAndLogin through onClick, and
 * validateAndLogin passes valid input to submitLogin. Both requests go through ApiClient as form
 * parameters, and each JSON reply is parsed with fastjson. The two flows share state:
 * lastLoginName, set after a successful SMS request, decides the loginType sent at login, and
 * countDownTimer locks the get-password text for sixty seconds.
 */
package fennotec.lls.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import com.fennotec.androidsdk.network.NetworkUtil;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.model.tony.login.RetCustomerLogin;
import fennotec.lls.model.tony.login.RetRandomResult;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新版登陆界面
 */
public class ActNewLogin extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private EditText userNameInput;
	private EditText passwordInput;
	private Button loginButton;
	/**
	 * userName and password hold the values last read from the inputs, and onClick and
	 * validateAndLogin overwrite them before each request.
	 */
	private String userName;
	private String password;
	/**
	 * Created in initViews, shown before each request and dismissed in every callback path, so it
	 * must exist before any click is handled.
	 */
	private LoadingDialog loadingHelper = null;
	private Context context;
	private TextView getPasswordText;
	/**
	 * Non-null only while a countdown runs: onFinish sets it back to null, and onDestroy cancels
	 * it if it is still set.
	 */
	private GetPasswordCountDown countDownTimer;
	
	/** 登陆类型 ：TM（本手机新用户）或RM（记住的手机号之前用过的帐号）默认为普通登录  */
	private String loginType = "TM";
	
	/** 保存最后一次成功获取密码的用户名 */
	private String lastLoginName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_login_new);

		// Kept so the anonymous callbacks and the UserManager calls can reach the activity.
		context = this;

		// initViews must run before initData, because initData attaches listeners to the views
		// that initViews looks up.
		initViews();
		initData();

	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {}


	protected void initViews() {
		userNameInput = (EditText) findViewById(R.id.et_login_user_name);
		passwordInput = (EditText) findViewById(R.id.et_login_pwd);
		getPasswordText = (TextView) findViewById(R.id.get_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		loadingHelper = new LoadingDialog(this);
	}

	protected void initData() {
		// The activity itself is the click listener, and onClick dispatches by view id.
		getPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// Prefills each input with the saved account value, leaving the field as it is when the
		// saved value is an empty string.
		if (!"".equals(UserManager.getInstance(context).getSavedAccount().getName())) {
			userNameInput
					.setText(UserManager.getInstance(context).getSavedAccount().getName());
		}
		if (!"".equals(UserManager.getInstance(context).getSavedAccount().getPwd())) {
			passwordInput
					.setText(UserManager.getInstance(context).getSavedAccount().getPwd());
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_login: // 点击登陆
			validateAndLogin();
			break;
		case R.id.get_password: // 获取验证码
			userName = userNameInput.getText().toString().trim();
			requestSmsCode(userName);
			break;
		}
	}

	/**
	 * 验证输入并且登陆
	 */
	private void validateAndLogin() {
		userName = userNameInput.getText().toString();
		password = passwordInput.getText().toString().trim();
		// Entering this exact text as the user name shows the channel code instead of logging in.
		if (userName.equals("*##*")) {
			Toast.makeText(
					this, // 显示渠道参数
					ChannelUtil.getChannelCode(context) + "", Toast.LENGTH_SHORT).show();
		} else if (userName == null || userName.length() != 11) {
			Toast.makeText(this, "亲，请输入11位电信手机号码。", Toast.LENGTH_SHORT)
					.show();
		} else if (password == null || password.length() == 0) {
			Toast.makeText(this, "亲，密码不能为空。", Toast.LENGTH_SHORT).show();
		} else if (password.length() < 6) {
			Toast.makeText(this, "亲，验证密码不能小于6位。", Toast.LENGTH_SHORT)
					.show();
		} else {
			submitLogin(password, userName);
		}
	}

	/**
	 * 联网请求获取随机密码
	 * 
	 * @param userName
	 *            手机号
	 */
	private void requestSmsCode(String userName) {
		// 统计，获取登陆密码点击次数
		if (UserManager.getInstance(this).getCurrentUser().getName() != null) {
			// Records the click as a user or guest event, depending on whether the current user
			// has a name; it is recorded before the number is checked.
			EventTracker.create(context, "LOGIN_HQMM", "2").sendForUser();
		} else {
			EventTracker.create(context, "LOGIN_HQMM", "2").sendForGuest();	
		}
		// 获取密码之前首先要验证手机号
		if (TextUtils.isEmpty(userName) || userName.length() < 11) {
			// Only empty or shorter-than-11 input is rejected here; a longer number is still sent
			// to the server.
			Toast.makeText(context, "亲，请输入11位电信手机号码。", Toast.LENGTH_LONG).show();
		} else {
			String url = "/lls/customerLogin/randomcode";
			loadingHelper.show();
			List<NameValuePair> parpms = new ArrayList<NameValuePair>();
			NameValuePair userNamePair = new BasicNameValuePair(
					"accNbr", userName);
			NameValuePair channelPair = new BasicNameValuePair(
					"channelCode", ChannelUtil.getChannelCode(this) + "");
			parpms.add(userNamePair);
			parpms.add(channelPair);

			// Sends accNbr and channelCode; both callbacks dismiss the loading dialog first.
			ApiClient.request(url, parpms, new ResponseCallback() {

				@Override
				public void onSuccess(int httpStatusCode, String content) {
					loadingHelper.dismiss();
					RetRandomResult result = null;
					try {
						result = com.alibaba.fastjson.JSON.parseObject(
								content, RetRandomResult.class);
					} catch (Exception e) {
						// On a parse failure result stays null, so neither branch below runs and
						// only this toast appears.
						loginType = "TM";
						
						Toast.makeText(context, "数据解析出错了", Toast.LENGTH_SHORT)
								.show();
					}
					// Code 1 means the password was sent: the trimmed number is remembered, and a
					// 60-second countdown ticking once a second locks the get-password text. Any
					// other code only shows the server message.
					if (result != null && result.getResult().getCode() == 1) {
						// 记录获取密码时的用户名
						lastLoginName = userNameInput.getText().toString().trim();
						Log.e("msg", "获取密码之后：user: " + lastLoginName + "  loginType: " + loginType);
						countDownTimer = new GetPasswordCountDown(60000, 1000);
						countDownTimer.start();
						Toast.makeText(ActNewLogin.this,
								result.getResult().getMessage(), Toast.LENGTH_SHORT)
								.show();
					} else if (result != null) {
						Toast.makeText(ActNewLogin.this,
								result.getResult().getMessage(), Toast.LENGTH_SHORT)
								.show();
					}

				}

				@Override
				public void onFailure(int httpStatusCode, String content) {
					loginType = "TM";
					loadingHelper.dismiss();
					ActNewLogin.this.showError(content);
				}
			});
		}

	}

	/**
	 * 联网登陆方法
	 * 
	 * @param pwd
	 *            短信密码
	 * @param userName
	 *            手机号
	 */
	private void submitLogin(final String pwd, final String userName) {
		// The request is made only when a network connection is present.
		if (NetworkUtil.isNetworkConnected(context)) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = null;
			String version = null;
			// If the package lookup fails, version stays null and appVersion is sent as null.
			try {
				pi = pm.getPackageInfo("com.dalvebex.handtrafficbible", 0);
				version = pi.versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			
			// Compares against the trimmed input at submit time. If it matches the number that
			// last received a password, loginType is RM, otherwise TM; e.g. requesting a password
			// for one number and then editing the field to another sends TM.
			if (lastLoginName != null && lastLoginName.equals(userNameInput.getText().toString().trim())) {
				loginType = "RM"; // 记住手机登陆
			} else {
				loginType = "TM"; // 本手机登陆
			}
			
			BasicNameValuePair nbr = new BasicNameValuePair(
					"loginType", loginType);
			// Sent as the imsi parameter, with "1" used when no IMSI is available.
			String channelCode = ChannelUtil.getImsi(context);
			if (channelCode == null) {
				channelCode = "1";
			}
			NameValuePair imsi = new BasicNameValuePair("imsi", channelCode);
			NameValuePair nameValuePair = new BasicNameValuePair(
					"accNbr", userName);
			NameValuePair passPair = new BasicNameValuePair("password", pwd);
			NameValuePair deviceModel = new BasicNameValuePair("deviceModel",
					Build.MODEL);
			NameValuePair osVersion = new BasicNameValuePair("osVersion",
					Build.VERSION.RELEASE);
			NameValuePair mobileVersion = new BasicNameValuePair(
					"mobileVersion", Build.ID);
			NameValuePair versionPair = new BasicNameValuePair("appVersion",
					version);
			NameValuePair channelPair = new BasicNameValuePair(
					"channelCode", ChannelUtil.getChannelCode(this) + "");
			params.add(nbr);
			params.add(nameValuePair);
			params.add(passPair);
			params.add(deviceModel);
			params.add(osVersion);
			params.add(mobileVersion);
			params.add(versionPair);
			params.add(channelPair); // 生产渠道标识
			params.add(imsi);
			loadingHelper.show();
			String url = "/lls/customerLogin";
			Log.e("msg", "serve: " + url);
			Log.e("msg", "点击登录按钮之后：loginType: " + loginType);
			ApiClient.request(url, params, new ResponseCallback() {

				@Override
				public void onSuccess(int httpStatusCode, String content) {
					loadingHelper.dismiss();
					try {
						RetCustomerLogin retCustomerLogin = com.alibaba.fastjson.JSON
								.parseObject(content,
										RetCustomerLogin.class);
						// On code 1 a UserEntity is built from the returned city code, number and
						// token plus the typed password. It is made the current user, saved as the
						// remembered account and persisted, and then the main screen replaces this
						// one.
						if (retCustomerLogin.getResult().getCode() == 1) {
							UserEntity user = new UserEntity("",
									retCustomerLogin.getCityCode().getInternalCode(),
									retCustomerLogin.getAccNbr(),
									retCustomerLogin.getToken(), pwd, 4);
							UserManager.getInstance(context).setCurrentUser(user);
							UserManager.getInstance(context)
									.saveAccount(UserManager.getInstance(context).getCurrentUser()
											.getName(),
											UserManager.getInstance(context).getCurrentUser().getPwd());
							UserManager.getInstance(context).persist();
							ActNewLogin.this.openActivity(ActMain.class, null, true);
							finish();
						} else {
							Toast.makeText(context,
									retCustomerLogin.getResult().getMessage(),
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						// Catches parse errors and null fields in the reply, so a malformed body
						// shows a toast instead of crashing the callback.
						loadingHelper.dismiss();
						Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(int httpStatusCode, String content) {
					loadingHelper.dismiss();
					Toast.makeText(context, content, Toast.LENGTH_LONG).show();
				}
			});

		}
	}

	/**
	 * Removes the click listener in its constructor, so the get-password text is disabled from
	 * creation on; create it only when the countdown is about to start.
	 */
	class GetPasswordCountDown extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public GetPasswordCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			getPasswordText.setOnClickListener(null);
		}

		@Override
		public void onFinish() {
			// Restores the listener and label, and clears the field so that onDestroy no longer
			// cancels this timer.
			getPasswordText.setOnClickListener(ActNewLogin.this);
			getPasswordText.setText("获取密码");
			countDownTimer = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left by integer division; e.g. 59500 ms displays 59秒.
			getPasswordText.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching the views after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
