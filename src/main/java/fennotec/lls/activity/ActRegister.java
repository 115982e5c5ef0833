/*
 * Runs a three-step phone-number flow that either creates an account or resets a forgotten
 * password, picked from the "flag" intent extra. The field step selects what the single forward
 * button does: request an SMS code, check the entered code, then validate and submit the password.
 * A server reply with result code 1 moves to the next step, swaps the visible layout and moves the
 * highlight between the step labels. The fields phoneNumber, verifyCode and password carry input
 * from earlier steps into later requests. After registration the same credentials are posted to a
 * login endpoint and the main screen opens; after a reset only the phone number is stored and the
 * login screen opens.
 */
package fennotec.lls.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.ResultObjEntity;
import fennotec.lls.model.jay.RetRegisLoginerEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActRegister extends FragmentActivity implements OnClickListener {

	private LoadingDialog loadingDialog;
	
	private EditText phoneEdit, verifyEdit, pwdEdit, rePwdEdit;
	private Button nextButton;
	private TextView sendVerifyText, stepOneText, stepTwoText, stepThreeText;
	private LinearLayout verifyLayout, setPwdLayout;

	private ImageView backIcon;
	private TextView titleText;
	/**
	 * Starts at 1 and changes only inside success callbacks: 2 after the code is sent, 3 after it
	 * is checked, and 0 after the final submit succeeds, where onClick matches no case and presses
	 * do nothing.
	 */
	private int step = 1;
	private Context context;
	/**
	 * phoneNumber is read once in step 1 and reused in the step-2 URL and the final request
	 * bodies; the phone field is hidden after step 1.
	 */
	private String phoneNumber, verifyCode, password;
	/**
	 * Resolved once in initViews; the active color marks the label of the current step, the
	 * inactive color the others.
	 */
	private int activeColor, inactiveColor;
	/**注册类型：
	 * 1为注册操作
	 * 2为找回密码操作
	 * */
	private int registerType;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_register);
		// Kept so the anonymous network callbacks can show toasts and build intents.
		context = this;
		loadingDialog = new LoadingDialog(this);
		AppManager.getInstance().addActivity(this);
		initTopBar();
		initViews();
		bindListeners();
	}

	private void initViews() {
		activeColor = getResources().getColor(R.color.order_text_blue);
		inactiveColor = getResources().getColor(R.color.black);
		phoneEdit = (EditText) findViewById(R.id.et_register_phone);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		rePwdEdit = (EditText) findViewById(R.id.et_repwd);
		verifyLayout = (LinearLayout) findViewById(R.id.ll_register_verify);
		setPwdLayout = (LinearLayout) findViewById(R.id.ll_register_setpwd);
		stepOneText = (TextView) findViewById(R.id.tv_one);
		stepTwoText = (TextView) findViewById(R.id.tv_two);
		stepThreeText = (TextView) findViewById(R.id.tv_three);
		verifyEdit = (EditText) findViewById(R.id.et_register_verify);
		// Despite its id, this button drives every forward step; each success callback rewrites
		// its label for the next step.
		nextButton = (Button) findViewById(R.id.btn_reg_previous);
		sendVerifyText = (TextView) findViewById(R.id.tv_send_verify);

	}

	/**
	 * Only the forward button is bound here; the back icon gets the same listener in initTopBar.
	 */
	private void bindListeners() {
		nextButton.setOnClickListener(this);
	}

	private void initTopBar() {
		backIcon = (ImageView) findViewById(R.id.im_top_left);
		backIcon.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_top_center);
		// If the extra matches neither value, registerType stays 0 and the title is left
		// unchanged.
		String flag = getIntent().getStringExtra("flag");
		if (flag.equals("register")) {
			registerType =1;
			titleText.setText("注册");
		} else if (flag.equals("forgot_pwd")) {
			registerType= 2;
			titleText.setText("找回密码");
		}
		backIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both the forward button and the back icon arrive here and are told apart by view id.
		switch (v.getId()) {
		case R.id.btn_reg_previous:
			switch (step) {
			case 1:
				requestVerifyCode();//调用获取验证码接口
				break;
			case 2:
				checkVerifyCode();//调用验证验证码接口
				// This event is reported on each step-2 press, whatever the local checks decide,
				// because checkVerifyCode returns before any reply arrives; a non-null user name
				// selects the logged-in report.
				if(UserManager.getInstance(this).getUser().getName()!= null){
					EventTracker.event(context, "ZC_TJYZM", "2").reportLoggedIn();
				}else{
					EventTracker.event(context, "ZC_TJYZM", "2").reportAnonymous();
				}
				break;
			case 3:
				validatePassword();
				// Same pattern as step 2: reported on every press, before validation finishes or
				// any request completes.
				if(UserManager.getInstance(this).getUser().getName()!= null){
					EventTracker.event(context, "ZC_ZC", "2").reportLoggedIn();
				}else{
					EventTracker.event(context, "ZC_ZC", "2").reportAnonymous();
				}
				break;
			default:
				break;
			}
			break;
		case R.id.im_top_left:
			finish();
			break;
		}

	}

	/**
	 * 点击下一步时做一些校验工作，然后调用“/lls/isRegisteredUser/randomcode/{accNbr}/{type}”接口获取验证码
	 * */
	private void requestVerifyCode() {
		phoneNumber = phoneEdit.getText().toString().trim();
		// Accepts any trimmed input of 11 or more characters, for example "13800000000"; shorter
		// input only shows the hint toast.
		if(phoneNumber != null && phoneNumber.length() >= 11) {
			String url = "";
			switch (registerType) {
			case 1:
				EventTracker.event(context, "ZC_HQYZM", "2").reportWithAccount(phoneNumber);
				// Registration fills the type segment with -2, password recovery with -1; the
				// account number is filled in after the switch so both branches share that step.
				url = "/lls/isRegisteredUser/randomcode/{accNbr}/{type}".replace("{type}", "-2");
				break;
			case 2:
				EventTracker.event(context, "WJMM_HQYZM", "2").reportWithAccount(phoneNumber);
				url = "/lls/isRegisteredUser/randomcode/{accNbr}/{type}".replace("{type}", "-1");
				break;
			}
			// Shown before the request; every callback path dismisses it.
			loadingDialog.show();

			url = url.replace("{accNbr}", phoneNumber);
			ApiClient.get(url, new ResponseCallback() {

				@Override
				public void onSuccess(int code, String result) {
					loadingDialog.dismiss();
					try {
						ResultObjEntity resultEntity = JSON.parseObject(result, ResultObjEntity.class);
						// Result code 1 is success here: the phone field is hidden, the code
						// layout shown and the step-two label highlighted.
						if (resultEntity.getResult().getCode() == 1) {
							step = 2;
							phoneEdit.setVisibility(View.GONE);
							verifyLayout.setVisibility(View.VISIBLE);
							sendVerifyText.setText("验证码短信已发送到" + phoneNumber);
							stepTwoText.setTextColor(activeColor);
							stepOneText.setTextColor(inactiveColor);
							nextButton.setText("提交验证码");
						} else {
							Toast.makeText(context, resultEntity.getResult().getMessage(), Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						// Also reached when the reply parses but has no result object, since the
						// getCode call then throws.
						Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(int status, String result) {
					loadingDialog.dismiss();
					Toast.makeText(context, result,
							Toast.LENGTH_LONG).show();

				}
			});

		} else {
			Toast.makeText(this, "亲，请输入11位四川电信手机号码。", Toast.LENGTH_SHORT).show();
		}

	}

	/**比对验证码*/
	private void checkVerifyCode() {
		verifyCode = verifyEdit.getText().toString().trim();
		// Codes must have at least 6 characters: "12345" gets the length prompt, "123456" is sent
		// to the server.
		if (verifyCode == null || verifyCode.length() == 0) {
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_LONG).show();
		} else if (verifyCode.length() > 0 && verifyCode.length() < 6) {
			Toast.makeText(context, "请输入6位验证码", Toast.LENGTH_LONG).show();
		} else {
			// Phone number and code are substituted straight into the path segments, with no
			// encoding.
			String url = "/lls/checkRandomCode/{accNbr}/{randomCode}";
			url = url.replace("{accNbr}", phoneNumber);
			url = url.replace("{randomCode}", verifyCode);
			loadingDialog.show();
			
			ApiClient.get(url, new ResponseCallback() {

				@Override
				public void onSuccess(int code, String result) {
					loadingDialog.dismiss();
					try {
						ResultObjEntity resultEntity = JSON.parseObject(result, ResultObjEntity.class);
						if (resultEntity.getResult().getCode() == 1) {
							// Step 3 reveals the password layout; the button label then depends on
							// registerType.
							step = 3;
							verifyLayout.setVisibility(View.GONE);
							setPwdLayout.setVisibility(View.VISIBLE);
							stepTwoText.setTextColor(inactiveColor);
							stepThreeText.setTextColor(activeColor);
							if (registerType == 1) {
								nextButton.setText("注册");
							} else if (registerType == 2) {
								if(UserManager.getInstance(ActRegister.this).getUser().getName()!= null){
									EventTracker.event(context, "WJMM_TJYZM", "2").reportLoggedIn();
								}else{
									EventTracker.event(context, "WJMM_TJYZM", "2").reportAnonymous();
								}
								nextButton.setText("重置密码");
							}
						} else {
							Toast.makeText(context, resultEntity.getResult().getMessage(), Toast.LENGTH_LONG)
									.show();
						}
					} catch (Exception e) {
						Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG)
								.show();
					}
				}

				@Override
				public void onFailure(int status, String result) {
					loadingDialog.dismiss();
					Toast.makeText(context, status + result,
							Toast.LENGTH_LONG).show();

				}
			});

		}
	}

	/**向服务器提交信息：注册或找回密码*/
	private void submitRegister() {
		// Body fields: accNbr, the password under a key chosen by mode ("password" to register,
		// "newPassword" to reset), randomCode from step 2 and channelCode.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		String url = "";
		NameValuePair nvp3 = null;
		switch (registerType) {
		case 1:
			url = "/lls/newRegistered/";
			nvp3 = new BasicNameValuePair("password", password);
			break;
		case 2:
			url = "/lls/newUpdatePassword/";
			nvp3 = new BasicNameValuePair("newPassword", password);
			// Reported when the reset request is built, before any reply.
			if(UserManager.getInstance(ActRegister.this).getUser().getName()!= null){
				EventTracker.event(context, "WJMM_XGMM", "2").reportLoggedIn();
			}else{
				EventTracker.event(context, "WJMM_XGMM", "2").reportAnonymous();
			}
			break;
		}
		
		NameValuePair nvp1 = new BasicNameValuePair("accNbr", phoneNumber);
		NameValuePair nvp2 = new BasicNameValuePair("randomCode", verifyCode);
		// Concatenating "" turns whatever getChannelCode returns into a String.
		BasicNameValuePair nvp4 = new BasicNameValuePair("channelCode", ChannelUtil.getChannelCode(this) + "");
		nvps.add(nvp1);
		nvps.add(nvp3);
		nvps.add(nvp2);
		nvps.add(nvp4);
		loadingDialog.show();
		ApiClient.post(url, nvps, new ResponseCallback() {

			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				try {
					ResultObjEntity resultEntity = JSON.parseObject(result, ResultObjEntity.class);
					if (resultEntity.getResult().getCode() == 1) {
						// Setting step to 0 makes further forward presses do nothing while the
						// follow-up runs.
						step = 0;
						switch (registerType) {
						case 1:
							loginAfterRegister(password, phoneNumber);
							break;
						case 2:
							Toast.makeText(context, resultEntity.getResult().getMessage(), Toast.LENGTH_LONG)
									.show();
							/*实例化用户实体，然后处理完接口后，直接返回到登陆界面，让用户输入密码登陆。*/
							UserEntity user = new UserEntity("", "", phoneNumber, "", "",1);
							// Only the phone number is saved, with the other string fields empty,
							// so the login screen opened next has no stored password or token.
							UserManager.getInstance(context).saveUser(user);
							startActivity(new Intent(ActRegister.this,
									ActLogin.class));
							finish();
							break;
						}
					} else {
						Toast.makeText(context, resultEntity.getResult().getMessage(), Toast.LENGTH_LONG)
								.show();
					}

				} catch (Exception e) {
					Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
				Toast.makeText(context, result,
						Toast.LENGTH_LONG).show();
			}
		});

	}

	/** 验证密码，并对服务器进行注册*/
	public void validatePassword() {
		// Password rules: empty gives one prompt, under 6 characters another, 6 to 16 goes on to
		// the confirmation check; over 16 matches no branch and nothing happens.
		password = pwdEdit.getText().toString().trim();
		String rePwd = rePwdEdit.getText().toString().trim();
		if (password == null || password.length() == 0) {
			Toast.makeText(ActRegister.this, "亲，密码不能为空。",
					Toast.LENGTH_SHORT).show();

		} else if (password.length() < 6) {
			Toast.makeText(ActRegister.this, "亲，注册密码不能小于6位。",
					Toast.LENGTH_SHORT).show();

		} else if (6 <= password.length() && password.length() <= 16) {
			// The confirmation must be non-empty and exactly equal, so "abc123" with "abc123"
			// submits while "abc123" with "abc124" shows the mismatch toast.
			if (rePwd == null || rePwd.length() <= 0 || !password.equals(rePwd)) {
				Toast.makeText(ActRegister.this,
						"亲，确认密码不一致。", Toast.LENGTH_SHORT).show();

			} else {
				// registerType decides inside submitRegister whether this registers or resets.
				submitRegister();// 将注册信息提交服务器
			}
		}

	}

	/**
	 * 注册成功后，直接登陆，转入主界面
	 * 
	 * @param pwd 用户输入的密码
	 * @param userName 用户的手机号码
	 * **/
	public void loginAfterRegister(final String pwd, final String userName) {
		// Called only after a successful registration; it logs in with the phone number and
		// password just submitted.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		String versionName = null;
		try {
			PackageManager manager = context.getPackageManager();
			// If the package lookup fails, versionName stays null and appVersion is sent with that
			// null value.
			PackageInfo info = manager.getPackageInfo("com.dalvebex.handtrafficbible", 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		NameValuePair nvp = new BasicNameValuePair("accNbr", userName);
		NameValuePair nvp2 = new BasicNameValuePair("password", pwd);
		// 以设备标识getDeviceId()作为imsi字段上传
		TelephonyManager telephonemanage = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device identifier from TelephonyManager is sent under the imsi key, as the comment
		// above notes.
		String tmp=telephonemanage.getDeviceId();
		NameValuePair nvp3 = new BasicNameValuePair("imsi", tmp);

		// 手机型号
		NameValuePair nvp4 = new BasicNameValuePair("deviceModel", Build.MODEL);
		// 获取android的版本
		NameValuePair nvp5 = new BasicNameValuePair("osVersion",
				Build.VERSION.RELEASE);
		// 手机的硬件版本
		NameValuePair nvp6 = new BasicNameValuePair("mobileVersion", Build.ID);

		/** 客户端版本 */
		NameValuePair nvp7 = new BasicNameValuePair("appVersion", versionName);
		
		// 渠道统计码上传
		BasicNameValuePair nvp8 = new BasicNameValuePair("channelCode", ChannelUtil.getChannelCode(this) + "");

		nvps.add(nvp3);
		nvps.add(nvp);
		nvps.add(nvp2);
		nvps.add(nvp4);
		nvps.add(nvp5);
		nvps.add(nvp6);
		nvps.add(nvp7);
		nvps.add(nvp8);
		// Sent with device model, OS release, build id, app version and channel code besides the
		// credentials.
		String url = "/lls/newRegisteredLogin/";
		loadingDialog.show();
		ApiClient.post(url, nvps, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismiss();
				try {
					RetRegisLoginerEntity regisEntity = JSON.parseObject(result,
							RetRegisLoginerEntity.class);
					Intent intent = new Intent(context, ActMain.class);
					//判断code码，成功的帐号直接登录，并保存
					if (regisEntity.getResult().getCode() == 0) {
						// Unlike the other endpoints, this one signals success with code 0;
						// cityCode holds a JSON string whose internalCode field is read, and a
						// malformed string lands in the catch below.
						JSONObject jsons = new JSONObject(regisEntity.getCityCode());
						String cityCode = jsons.getString("internalCode");
						// Stores the returned account number and token together with the plain
						// password passed in.
						UserEntity user = new UserEntity("", cityCode, regisEntity.getAccNbr(), regisEntity.getToken(), pwd,1);
						UserManager.getInstance(context).saveUser(user);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(context, regisEntity.getResult().getMessage(), Toast.LENGTH_LONG)
								.show();
						// Every outcome of this request, including parse errors and network
						// failures, finishes the activity.
						finish();
					}
				} catch (Exception e) {
					loadingDialog.dismiss();
					Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
				Toast.makeText(context, result,
						Toast.LENGTH_LONG).show();
				// Closes the activity even on failure, after showing the server's message.
				finish();
			}
		});
	}
}
