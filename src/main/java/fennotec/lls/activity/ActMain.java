/*
 * Hosts the app's main screen: a slide-out menu drawer whose list swaps cached fragments into
 * content_frame, and a login flow for the RCS library that runs when menu position 4 is chosen.
 * requestHwUser asks the server for credentials. A code of 1 decrypts the password and passes it
 * to hwLogin, and LoginApi.login then reports progress as local broadcasts to statusReceiver. Code
 * 888 or a disconnect asks getHwRandomCode for a fresh password. Code 90000 re-runs the app login,
 * whose loginHandler message 10001 calls requestHwUser again. currentFragment, progressHelper and
 * lastPassword are shared across these asynchronous steps.
 */
package fennotec.lls.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.login.LoginCfg;
import com.huawei.rcs.login.UserInfo;
import com.dalvebex.handtrafficbible.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;

import fennotec.lls.adapter.MenuAdapter;
import fennotec.lls.activity.jay.ActNewHome;
import fennotec.lls.activity.tony.redbag.ActRedbagContacts;
import fennotec.lls.activity.jay.order.ActMyOrderTraffic;
import fennotec.lls.activity.tony.hw.Act_HWLoginFailDialog;
import fennotec.lls.activity.tony.hw.HwLoginFragment;
import fennotec.lls.activity.w.setting.ActSetting_;
import fennotec.lls.activity.w.setting.ActSetting_MyOrder;
import fennotec.lls.ui.activity.user.FragOpinionLeft;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.AllLocalAppInfoProvider;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.CryptoUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.VersionHelper;
import fennotec.lls.weight.CircleImageView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActMain extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Static so other screens can reach the drawer; it is replaced on every onCreate by setupMenu.
	 */
	public static MenuDrawer menuDrawer;
	/**
	 * Set to true when a back press closes an open drawer; it is only logged here.
	 */
	public static boolean frontFlag = false;
	/**
	 * Time of the previous back press that reached the exit check, used for the one-second
	 * double-press window.
	 */
	private long lastBackTime = 0;
	/**
	 * Fragment chosen by the last menu click; for position 4 it is shown only later, when
	 * statusReceiver sees a connection.
	 */
	Fragment currentFragment = null;
	/**
	 * Menu position highlighted after the login connects, matching the position 4 item that
	 * started the login.
	 */
	private int defaultPosition = 4;
	private ActSetting_ settingFragment;
	private ActNewHome homeFragment;
	private ActSetting_MyOrder myOrderFragment;
	private HwLoginFragment hwFragment;
	private FragOpinionLeft adviceFragment;
	private ActMyOrderTraffic myOrderTrafficFragment;
	protected ImageLoader imageLoader;
	private int msgCount;
	private ListView menuListView;
	private CircleImageView avatarImage;
	private TextView versionText;
	private List<Map<String, Object>> menuItems;
	private MenuAdapter menuAdapter;
	private RelativeLayout userInfoLayout;
	private TextView nickNameText;
	/**
	 * Only saved and restored with the instance state; nothing here reads it otherwise.
	 */
	private int activeViewId;
	AllLocalAppInfoProvider dataLoader;
	private LoadingDialog progressHelper = null;
	/**
	 * 华为登录时传入的密码，连接成功后保存。
	 */
	private String lastPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: setupMenu inflates the layouts, so the views exist before
		// bindViews looks them up. bindViews must run before bindListeners and initMenuItems use
		// those views, and initHandler must run before any request can pass loginHandler on.
		super.onCreate(savedInstanceState);
		Log.e("msg", "ActMain.onCreate");
		if (savedInstanceState != null) {
			activeViewId = savedInstanceState
					.getInt("fennotec.lls.activity.mainact.activeViewId");
		}
		AppManager.getInstance().addActivity(this);
		setupMenu();
		bindViews();
		bindListeners();
		initMenuItems();
		initHandler();
		// The receiver stays registered until onDestroy, so status changes are seen while the
		// activity is in the background too.
		LocalBroadcastManager.getInstance(appContext).registerReceiver(statusReceiver,
				new IntentFilter("com.huawei.rcs.login.STATUS_CHANGED"));
		loadUserInfo();
		logUserInfo();

		// OT的推送开关设置
		boolean msgSwith = UserManager.getInstance(this).isPushEnabled();
		if (msgSwith) {
			ChannelUtil.enablePush(appContext);
		}
	}

	protected void logUserInfo() {
		if (userInfo != null) {
			Log.e("tag", "A:  " + userInfo.countryCode + " B: "
					+ userInfo.username);
			TextUtils.isEmpty(userInfo.password);
		} else {
			Log.e("tag", "the userinfo is null 111111111");
		}

	}

	UserInfo userInfo = null;

	/**
	 * Reads the stored user for the last name known to LoginApi; logUserInfo only logs it.
	 */
	private void loadUserInfo() {
		String lastUserName = LoginApi.getLastUserName();
		userInfo = LoginApi.getUserInfo(lastUserName);
		Log.e("msg", "getUserInfo");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("msg", "ActMain.onStart");
		updateUserHeader();
		try {
			VersionHelper msgUtil = new VersionHelper(this);
			// Element 0 of getVersionInfo is parsed as a count. A missing or non-numeric value
			// throws, and the catch also skips the user refresh on the next line.
			msgCount = Integer.parseInt(msgUtil.getVersionInfo()[0]);
			UserManager.getInstance(appContext).refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dataLoader = new AllLocalAppInfoProvider(getApplicationContext());
		// Loads the local app list off the main thread. The handler then finishes the work on the
		// thread that created dataHandler.
		new Thread() {
			public void run() {
				dataLoader.getAllLocalAppInfoProvider();
				Message msg = new Message();
				msg.what = 1;
				dataHandler.sendMessage(msg);
			}
		}.start();

		Log.e("2222====>", System.currentTimeMillis() + "");
	}

	@SuppressLint("HandlerLeak")
	private Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case 1:
				dataLoader.sendNewAppInfoList();
				break;

			default:
				break;
			}
		}
	};

	private void setupMenu() {
		// Attaching the drawer sets the activity's content, so findViewById in bindViews can only
		// find views after this.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY);
		menuDrawer.setContentView(R.layout.act_main);
		menuDrawer.setMenuView(R.layout.act_left_menu);

		homeFragment = new ActNewHome();
		// The home fragment is shown straight away and also cached, so selecting menu position 0
		// later reuses the same instance.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, homeFragment)
				.commitAllowingStateLoss();

		menuDrawer.setMenuView(R.layout.act_left_menu);
		menuDrawer.setDropShadowEnabled(false);

		/**
		 * 获取屏幕宽度和密度 供计算使用
		 * */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored globally for other classes that size views from the screen width and density.
		AppCache.screenWidth = dm.widthPixels;
		AppCache.density = dm.density;

		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
	}

	private void initMenuItems() {
		// Index i of names and icons forms menu row i, and onItemClick switches on that same
		// index: 0 home through 5 settings.
		String[] names = new String[] { "首页", "我的订购", "我的订单", "意见反馈", "想家", "设置" };
		int[] icons = new int[] { R.drawable.home_default,
				R.drawable.car_default, R.drawable.act_myoder_default,
				R.drawable.advice_default, R.drawable.xj_default,
				R.drawable.setting_default };
		menuItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;
		for (int i = 0; i < names.length; i++) {
			item = new HashMap<String, Object>();
			item.put("name", names[i]);
			item.put("icon", icons[i]);
			menuItems.add(item);
		}
		menuAdapter = new MenuAdapter(this, names, icons);
		menuListView.setAdapter(menuAdapter);
		menuListView.setSelection(0);

		VersionHelper msgUtil = new VersionHelper(this);
		String verSionCode = "";
		try {
			// If getVersionInfo fails, the label falls back to just "V".
			verSionCode = msgUtil.getVersionInfo()[1];
		} catch (Exception e) {
		}
		versionText.setText("V" + verSionCode);

	}

	protected void bindViews() {
		menuListView = (ListView) findViewById(R.id.cl_lv_chouse_bar);
		avatarImage = (CircleImageView) findViewById(R.id.im_home_avatar);
		versionText = (TextView) findViewById(R.id.tv_app_version_name);
		nickNameText = (TextView) findViewById(R.id.tv_user_nick);
		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_userinfo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("msg", "ActMain.onResume");
		updateUserHeader();
		// Created lazily so requestRandomCode, which calls showLoading without a null check, has a
		// dialog once the activity has resumed.
		if (progressHelper == null)
			progressHelper = new LoadingDialog(this);
	}

	protected void bindListeners() {
		menuListView.setOnItemClickListener(this);
		// The activity itself handles the header click, via onClick below.
		userInfoLayout.setOnClickListener(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		menuDrawer
				.restoreState(inState
						.getParcelable("fennotec.lls.activity.menuDrawer"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The drawer state and activeViewId are saved under fixed keys. onRestoreInstanceState and
		// onCreate read them back under the same keys.
		outState.putParcelable("fennotec.lls.activity.menuDrawer",
				menuDrawer.saveState());
		outState.putInt("fennotec.lls.activity.mainact.activeViewId",
				activeViewId);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own clicks first; the cases below cover only the header and
		// the top-left button.
		super.onClick(v);
		switch (v.getId()) {
		// Tapping the user header shows the settings fragment directly, closes the drawer and sets
		// the adapter's highlight, without going through onItemClick.
		case R.id.rl_userinfo:
			EventTracker.create(appContext, "ZCL_TX", "2").send();
			if (settingFragment == null) {
				settingFragment = new ActSetting_();
			}

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, settingFragment)
					.commitAllowingStateLoss();
			menuDrawer.showContextMenu();
			menuDrawer.closeMenu();
			menuAdapter.setSelectedPosition(3);
			menuAdapter.notifyDataSetChanged();
			break;
		// im_top_left is not bound in this class; its click arrives here because it is routed to
		// this same handler.
		case R.id.im_top_left:
			EventTracker.create(appContext, "ZCL_MAIN", "2").send();
			menuDrawer.toggleMenu();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Each fragment is created on first use and kept in a field, so returning to a menu item
		// shows the same instance with its state.
		switch (position) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new ActNewHome();

			}
			currentFragment = homeFragment;

			EventTracker.create(appContext, "ZCL_INDEX", "2").send();
			break;
		case 1:
			if (myOrderTrafficFragment == null) {
				myOrderTrafficFragment = new ActMyOrderTraffic();
			}

			currentFragment = myOrderTrafficFragment;

			EventTracker.create(appContext, "ZCL_WDLL", "2").send();
			break;
		case 2:
			if (myOrderFragment == null) {
				myOrderFragment = new ActSetting_MyOrder();
			}

			EventTracker.create(appContext, "ZCL_WDDD", "2").send();
			currentFragment = myOrderFragment;
			break;
		case 3:
			if (adviceFragment == null) {
				adviceFragment = new FragOpinionLeft();
			}

			EventTracker.create(appContext, "ZCL_YJFK", "2").send();
			currentFragment = adviceFragment;
			break;
		case 4:
			// Position 4 starts the login instead of switching fragments. A config value of "3"
			// opens the failure dialog with the stored message; any other value queries the
			// server.
			UserManager.getInstance(appContext).setHwEntered(true);
			if (hwFragment == null) {
				hwFragment = new HwLoginFragment();
			}
			currentFragment = hwFragment;
			Log.e("msg", "getHWConfig: " + UserManager.getInstance(appContext).getHwConfig());
			if (UserManager.getInstance(appContext).getHwConfig().equals("3")) {
				Intent i = new Intent();
				i.putExtra("msg", UserManager.getInstance(appContext).getHwFailMessage());
				i.setClass(this, Act_HWLoginFailDialog.class);
				startActivity(i);
				Log.e("msg", "登录失败");
			} else {
				requestHwUser();
			}
			EventTracker.create(appContext, "ZCL_XJ", "2").send();

			break;
		case 5:
			if (settingFragment == null) {
				settingFragment = new ActSetting_();
			}

			currentFragment = settingFragment;
			EventTracker.create(appContext, "ZCL_SZ", "2").send();
			break;
		default:
			break;
		}
		// Example: tapping row 2 builds myOrderFragment once, replaces the content, closes the
		// drawer and highlights row 2. Row 4 skips all of this until statusReceiver reports a
		// connection.
		if (position != 4) {
			if (currentFragment != null) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, currentFragment).commit();
			}

			menuDrawer.showContextMenu();
			menuDrawer.closeMenu();
			menuAdapter.setSelectedPosition(position);
			menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		long time = System.currentTimeMillis();
		long timeD = time - lastBackTime;
		Log.i("FrontFlag", frontFlag + "");
		// Back presses are handled in order: first close the home side panel, then close the
		// drawer, then the double-press exit.
		if (AppCache.sidePanelOpen) {
			homeFragment.hideSideView();
			AppCache.sidePanelOpen = false;
			menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
			return;
		} else {
			int drawerState = menuDrawer.getDrawerState();
			if (drawerState == MenuDrawer.STATE_OPEN
					|| drawerState == MenuDrawer.STATE_OPENING) {

				menuDrawer.closeMenu();
				frontFlag = true;

				return;
			} else {
				// Example: with lastBackTime 0, a press at t=5000 gives timeD 5000, so it only
				// toasts and stores 5000. A press at t=5600 gives 600 and exits. A press at t=6200
				// instead would toast again.
				if (0 < timeD && timeD < 1000) {
					AppManager.getInstance().exitApp();

					// The static contact lists are cleared on exit, so a later launch does not
					// reuse them.
					ActRedbagContacts.noRegistered = null;
					ActRedbagContacts.yesRegistered = null;
				} else {
					String string = "双击退出";
					Toast.makeText(getApplicationContext(), string,
							Toast.LENGTH_SHORT).show();
				}
				lastBackTime = time;
			}
		}
	}

	/**
	 * 更新用户信息
	 */
	public void updateUserHeader() {

		final UserInfoEntity infoEntity = UserManager.getInstance(appContext).getUserInfoEntity();
		if (infoEntity != null) {
			nickNameText.setText(infoEntity.getNickName() + "");
			// A new loader is built on each call. The bitmap is set once now from whatever
			// getBitmap returns, and set again from the listener when the loader reports a load.
			imageLoader = new ImageLoader(appContext,
					new ImageLoader.ImageLoadListener() {

						@Override
						public void onImageLoaded() {
							avatarImage.setImageBitmap(imageLoader
									.getBitmap(infoEntity.getHeadPic(), true));
						}
					});
			avatarImage.setImageBitmap(imageLoader.getBitmap(infoEntity.getHeadPic(),
					true));
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate, so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(appContext).unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as -1, which falls to the default branch. oldStatus and reason
			// are read but not used in the switch.
			int oldStatus = intent.getIntExtra("old_status", -1);
			int newStatus = intent.getIntExtra("new_status", -1);
			int reason = intent.getIntExtra("reason", -1);

			Log.e("tag", "the status is " + newStatus);

			switch (newStatus) {
			case 0:
				Log.e("msg", "连接状态: 断开");
				break;
			case 3:
				Log.e("msg", "连接状态: 连接中,  ");
				break;
			case 1:
				if (progressHelper != null)
					progressHelper.hideLoading();
				/**
				 * 当华为连接时，更新本地的连接状态为登陆。
				 */

				Log.e("msg", "连接状态: 连接");
				// Saves the current user's name with the plain password kept by hwLogin, then
				// shows the fragment held in currentFragment.
				UserManager.getInstance(appContext).saveHwLogin(
						UserManager.getInstance(appContext).getCurrentUser().getName(), lastPassword);
				if (currentFragment != null) {
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content_frame, currentFragment)
							.commitAllowingStateLoss();
				}
				menuDrawer.showContextMenu();
				menuDrawer.closeMenu();
				menuAdapter.setSelectedPosition(defaultPosition);
				menuAdapter.notifyDataSetChanged();
				break;
			case 4:
				Log.e("msg", "连接状态: 正在断开连接。。。");
				break;
			case 2:
				Log.e("msg", "连接状态: 断开,  ");
				// A disconnect asks for a fresh random code with source "RS", which can lead to
				// another hwLogin.
				requestRandomCode("RS");
				break;
			default:
				Log.e("msg", "连接状态: 未知");
				break;
			}

			// Runs after every status, including right after the case 2 branch has called
			// showLoading again.
			if (progressHelper != null)
				progressHelper.hideLoading();
		}
	};

	private void initHandler() {
		// Returning false lets Handler's own handleMessage run after this callback. 10001 retries
		// the user query after the app login; 10000 only logs.
		loginHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					requestHwUser();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	private Handler loginHandler;

	private void hwLogin(String pwd) {
		UserInfo userInfo = new UserInfo();
		String username = UserManager.getInstance(appContext).getCurrentUser().getName();
		userInfo.username = username;
		userInfo.password = pwd;
		// The library receives the URL-encoded password. UTF-8 support is required by the Java
		// platform, so this catch is not expected to run.
		try {
			userInfo.password = URLEncoder.encode(userInfo.password, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();

		}
		LoginCfg loginCfg = new LoginCfg();
		loginCfg.isAutoLogin = true;
		loginCfg.isVerified = false;
		// Keeps the unencoded password for saveHwLogin when the connection is reported.
		lastPassword = pwd;
		doLogin(userInfo, loginCfg);
		Log.e("msg", "hw_login");
	}

	private void doLogin(UserInfo userInfo, LoginCfg loginCfg) {
		// The result arrives later through the status broadcast handled by statusReceiver.
		LoginApi.login(userInfo, loginCfg);
		Log.e("msg", "login step1");
	}

	/**
	 * 查询华为用户
	 */
	private void requestHwUser() {
		// Replaces any dialog made in onResume, so later hideLoading calls act on this one.
		progressHelper = new LoadingDialog(this);
		progressHelper.showLoading();
		String url = "/lls/hw/queryHwUser";
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair bn = new BasicNameValuePair("token", UserManager
				.getInstance(appContext).getCurrentUser().getToken());
		BasicNameValuePair bn2 = new BasicNameValuePair("iosAndroid", "ANDROID");
		list.add(bn);
		list.add(bn2);

		ResponseCallback r = new ResponseCallback() {
			@Override
			public void onSuccess(int httpCode, String result) {
				try {
					JSONObject jsonObject = new JSONObject(result)
							.getJSONObject("result");

					// Response codes: 1 carries an encrypted password to log in with; 888 requests
					// a random code with source "RT"; 90000 re-runs the app login; anything else
					// requests one with "RS".
					if (jsonObject.getString("code").equals("1")) {
						String password = jsonObject.getString("password");
						Log.e("msg", "SecretUtils.decryptMode(password)");
						hwLogin(new String(CryptoUtil.decrypt(password)));
					} else if (jsonObject.getString("code").equals("888")) {
						requestRandomCode("RT");
					} else if (jsonObject.getString("code").equals(
							String.valueOf(90000))) { // 当华为token过期，重新去登陆。
						LoginHelper.getInstance(appContext).login(loginHandler);
					} else { // 当华为其他异常，重新获取随机码。
						requestRandomCode("RS");
					}
				} catch (Exception e) {
					// A parse error is only logged, and the loading dialog is left showing.
					e.printStackTrace();

					Log.e("msg", "数据解析出错。" + httpCode);
				}
			}

			@Override
			public void onFailure(int httpCode, String result) {
				showMessage(result);
				progressHelper.hideLoading();
			}

		};
		ApiClient.post(url, list, r);
	}

	private void requestRandomCode(String source) {
		progressHelper.showLoading();

		// The randomSource value ("RS" or "RT") tells the server which path asked for the code.
		String url = "/lls/hw/getHwRandomCode";
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		BasicNameValuePair bn = new BasicNameValuePair("token", UserManager
				.getInstance(appContext).getCurrentUser().getToken());
		BasicNameValuePair bn2 = new BasicNameValuePair("iosAndroid", "ANDROID");
		BasicNameValuePair bn3 = new BasicNameValuePair("randomSource", source);
		list.add(bn);
		list.add(bn2);
		list.add(bn3);

		ResponseCallback r = new ResponseCallback() {
			@Override
			public void onSuccess(int httpCode, String result) {
				try {
					JSONObject jsonObject = new JSONObject(result)
							.getJSONObject("result");

					if (jsonObject.getString("code").equals("1")) {
						String password = jsonObject.getString("password");
						Log.e("msg", "SecretUtils.decryptMode(password)");
						hwLogin(new String(CryptoUtil.decrypt(password)));
					} else if (jsonObject.getString("code").equals("10007")) {// 持续尝试，先去取华为随机码。
						requestRandomCode("RS");
					} else if (jsonObject.getString("code").equals(
							String.valueOf(90000))) { // 当华为token过期，重新去登陆。
						LoginHelper.getInstance(appContext).login(loginHandler);
					} else {
						// Any unhandled code hides the loading dialog and shows the server's
						// message in the failure dialog, started with request code 1.
						progressHelper.hideLoading();
						Intent i = new Intent();
						i.putExtra("msg", jsonObject.getString("message"));
						i.setClass(ActMain.this, Act_HWLoginFailDialog.class);
						startActivityForResult(i, 1);
						Log.e("msg", "登录失败");
					}
				} catch (Exception e) {
					Log.e("msg", "数据解析出错。" + httpCode);
				}
			}

			@Override
			public void onFailure(int httpCode, String result) {
				showMessage(result);
				progressHelper.hideLoading();
			}

		};
		ApiClient.post(url, list, r);
	}

}
