package fennotec.lls.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.w.setting.ActSetting_VersionUpdateUI;
import fennotec.lls.model.jay.RetImgEntity;
import fennotec.lls.model.jay.RetRegisLoginerEntity;
import fennotec.lls.model.jay.RetUpdateApp;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.model.jay.VersionUpgrade;
import fennotec.lls.network.ApiClient;
import com.fennotec.androidsdk.network.NetworkUtil;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.StoragePaths;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.VersionHelper;
import fennotec.lls.util.download.PicDownloadThread;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Splash screen. It shows the cached welcome image and refreshes it in the background. It then
 * checks for an app update and logs in by IMSI (mode 3), falling back to the stored account (mode
 * 4) and finally to the login screen.
 */
public class ActGreet extends Activity {
	private Context context;
	private LinearLayout wellcomeLayout;
	private int imageId = -1;
	private String imageUrl = "";
	private String imageDir;

	private int updateRequestCode = 1000;

	private Handler imageHandler;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_greet);
		AppManager.getInstance().addActivity(this);

		context = this;
		handler = new Handler();

		// 加入服务监控
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY") .withLocationServiceEnabled(true).start(this);
		if(UserManager.getInstance(context).isPushEnabled()) {
			PushManager.startWork(getApplicationContext(), 0, "YOUR_PUSH_API_KEY"); 
		}
		

		StoragePaths.init();
		initWelcomeImage();
		// Without a network, both the update check and the automatic login are skipped. The
		// welcome image request has already been sent by this point.
		if(!NetworkUtil.isNetworkConnected(context)) {
			gotoLogin();
			return;
		}

		checkAppUpdate();

	}

	private void enterApp() {
		checkImsiAndLogin();
	}

	private void initWelcomeImage() {
		wellcomeLayout = (LinearLayout) findViewById(R.id.ll_bg_welcome);
		imageId = UserManager.getInstance(context).getWelcomeImageId();
		imageDir = StoragePaths.imageDir;
		File dir = new File(imageDir);
		// A freshly created directory holds no image, so the cached welcome.jpg is loaded only
		// when the directory already existed.
		if (!dir.exists()) {
			dir.mkdirs();
		} else {
			Drawable dw = Drawable.createFromPath(imageDir + "welcome.jpg");
			wellcomeLayout.setBackgroundDrawable(dw);
		}
		checkWelcomeImage();
	}

	/**
	 * 检查欢迎图片是否有更新
	 */
	private void checkWelcomeImage() {
		String urlPath = "/resources/img/lls/newcheck";
		// The handler must exist before any download thread starts, because the thread reports to
		// it.
		initImageHandler();
		ApiClient.get(urlPath, new ResponseCallback() {

			@Override
			public void onSuccess(int code, String dataStr) {
				RetImgEntity imgEntity = null;
				try {
					imgEntity = JSON.parseObject(dataStr, RetImgEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (imgEntity != null && imgEntity.getResult().getCode() == 1) {
					// imageId changes in memory at once but is persisted only when the download
					// reports success (10001). A failed download is therefore retried on the next
					// launch.
					if (imageId < imgEntity.getImageInfo().getId()) {
						imageId = imgEntity.getImageInfo().getId();
						imageUrl = imgEntity.getImageInfo().getLinkAddress();
						PicDownloadThread downThread = new PicDownloadThread(
								imageUrl, imageDir + "welcome.jpg", imageHandler);
						downThread.start();
					}
				}
			}

			@Override
			public void onFailure(int code, String dataStr) {
			}
		});
	}

	/**
	 * 检查更新
	 */
	private void checkAppUpdate() {
		String urlPath = "/resources/apk/newInfo/{apkCode}/channel/{channel}"
				.replace("{apkCode}", "hh");
		urlPath = urlPath.replace("{channel}",
				new StringBuilder().append(ChannelUtil.getChannel(this)).toString());

		ApiClient.get(urlPath, new ResponseCallback() {

			@Override
			public void onSuccess(int code, String dataStr) {
				try {
					RetUpdateApp bean = JSON.parseObject(dataStr,
							RetUpdateApp.class);
					// A null or malformed response, or a non-numeric version code, lands in the
					// catch block and continues into the app, so the update check cannot stop
					// startup.
					if (bean.getResult().getCode() == 1) {
						VersionUpgrade v = bean.getVersionUpgrade();
						VersionHelper msgUtil = new VersionHelper(context);
						String[] versionInfo = msgUtil.getVersionInfo();
						// 获取当前版本号
						int currentVersionCode = Integer
								.parseInt(versionInfo[0]);
						Intent newIntent = new Intent(ActGreet.this,
								ActSetting_VersionUpdateUI.class);
						newIntent.putExtra("url", v.getUpgradeURL());
						newIntent.putExtra("msg", v.getContent());

						if (currentVersionCode < v.getVersionCode()) {
							// The update screen receives isEnforce true as "0" and false as "1".
							if (v.isEnforce()) {
								newIntent.putExtra("enforce", "0");
								// The outcome arrives in onActivityResult under updateRequestCode,
								// and login starts only from there.
								startActivityForResult(newIntent,
										updateRequestCode);
							} else {
								newIntent.putExtra("enforce", "1");
								startActivityForResult(newIntent,
										updateRequestCode);
							}

						} else {
							enterApp();
						}
					} else {
						enterApp();
					}
				} catch (Exception e) {
					e.printStackTrace();
					enterApp();
				}
			}

			@Override
			public void onFailure(int code, String dataStr) {
				enterApp();
			}
		});

	}

	/**
	 * Login always starts with the IMSI check; its failure falls through to mode 4.
	 */
	private void checkImsiAndLogin() {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		UserManager.getInstance(context).getUser();
		// 默认使用IMSI校验登录
		login(3);
	}

	/**
	 * Mode 3 posts the IMSI to /imsi_check. Mode 4 posts the stored account number and password to
	 * /lls/customerLogin. Both send the same device and version parameters.
	 */
	public void login(int loginMode) {
		String urlPath = "";
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		NameValuePair loginType, imsi = null, name, pwd, osVersion, deviceModel, mobileVersion, appVersion, channelCode =null;
		String versionName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager
					.getPackageInfo("com.dalvebex.handtrafficbible", 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		 // "1" is sent as the IMSI when ChannelUtil.getImsi returns null.
		 String imsiStr = "1";
		loginType = new BasicNameValuePair("loginType", "TM");
		osVersion = new BasicNameValuePair("osVersion", Build.VERSION.RELEASE);
		deviceModel = new BasicNameValuePair("deviceModel",
				Build.MODEL);
		mobileVersion = new BasicNameValuePair("mobileVersion", Build.ID);
		appVersion = new BasicNameValuePair("appVersion", versionName);
		
		channelCode = new BasicNameValuePair(
		"channelCode", new StringBuilder()
				.append(ChannelUtil.getChannel(this)).toString());
		
		if (ChannelUtil.getImsi(context) != null){
			imsiStr = ChannelUtil.getImsi(context);
		}
		
		switch (loginMode) {
		case 3:
			urlPath = "/imsi_check";
			imsi = new BasicNameValuePair("imsi", imsiStr);
			break;
		case 4:
			urlPath = "/lls/customerLogin";
			UserEntity user = UserManager.getInstance(context).getUser();
			// A user saved by the IMSI path has mode 3 and an empty password, so the account login
			// is skipped and the login screen opens instead.
			if (user != null && user.getLoginMode() == 3) {
				gotoLogin();
				return;
			}
			name = new BasicNameValuePair("accNbr", user.getName());
			pwd = new BasicNameValuePair("password", user.getPwd());
			imsi = new BasicNameValuePair("imsi", imsiStr);
			parameters.add(name);
			parameters.add(pwd);
			break;
		default:
			break;
		}
		// Shared parameters follow the mode-specific ones, so in mode 4 accNbr and password come
		// first.
		parameters.add(loginType);
		parameters.add(imsi);
		parameters.add(deviceModel);
		parameters.add(osVersion);
		parameters.add(mobileVersion);
		parameters.add(appVersion);
		parameters.add(channelCode);
		Log.i("imsi", urlPath);

		ApiClient.post(urlPath, parameters, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String dataStr) {
				switch (loginMode) {
				case 3:
					try {
						JSONObject jo = new JSONObject(dataStr);
						// The IMSI response is flat JSON. A missing cityCode, accNbr or token
						// throws and falls back to mode 4.
						UserEntity userEntity = new UserEntity("",
								jo.getString("cityCode"),
								jo.getString("accNbr"),
								jo.getString("token"), "", 3);

						UserManager.getInstance(context).saveUser(userEntity);
						gotoMain();
					} catch (Exception e) {
						e.printStackTrace();
						handleLoginFailure(loginMode);
					}
					break;
				case 4:
					try {
						RetRegisLoginerEntity accept = JSON.parseObject(dataStr,
								RetRegisLoginerEntity.class);
						if (accept.getResult().getCode() == 1) {
							UserEntity user = UserManager.getInstance(context).getUser();
							// The password comes from the stored user, not the response, so it is
							// kept for the next mode 4 login.
							String userPwd = user.getPwd();
							// cityCode in this response is itself a JSON string; only its
							// internalCode is kept.
							JSONObject jo = new JSONObject(accept
									.getCityCode());
							UserEntity userEntity = new UserEntity("",
									jo.getString("internalCode"),
									accept.getAccNbr(), accept.getToken(),
									userPwd, loginMode);

							UserManager.getInstance(context).saveUser(userEntity);
							gotoMain();
						} else {
							handleLoginFailure(loginMode);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handleLoginFailure(loginMode);
					}
					break;
				default:
					break;
				}

			}

			@Override
			public void onFailure(int code, String dataStr) {
				handleLoginFailure(loginMode);
			}

		});
	}

	/**
	 * Failure chain: mode 3 retries as mode 4, and mode 4 ends on the login screen.
	 */
	private void handleLoginFailure(int loginMode) {
		switch (loginMode) {
		case 3:
			login(4);
			break;
		case 4:
			gotoLogin();
			finish();
			break;
		default:
			break;
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent(this, ActNewLogin.class);
		startActivity(intent);
		finish();
	}

	private void gotoMain() {
		Intent intent = new Intent(this, ActMain.class);
		startActivity(intent);
		finish();
		Log.e("00000====>",System.currentTimeMillis()+"");
	}

	private void initImageHandler() {
		imageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 10001: // 欢迎图片下载保存成功
					// Message 10001 marks a saved download; only then is the new image id stored.
					UserManager.getInstance(context).saveWelcomeImageId(imageId);
					break;
				default:
					break;
				}
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 200, 202 and 204 continue into the app; 201, 203 and 205 exit it. Any other
		// code, including a cancelled result, leaves this screen open without logging in.
		if (requestCode == updateRequestCode) {// 启动欢迎页更新返回
			Log.i("resultCode---------->", resultCode + "");
			if (resultCode == 200) {// 继续进入应用
				enterApp();
			} else if (resultCode == 201) {// 退出应用
				finish();
				AppManager.getInstance().exitApp();
			} else if (resultCode == 202) {// 继续进入应用
				enterApp();
			} else if (resultCode == 203) {// 退出应用
				finish();
				AppManager.getInstance().exitApp();
			} else if (resultCode == 204) {// 继续进入应用
				enterApp();
			} else if (resultCode == 205) {// 退出应用
				finish();
				AppManager.getInstance().exitApp();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("---------->", "onBackPressed");
	}
}
