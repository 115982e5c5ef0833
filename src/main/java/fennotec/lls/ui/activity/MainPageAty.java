/*
 * Runs the app's main screen: a bottom bar of four RadioButtons swaps the home, gold, events and
 * user fragments inside ll_mainpage, and a left drawer holds extra entries and share rows.
 * onCreate starts the gold-list, sign-in-dot and push-binding requests. initView loads the first
 * tab and the home flow list, and onResume refreshes the drawer background, any tab asked for by a
 * notification, the message badge, the push switch and the drawer user info. Requests that get
 * result code 90000 store a tokenFlag and ask LoginOutTimeUtil to log in again through
 * mTokenHandler, which reruns the matching request on message 10001. The selected tab survives
 * recreation as fragFlag, and the itemFlag extra from a notification can jump to the gold or
 * events tab.
 */
package fennotec.lls.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solnezo.MobelWlan.CheckNetwork;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.Constant;
import fennotec.lls.LLS;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.earnflow.QueryInviteFlowModel;
import fennotec.lls.bean.base.flow.MainflowlistEntity;
import fennotec.lls.bean.base.homewifi.SwitchWifiEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.imagecache.BitmapUtil;
import fennotec.lls.module.jyf.gold.RetShareGold;
import fennotec.lls.module.jyf.homepage.HomeMainIsSigninEntity;
import fennotec.lls.module.jyf.homepage.MainMergeActivityEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.module.push.QueryPushAction;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseAty;
import fennotec.lls.ui.activity.gold.AboutGoldProblem;
import fennotec.lls.ui.activity.guide.FirstGuideAty;
import fennotec.lls.ui.activity.guide.LastGuideAty;
import fennotec.lls.ui.activity.guide.SecondGuideAty;
import fennotec.lls.ui.activity.guide.ThirdGuideAty;
import fennotec.lls.ui.activity.share.ResideShareAty;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.activity.tony.GoldMainFragment;
import fennotec.lls.ui.aty.activity.EventCityAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.LocalPushAty;
import fennotec.lls.activity.w.setting.userhelp.ActSetting_UH_CommonProblem;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.activity.web.ParentalControlAty;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PhoneMsgUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.UserBacUtils;
import fennotec.lls.util.Utils;
import fennotec.lls.base.V;

@NBSInstrumented
public class MainPageAty extends BaseAty implements View.OnClickListener {
	/**
	 * Rebuilt on every setDefaultFragment call; the four fragment fields are compared by identity
	 * with currentFragment to pick the tab to save and to decide where the unread badge may show.
	 */
	private HomePageFragmentNew homePageFragment;
	private UserPageNewFragment userPageNewFragment;
	/**
	 * Created lazily on the first visit to the gold tab, from a tab click, a notification or
	 * result code 102.
	 */
	private GoldMainFragment goldMainFragment;
	private EventListFragment eventListFragment;
	/**
	 * Static so other classes can reach it through setContext(); it is set at the top of onCreate,
	 * before super.onCreate runs.
	 */
	public static Context mContext;
	private RadioButton rbMainPage, rbCoin, rbActivity, rbUser;
	/**
	 * Filled in findViewById in the order main, coin, activity, user; setTextColors walks it to
	 * highlight one tab and grey out the rest.
	 */
	private ArrayList<RadioButton> rbList;
	private TextView tv_goldDot;
	private Button btn_gold_problem;
	private TextView tv_event_city;
	private Button leftBtn;
	/**
	 * Shared by every request that can hit an expired token; its reaction depends on tokenFlag at
	 * the moment the login finishes.
	 */
	private Handler mTokenHandler;
	/**
	 * Names the request to repeat after a new login: 1 flow list, 10 message and coin summary, 11
	 * push switch, 12 sign-in dot, 13 invite share content.
	 */
	private int tokenFlag = 0;
	/**
	 * Static title views, assigned in onCreate from the title layout and background that BaseAty
	 * provides.
	 */
	public static RelativeLayout titleBar = null;
	public static ImageView iv_titleBg = null;
	/**
	 * Last push switch state reported by the server; it is also written to AppCache.
	 */
	private boolean pushArrow = false;
	public static MainPageAty instance = null;
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always fall outside the 1000 ms window.
	 */
	private long lastClickTime = 0;
	/**
	 * The fragment now shown in ll_mainpage; switchFragment hides it when another tab is picked.
	 */
	private Fragment currentFragment;
	/**
	 * 0 means a fresh start on the home tab; 1 to 4 name home, gold, events and user when state is
	 * restored.
	 */
	private int fragFlag = 0;
	/** 侧拉*/
	private LinearLayout fl_residemenu;
	private ImageView iv_rm_userpic;
	private TextView tv_rm_username,tv_rm_usernumber;
	private RelativeLayout rl_rm_1,rl_rm_2,rl_rm_3,rl_rm_4,rl_rm_5,rl_rm_6,rl_rm_7;
	private ImageView iv_rm_push;
	/**
	 * View id of the drawer row that was tapped, or -1. onClick sets it and closes the drawer;
	 * onDrawerClosed acts on it and resets it.
	 */
	public int drawerIndex = -1;
	/** 分享*/
	private RelativeLayout rl_resideshare_moments, rl_resideshare_qq, rl_resideshare_wechat;

	/** 设置标题左侧城市名 */
	public Handler mFragHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 100 is handled. Its obj must be the city name String, shown as the left
			// title with the select-city icon to its right and a gap of four times the
			// aty_mini_margin dimension in pixels.
			switch (msg.what) {
			case 100:
				String currentName = (String) msg.obj;
				Drawable drawable = getResources().getDrawable(R.mipmap.btn_event_selectcity);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_baseLeft.setCompoundDrawables(null, null, drawable, null);
				tv_baseLeft.setCompoundDrawablePadding((int) (4.0F
						* getResources().getDimension(R.dimen.aty_mini_margin)));
				tv_baseLeft.setText(currentName);
				break;
			}
		}
	};

	/**
	 * The window feature and the layout flags are set before super.onCreate, because Android needs
	 * window features requested before any content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		// Only on Lollipop or later, and only without a navigation bar, the window is laid out
		// under the status bar; makeStatusBarTrans runs the same test so that the title offset
		// matches these flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				&& !checkDeviceHasNavigationBar(mContext)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		super.onCreate(savedInstanceState);
		AtyMgr.getAppManager().addActivity(this);
		
		// 带有活动id时直接打开活动详情
		if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("actId"))) {
			try {
				Intent mIntent = new Intent(mContext, AtyEventDetail.class);
				mIntent.putExtra("typeId", Integer.parseInt(getIntent().getStringExtra("actId")));
				startActivity(mIntent);
			} catch (Exception e) {
			}
		}
		
		// Runs before setContentLayout and reuses the same SDK and navigation bar test as above.
		makeStatusBarTrans(); //全透明状态栏
		setContentLayout(R.layout.aty_mainpage);
		instance = this;
		initTokenHandler(); // 初始化tokenHandler
		// Network requests start here, before initView's requests, and all of them read the token
		// from the cached login info.
		initMainMergeGold(); // 获取商城列表
		bindPushAction();
		// Published after the content layout is set, so the static references point at the
		// inflated title views.
		titleBar = titleLayout;
		iv_titleBg = title_bg;
		// 每日签到小红点
		isSignin();
	}

	/**实现全透明状态栏*/
	private void makeStatusBarTrans() {
		// Pushes the title bar down by the status bar height so it is not drawn under the
		// transparent status bar. It then grows the title background by the same amount and pads
		// the drawer header to match.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				&& !checkDeviceHasNavigationBar(mContext)) {
			// 通知栏整体layout高度
			int mHeight = -1;
			RelativeLayout.LayoutParams lp;
			// Looks up the platform's own status bar height dimension by name, since it is not
			// exposed as a public constant.
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				mHeight = getResources().getDimensionPixelSize(resourceId);
			}
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DisplayUtils.dip2px(mContext, 46));
			// Stored in dp on LLS for other screens. For example, if px2dip yields 24, the title
			// bar gets a 24 dp top margin and the background spans 24 + 46 = 70 dp.
			LLS.statusBarHeight = DisplayUtils.px2dip(mContext, mHeight);

			rp.setMargins(0,
					DisplayUtils.dip2px(mContext, LLS.statusBarHeight), 0, 0);
			titleLayout.setLayoutParams(rp);

			//控制背景layout
			lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils
					.dip2px(mContext, LLS.statusBarHeight + 46));
			title_bg.setLayoutParams(lp);
			int padding = DisplayUtils.dip2px(mContext, 20);

			// 控制侧拉 layout_info
			layout_info.setPadding(padding,
					DisplayUtils.dip2px(mContext, LLS.statusBarHeight + 20), 0,
					padding);
		}
	}

	/**
	 * 绑定控件
	 */
	@Override
	protected void findViewById() {
		// Called from BaseAty's setup. Besides the tab buttons, it wires the title and drawer
		// views that the listener and request methods use later.
		rbMainPage = (RadioButton) V.f(this, R.id.rbMainPage);
		rbCoin = (RadioButton) V.f(this, R.id.rbCoin);
		rbActivity = (RadioButton) V.f(this, R.id.rbActivity);
		rbUser = (RadioButton) V.f(this, R.id.rbUser);
		rbList = new ArrayList<RadioButton>();
		rbList.add(rbMainPage);
		rbList.add(rbCoin);
		rbList.add(rbActivity);
		rbList.add(rbUser);
		tv_goldDot = (TextView) V.f(this, R.id.tv_goldDot);
		// rightBtn is the title bar's right button. Its action in onClick depends on the current
		// title: help for the gold tab, or the message list.
		btn_gold_problem = (Button) V.f(this, R.id.rightBtn);
		// Same view as tv_baseLeft, which mFragHandler and onActivityResult fill with the city
		// name.
		tv_event_city = (TextView) V.f(this, R.id.tv_baseLeft);
		leftBtn = (Button) V.f(this, R.id.leftBtn);
		leftBtn.setBackgroundDrawable(getResources().getDrawable(
				R.mipmap.btn_topbar_return));
		// rightBtn is the inherited field for the same view bound to btn_gold_problem just above.
		rightBtn.setBackgroundDrawable(getResources().getDrawable(
				R.mipmap.btn_main_msg));
		findDrawerViewId();
	}
	
	/**绑定侧拉控件*/
	private void findDrawerViewId() {
		// Binds the drawer rows and share rows and installs the DrawerListener that carries out
		// drawer actions.
		fl_residemenu = (LinearLayout) V.f(this,R.id.fl_residemenu);//侧拉栏布局
		iv_rm_userpic = (ImageView) V.f(this,R.id.iv_rm_userpic);
		tv_rm_username = (TextView) V.f(this,R.id.tv_rm_username);
		tv_rm_usernumber = (TextView) V.f(this,R.id.tv_rm_usernumber);
		layout_info = (LinearLayout) V.f(this, R.id.layout_info);
		rl_rm_1 = (RelativeLayout) V.f(this, R.id.rl_rm_1);
		rl_rm_2 = (RelativeLayout) V.f(this, R.id.rl_rm_2);
		rl_rm_3 = (RelativeLayout) V.f(this, R.id.rl_rm_3);
		rl_rm_4 = (RelativeLayout) V.f(this, R.id.rl_rm_4);
		rl_rm_5 = (RelativeLayout) V.f(this, R.id.rl_rm_5);
		rl_rm_6 = (RelativeLayout) V.f(this, R.id.rl_rm_6);
		rl_rm_7 = (RelativeLayout) V.f(this, R.id.rl_rm_7);
		iv_rm_push = (ImageView) V.f(this, R.id.iv_rm_push);

		/** 第三方分享 */
		rl_resideshare_moments = (RelativeLayout) V.f(this, R.id.rl_resideshare_moments);
		rl_resideshare_qq = (RelativeLayout) V.f(this, R.id.rl_resideshare_qq);
		rl_resideshare_wechat = (RelativeLayout) V.f(this, R.id.rl_resideshare_wechat);

		// 设置抽屉监听
		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {
			}

			@Override
			public void onDrawerSlide(View arg0, float arg1) {
			}

			@Override
			public void onDrawerOpened(View arg0) {
				if(arg0 != null){
					// The opened drawer view is made clickable so that touches on empty parts of
					// the drawer do not pass through to the page behind it.
					arg0.setClickable(true);// 抽屉打开后，抽屉的子View 设置可点击
				}
			}

			@Override
			public void onDrawerClosed(View arg0) {
				// 抽屉关闭后，判断drawerIndex 是否为初始值，决定是否打开对应页面
				if (drawerIndex != -1) {
					switch (drawerIndex) {
						// Shows a loading indicator and starts a network check;
						// initCheckNetHandler then opens the home Wi-Fi login screen.
						case R.id.rl_rm_6://路由器开门
							initWifiDoor();
							break;
						case R.id.rl_rm_5://家长安全控制

							// 数据收集
							DataCollectionUtil.getInstance(mContext, "ZCL_JZKZ", "2")
									.dataCollection();

							Intent in = new Intent(MainPageAty.this, ParentalControlAty.class);
							startActivity(in);
							break;
						case R.id.rl_rm_1://信息推送
							// 数据收集
							DataCollectionUtil.getInstance(mContext, "ZCL_XXTS", "2")
									.dataCollection();
							startActivity(new Intent(mContext, LocalPushAty.class));
							break;
						case R.id.rl_rm_2://使用帮助
							// 数据收集
							DataCollectionUtil.getInstance(mContext, "ZCL_SYBZ", "2")
									.dataCollection();
							startActivity(new Intent(mContext, ActSetting_UH_CommonProblem.class));
							break;
						case R.id.rl_rm_3://新机体验
							// 数据收集
							DataCollectionUtil.getInstance(mContext, "ZCL_XJ", "2")
									.dataCollection();
							// Only shows a notice dialog; no screen is opened.
							showXJDialog();
							break;
						case R.id.rl_rm_7://意见反馈
							startActivity(new Intent(mContext, MyOpinionAty.class));
							break;
						case R.id.rl_rm_4://设置
							// 数据收集
							DataCollectionUtil.getInstance(mContext, "ZCL_SZ", "2")
									.dataCollection();
							startActivity(new Intent(mContext, ActSetting.class));
							break;
					}
					// Reset so that a later close by swipe or back press does not repeat the
					// action.
					drawerIndex = -1;
				}
			}
		});

	}
	

	/**
	 * Every tab, title button and drawer row uses this activity's onClick, which dispatches on the
	 * view id.
	 */
	private void setListener() {
		rbMainPage.setOnClickListener(this);
		rbCoin.setOnClickListener(this);
		rbActivity.setOnClickListener(this);
		rbUser.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		tv_event_city.setOnClickListener(this);
		btn_gold_problem.setOnClickListener(this);
		setDrawerViewListener();
	}
	
	/**设置侧拉点击事件*/
	private void setDrawerViewListener() {
		iv_rm_userpic.setOnClickListener(this);
		rl_rm_1.setOnClickListener(this);
		rl_rm_2.setOnClickListener(this);
		rl_rm_3.setOnClickListener(this);
		rl_rm_4.setOnClickListener(this);
		rl_rm_5.setOnClickListener(this);
		rl_rm_6.setOnClickListener(this);
		rl_rm_7.setOnClickListener(this);
		iv_rm_push.setOnClickListener(this);
		rl_resideshare_moments.setOnClickListener(this);
		rl_resideshare_qq.setOnClickListener(this);
		rl_resideshare_wechat.setOnClickListener(this);
	}

	/**
	 * 初始化监听器
	 */
	@Override
	protected void initListener() {
		// Called by BaseAty's setup to attach all click handlers after findViewById has bound the
		// views.
		setListener();
	}

	/**
	 * 业务处理
	 */
	@Override
	protected void initView() {
		// Runs after the views are bound. It loads the first tab, sets the title background,
		// requests the home flow list and checks whether the router entry in the drawer should
		// show.
		setDefaultFragment();
		setTitleBgIsShow(1);// 设置标题背景
		initMainflowlist();// 调用首页接口
		isShowWifiLoginTv();// 判断路由器开门是否显示
		// The drawer is usable on the home tab; switchFragment locks it closed on the other tabs.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.e("msg", "MainPage_onResume: " + System.currentTimeMillis());
		// True only between onResume and onPause, so other code can tell whether the main page is
		// in front.
		LLS.isRefreshTimeShow = true;
		setDrawerBackground();
		// Runs on every resume, but the itemFlag extra is removed on first use, so a notification
		// switches tabs only once.
		notificationPush();
		initMainMergeActivity();
		// The message badge and the push switch are refreshed on each resume, so changes made on
		// other screens show up when the user returns.
		getPushAction();
		setDrawerUerInfo();//侧拉个人信息
	}

	// 保存freament状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Maps the shown fragment to 1 to 4 by identity. If none matches, fragFlag keeps its
		// previous value, which is 0 on a fresh start.
		if (currentFragment == homePageFragment) {
			fragFlag = 1;
		} else if (currentFragment == goldMainFragment) {
			fragFlag = 2;
		} else if (currentFragment == eventListFragment) {
			fragFlag = 3;
		} else if (currentFragment == userPageNewFragment) {
			fragFlag = 4;
		}
		outState.putInt("fragFlag", fragFlag);
	}

	// 取fragment状态
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUtils.e("msg", "fragFlag: " + savedInstanceState.getInt("fragFlag"));
		// A saved 0 means no tab was recorded, so the layout from the first setDefaultFragment
		// call stays. Any other value rebuilds the page on that tab.
		if (savedInstanceState.getInt("fragFlag") != 0) {
			fragFlag = savedInstanceState.getInt("fragFlag");
			setDefaultFragment();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.e("msg", "MainPage----onPause");
		// Cleared so that code reading LLS.isRefreshTimeShow sees the page as no longer in front.
		LLS.isRefreshTimeShow = false;
		// Runs once: when the installed version code string is "86" and the first-run flag is
		// still set, it saves background resource 5 and clears the flag.
		if(ToolsUtil.getAPPVersionCode(this).equals("86") && AppCache.getInstance(mContext).getIsFirst86()){
			AppCache.getInstance(mContext).setUserBacRes(5);
			AppCache.getInstance(mContext).saveIsFirst86(false);
		}
	}

	/**
	 * 关闭抽屉侧拉菜单
	 */
	private void closeDrawerView(){
		// Closes only an open drawer. If it is already closed, onDrawerClosed does not fire here
		// and drawerIndex stays set until the next close.
		if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
			
		}
	}
	
	/**
	 * 获取商城列表
	 */
	private void initMainMergeGold() {
		// The path placeholders are replaced one at a time. The channel code is joined with "" to
		// get a String, and the version comes from the first element of getVersionMsg.
		String url = "/lls/mainMergeGold/{channel}/{versionCode}/{token}";
		try {
			url = url.replace("{channel}", ""
					+ ToolsUtil.channelCode(mContext));
			url = url.replace("{versionCode}", new PhoneMsgUtil(mContext)
					.getVersionMsg()[0]);
			url = url.replace("{token}", AppCache.getInstance(mContext)
					.getLoginInfo().getToken());

			// The response body is not used, and failures are only logged. Exceptions thrown while
			// building the URL, such as missing login info, are caught below.
			OkHttpTaskManager.addTask(url, new TaskHandler() {

				@Override
				public void taskResultSuccess(int code, String result) {
				}

				@Override
				public void taskResultFail(int status, String result) {
					Log.e("msg", result);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置默认加载的Fragment
	 */
	private void setDefaultFragment() {

		// Always a new instance, so after a restore the home fragment that switchFragment uses is
		// this new one.
		homePageFragment = new HomePageFragmentNew();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// A fresh start puts the home page in with replace, highlights the home tab and uses the
		// app name as title.
		if (fragFlag == 0) {
			transaction.replace(R.id.ll_mainpage, homePageFragment);
			transaction.commitAllowingStateLoss();
			currentFragment = homePageFragment;
			setTextColors(rbMainPage);
			setActivityTitle(getResources().getString(com.qiushui.blurredview.R.string.app_name));
		} else {
			// After a restore, the saved tab's fragment is rebuilt. For example, fragFlag 3
			// creates a new EventListFragment, checks rbActivity and takes the title from that
			// button's text.
			Fragment fragment = null;
			if (fragFlag == 1) {
				fragment = homePageFragment;
				setTextColors(rbMainPage);
				setActivityTitle(getResources().getString(com.qiushui.blurredview.R.string.app_name));
			} else if (fragFlag == 2) {
				fragment = goldMainFragment = new GoldMainFragment();
				setTextColors(rbCoin);
				setActivityTitle(rbCoin.getText().toString());
			} else if (fragFlag == 3) {
				fragment = eventListFragment = new EventListFragment();
				setTextColors(rbActivity);
				setActivityTitle(rbActivity.getText().toString());
			} else if (fragFlag == 4) {
				fragment = userPageNewFragment = new UserPageNewFragment();
				setTextColors(rbUser);
				setActivityTitle(rbUser.getText().toString());
			}
			if (homePageFragment != null && homePageFragment.isAdded()) {
				transaction.remove(homePageFragment);
			}
			// replace removes whatever is in ll_mainpage, so no fragment restored by the system is
			// left under the new one.
			transaction.replace(R.id.ll_mainpage, fragment);
			transaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}

		// On the first run the first guide opens 1000 ms later with request code 100. It returns
		// result code 100, and onActivityResult uses that to chain the second guide.
		if (!AppCache.getInstance(mContext).getGuide1()) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					startActivityForResult(new Intent(mContext, FirstGuideAty.class), 100);
				}
			}, 1000);
		}
	}

	/**
	 * 切换fragment
	 */

	public void switchFragment(Fragment from, Fragment to) {
		LogUtils.e("msg", "from: " + from + "  to: " + to);
		// Does nothing when the target is null or already shown.
		if (from != to && to != null) {
			// The first fragment in the manager's list is the one added first, which is the home
			// page on a fresh start, so only that tab unlocks the drawer.
			if (to == getSupportFragmentManager().getFragments().get(0)) {// 首页解锁抽屉
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			} else {// 锁定抽屉
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The first visit adds the fragment; later visits only show it again. Hidden tabs keep
			// their state instead of being rebuilt.
			if (!to.isAdded()) {
				// 隐藏当前的fragment，add下一个到Activity中
				transaction.hide(from).add(R.id.ll_mainpage, to).commitAllowingStateLoss();
			} else {
				// 隐藏当前的fragment，显示下一个
				transaction.hide(from).show(to).commitAllowingStateLoss();
			}
			currentFragment = to;
		}
	}

	@Override
	public void onClick(View v) {
		// NBSEventTraceEngine enter and exit bracket the whole dispatch, so every path must reach
		// the exit call at the end.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent mIntent = new Intent(mContext, ResideShareAty.class);
		switch (v.getId()) {
		case R.id.tv_baseLeft:
			try {
				// Opens the city picker only once a city name is shown. The picker gets every city
				// name and returns with result code 200, which onActivityResult handles.
				if (!TextUtils.isEmpty(tv_baseLeft.getText().toString())) {
					// Each row of LLS.getCityArrs() contributes its first column as the city name.
					String[] strCityNameArrs = new String[LLS.getCityArrs().length];
					for (int i = 0; i < LLS.getCityArrs().length; i++) {
						strCityNameArrs[i] = LLS.getCityArrs()[i][0];
					}
					Intent cityIntent = new Intent(this, EventCityAty.class);
					cityIntent.putExtra("list", strCityNameArrs);
					cityIntent.putExtra("currentCity", tv_baseLeft.getText()
							.toString());
					startActivityForResult(cityIntent, 200);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.leftBtn:// 侧拉
			/*数据收集*/
			DataCollectionUtil.getInstance(mContext, "ZCL_MAIN", "2")
					.dataCollection();
			mDrawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.rightBtn:
			// The event name and the action both depend on the title text. The gold tab opens the
			// gold help screen, the home title opens messages, and any other title only records
			// the event.
			DataCollectionUtil.getInstance(mContext, getActivityTitle().equals("淘金币")?"TJB_CJWT":"SY_FWXX", "2")
					.dataCollection();
				if (getActivityTitle().equals("淘金币")) {
					startActivity(new Intent(mContext, AboutGoldProblem.class));
				} else if(getActivityTitle().equals("流流顺")) {
					startActivityForResult(new Intent(mContext, MyMsgAty.class), 0);
				}

			break;
		case R.id.rbMainPage:
			/*数据收集*/
			DataCollectionUtil.getInstance(mContext, "M_SY", "2").dataCollection();
			setTextColors(rbMainPage);
			// Tab clicks highlight the button, switch fragments, set the title and pick the title
			// background; setTitleBgIsShow takes 1 to 4 in tab order.
			switchFragment(currentFragment, homePageFragment);
			setActivityTitle(getResources().getString(com.qiushui.blurredview.R.string.app_name));
			setTitleBgIsShow(1);
			break;
		case R.id.rbCoin:
			// Created on the first click and reused afterwards, so switchFragment can show it
			// again instead of adding it twice.
			if (goldMainFragment == null) {
				goldMainFragment = new GoldMainFragment();
			}
			/*数据收集*/
			DataCollectionUtil.getInstance(mContext, "M_TJB", "2").dataCollection();
			setTextColors(rbCoin);
			switchFragment(currentFragment, goldMainFragment);
			setActivityTitle(rbCoin.getText().toString());
			setTitleBgIsShow(2);
			// Each tab's guide screen opens until AppCache records that it has been seen.
			if(!AppCache.getInstance(mContext).getGuide3()){
				startActivity(new Intent(mContext, ThirdGuideAty.class));
			}
			break;
		case R.id.rbActivity:
			if (eventListFragment == null) {
				eventListFragment = new EventListFragment();
			}
			/*数据收集*/
			DataCollectionUtil.getInstance(mContext, "M_YH", "2").dataCollection();
			setTextColors(rbActivity);
			switchFragment(currentFragment, eventListFragment);
			setActivityTitle(rbActivity.getText().toString());
			setTitleBgIsShow(3);
			break;
		case R.id.rbUser:
			/*数据收集*/
			DataCollectionUtil.getInstance(mContext, "M_GR", "2").dataCollection();
			if (userPageNewFragment == null) {
				userPageNewFragment = new UserPageNewFragment();
			}
			setTextColors(rbUser);
			switchFragment(currentFragment, userPageNewFragment);
			setActivityTitle(rbUser.getText().toString());
			// The drawer user info is refreshed on the user tab, so profile changes made there
			// appear in the drawer.
			setDrawerUerInfo();
			setTitleBgIsShow(4);
			if(!AppCache.getInstance(mContext).getGuide4()){
				startActivity(new Intent(mContext, LastGuideAty.class));
			}
			break;
		case R.id.iv_rm_userpic://个人头像
			startActivity(new Intent(this, UserInfoNewAty.class));
			break;
		 // Drawer rows only remember which row was tapped and close the drawer; the action runs in
		 // onDrawerClosed.
		 case R.id.rl_rm_6://路由器开门
			drawerIndex = R.id.rl_rm_6;
		    closeDrawerView();
			break;
		 case R.id.rl_rm_5://家长控制
			 drawerIndex = R.id.rl_rm_5;
		    closeDrawerView();
			break;
		case R.id.rl_rm_1://信息推送
			drawerIndex = R.id.rl_rm_1;
			closeDrawerView();
			break;
		 case R.id.rl_rm_2://使用帮助
			 drawerIndex = R.id.rl_rm_2;
		    closeDrawerView();
			break;
		case R.id.rl_rm_3://新机体验
			drawerIndex = R.id.rl_rm_3;
			closeDrawerView();
			break;
		 case R.id.rl_rm_7://意见反馈
			 drawerIndex = R.id.rl_rm_7;
		    closeDrawerView();
			break;
		 case R.id.rl_rm_4://设置
			 drawerIndex = R.id.rl_rm_4;
		    closeDrawerView();
			break;

			/* 侧拉栏点击分享时的3个分享类型 */
			case R.id.rl_resideshare_moments:
				// Share rows remember the target platform in NAME_OF_SHARE and fetch the invite
				// content. showShare is reached only when that request succeeds.
				NAME_OF_SHARE = WechatMoments.NAME;
				queryInviteFlow();
				break;
			case R.id.rl_resideshare_wechat:
				NAME_OF_SHARE = Wechat.NAME;
				queryInviteFlow();
				break;
			case R.id.rl_resideshare_qq:
				NAME_OF_SHARE = QQ.NAME;
				queryInviteFlow();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**是否显示路由器开门*/
	private void isShowWifiLoginTv() {
		try {
			// The platform and the version code from getVersionMsg go into the query string.
			String url = "/lls/newWifiSwitch?ios_android=ANDROID&versionCode="+new PhoneMsgUtil(mContext).getVersionMsg()[0];
			OkHttpTaskManager.addTask(url, new TaskHandler() {
				@Override
				public void taskResultSuccess(int code, String result) {
					SwitchWifiEntity wifiEntity = null;
					try {
						Gson gson = GsonUtil.getInstance().buildGson();
						wifiEntity = gson.fromJson(result,SwitchWifiEntity.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (wifiEntity != null) {
						// With code 1, the router row is shown when the ANDROID field equals "E"
						// and hidden otherwise. Other codes, parse failures and request failures
						// leave it as it is.
						if (wifiEntity.getResult().getCode() == 1) {
							rl_rm_6.setVisibility(wifiEntity.getANDROID().equals("E")?View.VISIBLE:View.GONE);
						}
					}
				}

				@Override
				public void taskResultFail(int status, String result) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**路由器开门*/
	private void initWifiDoor(){
		// 数据收集
		DataCollectionUtil.getInstance(mContext, "WIFI_RK_TWO", "2").dataCollection();
		// The loading indicator stays until CheckNetwork reports a status to mCheckNetHandler.
		showLoading();
		// The handler is created on first use and then reused on later calls.
		if (mCheckNetHandler == null) {
			initCheckNetHandler();
		}
		CheckNetwork ck = new CheckNetwork(mContext, mCheckNetHandler);
		ck.getNetState();
	}
	
	/** 判断网络是否可以拨号功能 */
	private Handler mCheckNetHandler;

	private void initCheckNetHandler() {
		mCheckNetHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every status, including ones not listed, opens HomeWifiLoginAty with isMainPage
				// set. Only status 6 also sets isSkipHMWFLogin; the other cases only log.
				dismissLoading();
				Intent mIntent = new Intent();
				mIntent.putExtra("isMainPage", true);
				switch (msg.what) {
				case 0:
					LogUtils.e("msg", "初始化检测状态");
					break;
				case 3:
					LogUtils.e("msg", "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP");
					break;
				case 4:
					LogUtils.e("msg", "wifi未连接状态");
					break;
				case 5:
					LogUtils.e("msg", "通过wifi连接网络，可以拨号");
					break;
				case 6:
					mIntent.putExtra("isSkipHMWFLogin", true);
					LogUtils.e("msg", "已经拨号");
					break;
				case 7:
					LogUtils.e("msg", "已经通过其他wifi连接上互联网");
					break;
				case 8:
					LogUtils.e("msg", "内网不通，外网通，其他异常情况");
					break;
				}
				mIntent.setClass(mContext, HomeWifiLoginAty.class);
				startActivity(mIntent);
			}

		};
	}
	
	
	
	/**家长安全控制*/
	private void parentalControl(){
		// Sends the token, opens ParentalControlAty on success and shows the server's message on
		// failure; the loading indicator is dismissed either way.
		showLoading();
		String url = "/lls/parentalControl?token={token}";
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();

				Intent intent = new Intent(MainPageAty.this, ParentalControlAty.class);
				startActivity(intent);
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}

		});
	}

	/**
	 * 根据sp中保存的值控制侧拉操作信息
	 */
	private void setDrawerUerInfo(){
		// With a cached profile, the drawer shows the head picture (or the default image) and the
		// nickname masked by phoneSafe. Without one, the profile is fetched; initQueryPersonalInfo
		// saves it and calls back here, and the second pass takes the cached branch.
		UserInfoEntity userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
		if(userInfoEntity != null){// 从SP中取信息
			if (!TextUtils.isEmpty(userInfoEntity.getHeadPic())) {
				ImageLoader.getInstance().displayImage(
						userInfoEntity.getHeadPic(), iv_rm_userpic);
			} else {
				iv_rm_userpic.setImageDrawable(getResources().getDrawable(R.mipmap.iv_reside_userbac));
			}
			String s = userInfoEntity != null ? userInfoEntity.getNickName() : AppCache.getInstance(mContext).getLoginInfo().getName();
			tv_rm_username.setText(ToolsUtil.phoneSafe(s));
		} else {// 手动请求网路
			initQueryPersonalInfo();
		}
		// The login name line is filled only when a cached profile exists, which is also masked
		// through phoneSafe.
		if(userInfoEntity != null){
			tv_rm_usernumber.setVisibility(View.VISIBLE);
			tv_rm_usernumber.setText(ToolsUtil.phoneSafe(AppCache.getInstance(mContext).getLoginInfo().getName()));
		}
	}

    /**
	 * 根据用户选择主题设置背景
     */
	private void setDrawerBackground(){
        int resId = 0;
		// The saved background choice indexes the drawer background through UserBacUtils; 0 is
		// passed on as 0.
		resId = AppCache.getInstance(mContext).getUserBacRes();
        try {
			// If loading or decoding throws, the stack trace is printed and the drawer keeps its
			// current background.
			Bitmap bm_residemenu = BitmapUtil.readBitMap(mContext, UserBacUtils.getInstance().getResideMenuBacId(resId == 0 ? 0 : resId));
			fl_residemenu.setBackgroundDrawable(new BitmapDrawable(bm_residemenu));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置RadioButton文字颜色,选中的为蓝色,其余的为灰色
	 * 
	 * @param rb
	 */
	private void setTextColors(RadioButton rb) {
		// The button passed in is checked and turns blue while the others turn grey and unchecked.
		// A button not in rbList leaves all four grey.
		for (int i = 0; i < rbList.size(); i++) {
			if (rb == rbList.get(i)) {
				rb.setTextColor(getResources().getColor(R.color.base_blue));
				rb.setChecked(true);
			} else {
				rbList.get(i).setTextColor(
						getResources().getColor(R.color.gray_text_color));
				rbList.get(i).setChecked(false);
			}
		}
	}

	/**
	 * 获得上下文
	 * 
	 * @return
	 */
	public static Context setContext() {
		// Returns the static context from the last onCreate, or null if no MainPageAty has been
		// created yet.
		return mContext;
	}

	/**
	 * 调用首页流量列表接口
	 */
	private void initMainflowlist() {
		String url = "/lls/newMainFlowList/{token}";
		url = url.replace("{token}",
				AppCache.getInstance(mContext).getLoginInfo().getToken());
		// Code 1 caches the flow list in AppCache for other screens. Code 90000 marks tokenFlag 1
		// and logs in again, so this method runs again through mTokenHandler. Other codes and
		// failures are ignored.
		OkHttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {

				MainflowlistEntity mainflowlistEntity = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					mainflowlistEntity = gson.fromJson(result,
							MainflowlistEntity.class);
				} catch (Exception e) {
					// On a parse failure the entity stays null, so nothing below runs.
					toast("数据解析出错了");
					e.printStackTrace();
				}

				if (mainflowlistEntity != null) {

					if (mainflowlistEntity.getResult().getCode() == 1) {

						// 保存信息
						AppCache.getInstance(mContext).saveMainflowlist(mainflowlistEntity);

					} else if (mainflowlistEntity.getResult().getCode() == 90000) {
						tokenFlag = 1;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("msg", "MainPage----onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press closes an open drawer; otherwise the double-press exit check below
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDrawerLayout!=null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				// 双击退出
				long time = System.currentTimeMillis();
				long timeD = time - lastClickTime;
				// For example, presses at 5000 and 5600 ms give 600 ms, so the app exits. Presses
				// at 5000 and 6200 ms give 1200 ms, so the toast shows again and the timer
				// restarts.
				if (0 < timeD && timeD < 1000) {
					AtyMgr.getAppManager().AppExit(this);
					return super.onKeyDown(keyCode, event);
				} else {
					toast("双击退出");
					lastClickTime = time;
				}
			}
		}
		// Back presses that only close the drawer or show the toast never reach super.onKeyDown,
		// so they do not finish the activity; other keys also return false here.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on the result code set by the child screen, not the request code. 200 comes
		// from the city picker, 100 from the guide chain, 102 opens the gold tab, and 300 and 301
		// open the events and gold tabs.
		switch (resultCode) {
		case 200:
			// Reloads the event list for the picked city code, then shows the city name in the
			// title.
			eventListFragment.queryActList(data
					.getStringExtra("cityCode"));
			tv_baseLeft.setText(data.getStringExtra("cityName"));
			break;
		case 100:
			// After 500 ms the second guide opens if it has not been seen, again with request code
			// 100, so the guide chain continues through returned result codes.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if(!AppCache.getInstance(mContext).getGuide2()){
						startActivityForResult(new Intent(mContext, SecondGuideAty.class),100);
					}
				}
			}, 500);
			break;
		case 102:
			if(goldMainFragment == null){
				goldMainFragment = new GoldMainFragment();
			}
			setTextColors(rbCoin);
			switchFragment(currentFragment, goldMainFragment);
			setTitleBgIsShow(2);
			setActivityTitle(rbCoin.getText().toString());
			break;
		case 300:
			initNotification(3);
			break;
		case 301:
			initNotification(2);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理通知栏传递的页面
	 */
	public void notificationPush() {
		LogUtils.e("msg", "有通知栏的传递...");
		if (getIntent() != null) {
			// Defaults to 0 when no notification extra is present, which matches no case below.
			int itemFlag = getIntent().getIntExtra("itemFlag", 0);
			getIntent().removeExtra("itemFlag");
			LogUtils.e("msg", "有通知栏的传递: " + itemFlag);
			// The itemFlag from a notification opens the gold tab on 2 or the events tab on 3,
			// once: later resumes stay on the tab the user picked. Other values stay on the
			// current page. The switch hides whichever tab is showing.
			switch (itemFlag) {
			case 2:
				if (goldMainFragment == null) {
					goldMainFragment = new GoldMainFragment();
				}
				switchFragment(currentFragment, goldMainFragment);
				setTextColors(rbCoin);
				setTitleBgIsShow(2);
				setActivityTitle(rbCoin.getText().toString());
				break;
			case 3:
				if (eventListFragment == null) {
					eventListFragment = new EventListFragment();
				}
				switchFragment(currentFragment, eventListFragment);
				setTextColors(rbActivity);
				setTitleBgIsShow(3);
				setActivityTitle(rbActivity.getText().toString());
				break;
			}
		}
	}

	// 从通知栏进来
	@SuppressWarnings("static-access")
	public void initNotification(int page) {

		// Used for result codes 300 and 301: page 2 selects the gold tab and page 3 the events
		// tab; other values do nothing.
		switch (page) {
		case 2:
			if (goldMainFragment == null) {
				goldMainFragment = new GoldMainFragment();
			}
			switchFragment(currentFragment, goldMainFragment);
			setTextColors(rbCoin);
			setTitleBgIsShow(2);
			setActivityTitle(rbCoin.getText().toString());
			break;
		case 3:
			if (eventListFragment == null) {
				eventListFragment = new EventListFragment();
			}
			setTextColors(rbActivity);
			switchFragment(currentFragment, eventListFragment);
			setTitleBgIsShow(3);
			setActivityTitle(rbActivity.getText().toString());
			break;
		}
	}

	/**
	 * 获取推送开关状态
	 */
	private void getPushAction() {
		String url = "/lls/queryPushAction/{token}";
		url = url.replace("{token}",
				AppCache.getInstance(mContext).getLoginInfo().getToken());
		// Unlike the other requests here, this one goes through HttpTaskManager. A null or
		// malformed response is caught below and changes nothing.
		HttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					QueryPushAction queryPushAction = gson.fromJson(result,
							QueryPushAction.class);
					if (queryPushAction.getResult().getCode() == 1) {
						// The returned push action (1 is on) is kept in pushArrow and saved as the switch.
						pushArrow = queryPushAction.getPushAction() == 1;
						AppCache.getInstance(mContext).saveMsgSwitch(pushArrow);
					} else if (queryPushAction.getResult().getCode() == 90000) {
						tokenFlag = 11;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void taskResultFail(int status, String result) {

			}
		});
	}
	

	/*
	 * 함수 설  명 - 마이메시지 요청 
	 */
	private void initMainMergeActivity() {
		// The platform segment is fixed to ANDROID and the token comes from cached login info.
		String url = "/lls/mainMergeActivity/{iosAndroid}/{token}";
		url = url.replace("{iosAndroid}", "ANDROID");
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				MainMergeActivityEntity mainMergeActivityEntity;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					mainMergeActivityEntity = gson.fromJson(result,
							MainMergeActivityEntity.class);
				} catch (Exception e) {

					// An unparseable response is dropped silently and leaves the badge as it is.
					return;
				}
				if (mainMergeActivityEntity.getResult().getCode() == 1) {

					// The count is compared as a String, so "0" hides the badge and any other
					// value is parsed as an int into LLS.receiveNum.
					if (!mainMergeActivityEntity.getMsgCount().equals("0")) {
						setRightButtonTipsShow(true);
						// 显示消息数量，最大为N
						LLS.receiveNum = Integer
								.parseInt(mainMergeActivityEntity.getMsgCount());
						// Counts from 1 to 9 show as digits. Anything else, such as 12 or a
						// negative number, shows "N"; for example 3 shows "3" and 12 shows "N".
						if (LLS.receiveNum > 0 && LLS.receiveNum <= 9) {
							tv_rightBtnTips.setText(LLS.receiveNum + "");
						} else {
							tv_rightBtnTips.setText("N");
						}
						// The badge is made visible only while the home tab is shown, because the
						// message button belongs to that title.
						if (currentFragment == homePageFragment) {// 在主页展示未读消息提醒，其余地方不需要
							tv_rightBtnTips.setVisibility(View.VISIBLE);
						}
					} else {
						setRightButtonTipsShow(false);
						tv_rightBtnTips.setVisibility(View.INVISIBLE);
					}

					// A non-empty coin total is cached in ACache under Constant.GOLDTOTAL for
					// other screens to read.
					if (!mainMergeActivityEntity.getCoinTotal().equals("")) {
						ACache aCache = ACache.get(mContext);
						aCache.put(Constant.GOLDTOTAL, mainMergeActivityEntity.getCoinTotal());// 金币总数
					}
				} else if (mainMergeActivityEntity.getResult().getCode() == 90000) {
					// Flag 10 makes mTokenHandler call this method again after the new login.
					tokenFlag = 10;
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				}

			}

			@Override
			public void taskResultFail(int status, String result) {
				Log.e("msg", result);
			}
		});
	}

	/**
	 * 初始化tokenHandler
	 */
	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only message 10001 triggers a retry. tokenFlag is a single field, so if several
				// requests expire together, only the request that set it last is repeated.
				if (msg.what == 10001) {
					if (tokenFlag == 1) {
						initMainflowlist();
					} else if (tokenFlag == 10) {
						initMainMergeActivity();
					} else if (tokenFlag == 11) {
						getPushAction();
					} else if (tokenFlag == 12) {
						isSignin();
					} else if (tokenFlag == 13) {
						queryInviteFlow();
					}
				}
			};
		};
	}

	/**
	 * 每日签到 时候 签到小红点显示
	 */
	private void isSignin() {
		String url = "/lls/isSignin";
		Map<String, String> map = new HashMap<String, String>();
		// The token is sent as a form field here rather than as a path segment.
		map.put("token", AppCache.getInstance(this).getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				HomeMainIsSigninEntity entity = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					entity = gson.fromJson(result,
							HomeMainIsSigninEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity != null) {
					// Code 1 shows the gold tab's red dot and 0 hides it. 90000 logs in again with
					// flag 12, and other codes leave the dot unchanged.
					if (entity.getResult().getCode() == 1) {

						tv_goldDot.setVisibility(View.VISIBLE);
					} else if (entity.getResult().getCode() == 0) {
						tv_goldDot.setVisibility(View.INVISIBLE);
					} else if (entity.getResult().getCode() == 90000) {
						tokenFlag = 12;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {

			}
		});
	}

    private void bindPushAction(){
		// Reads the stored push bind values; each is turned into a String with toString before
		// use.
		Map<String,Object> map = Utils.getBindMsg(mContext);
		String myAppid = map.get("appid").toString();
		String myChannelId = map.get("channelId").toString();
		String myUserId = map.get("userId").toString();
		String myRequestId = map.get("requestId").toString();

		// Binding is sent only when both the user id and the channel id are non-empty; the app id
		// and request id are read but not sent.
		if (!myUserId.equals("") && !myChannelId.equals("")){
			pushOnBind(mContext, myAppid, myUserId, myChannelId, myRequestId);
		}

	}

	/**
	 * 绑定推送到服务器接口
	 * @param context
	 * @param appid
	 * @param userId
	 * @param channelId
	 * @param requestId
     */
	private void pushOnBind(Context context, String appid, String userId, String channelId,
							String requestId) {
		String url = "/lls/pushUser";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		// deviceToken is always "-1" on this platform; the iosAndroid field identifies the client
		// as ANDROID.
		map.put("deviceToken", "-1");
		map.put("channelId",channelId);
		map.put("token", AppCache.getInstance(context).getLoginInfo().getToken());
		map.put("iosAndroid", "ANDROID");
		Log.e("msg", "pushUserId: " +userId +"channelId: " + channelId);
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				// The response is only logged; binding failures are ignored.
				Log.e("pushOnBind", result);
			}

			@Override
			public void taskResultFail(int status, String result) {

			}
		});
	}
	
	/**
	 * 新机体验对话框
	 */
	public void showXJDialog() {
		// Shows a notice dialog only; no request is made and nothing else changes.
		DialogUtils.getInstance()
				.showDialog(
							this,
							"温馨提示",
							"功能维护中，如需使用可到应用商店下载想家APP哦~"
		).show();
}

    @Override
    protected void onNewIntent(Intent intent){
        // Handles itemFlag the same way as notificationPush, but reads the new intent. getIntent()
        // is not replaced, so the next onResume still reads the older intent's extras.
        super.onNewIntent(intent);
        LogUtils.e("msg", "安卓5.0以上从通知栏进入...");
        if(intent!=null){
            int itemFlag = intent.getIntExtra("itemFlag", 0);
            switch(itemFlag){
                case 2:
                    if (goldMainFragment == null) {
                        goldMainFragment = new GoldMainFragment();
                    }
                    switchFragment(currentFragment, goldMainFragment);
                    setTextColors(rbCoin);
                    setTitleBgIsShow(2);
                    setActivityTitle(rbCoin.getText().toString());
                    break;
                case 3:
                    if (eventListFragment == null) {
                        eventListFragment = new EventListFragment();
                    }
                    switchFragment(currentFragment, eventListFragment);
                    setTextColors(rbActivity);
                    setTitleBgIsShow(3);
                    setActivityTitle(rbActivity.getText().toString());
                    break;
            }
        }
    }

    /**获取个人信息**/
    private void initQueryPersonalInfo(){
		// Called when the drawer has no cached profile. It shows a loading indicator, which is
		// dismissed on both success and failure.
		String urlStr = "/lls/queryPersonalInfo/{token}";
		urlStr = urlStr.replace("{token}",
				AppCache.getInstance(mContext).getLoginInfo().getToken());
		showLoading();
		OkHttpTaskManager.addTask(urlStr, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				RetUserInfo retUserInfo = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					retUserInfo = gson.fromJson(result,RetUserInfo.class);
				} catch (Exception e) {
					toast("数据解析出错了");
				}

				if (retUserInfo != null) {
					// Code 1 saves the user and redraws the drawer, which now takes the cached
					// branch. Other codes and parse failures leave the drawer as it is.
					if (retUserInfo.getResult().getCode() == 1) {
						// 保存信息
						AppCache.getInstance(mContext).saveUserInfoEntity(retUserInfo.getUser());
						setDrawerUerInfo();
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();

			}

		});
	}

	/**
	 * 查询邀请分享内容
	 */
	private void queryInviteFlow() {
		// The result goes into the queryInviteFlowModel field. If parsing throws, the field keeps
		// whatever an earlier call stored, and that value is still checked below.
		String urlStr = "/lls/queryInviteFlow";
		Map<String,String> map = new HashMap<>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		map.put("iosAndroid","ANDROID");
		showLoading();
		OkHttpTaskManager.addTask(urlStr, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					queryInviteFlowModel = gson.fromJson(result, QueryInviteFlowModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (queryInviteFlowModel != null) {
					if (queryInviteFlowModel.getResult().getCode() == 1) {

						// 第三方分享
						showShare(true,NAME_OF_SHARE,queryInviteFlowModel);

					} else if (queryInviteFlowModel.getResult().getCode() == 90000) {
						// Flag 13 makes mTokenHandler repeat this request, and then the share,
						// after the new login.
						tokenFlag = 13;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}

	/**
	 * Set by the three share rows in onClick and read by queryInviteFlow, showShare and
	 * gatherShareStatus.
	 */
	public String NAME_OF_SHARE = "";

	private QueryInviteFlowModel queryInviteFlowModel = null;

	/**
	 ** showShare方法用于显示第三方分享菜单
	 *
	 * @param silent 分享时是否弹出Editer
	 * @param platform    要分享到的平台的名称
	 * */
	private void showShare(boolean silent, String platform,QueryInviteFlowModel queryInviteFlowModel) {
		// Every link field uses the server's share URL with "/URL" appended; title, text and image
		// come from the same share block.
		final OnekeyShare oks = new OnekeyShare();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(queryInviteFlowModel.getList().getShare().getShareTitle());

		// text是分享文本，所有平台都需要这个字段
		oks.setText(queryInviteFlowModel.getList().getShare().getShareContent());

		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(queryInviteFlowModel.getList().getShare().getShareUrl()+ "/URL");

		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和LinkedIn支持此字段
		oks.setImageUrl(queryInviteFlowModel.getList().getShare().getShareImg());
		// A music URL is set only for Wechat.NAME.
		if (NAME_OF_SHARE.equals(Wechat.NAME)) {
			oks.setMusicUrl(queryInviteFlowModel.getList().getShare().getShareUrl()+ "/URL");
		}

		// titleUrl是标题的网络链接，QQ和QQ空间等使用,用于微信分享
		oks.setTitleUrl(queryInviteFlowModel.getList().getShare().getShareUrl()+ "/URL");

		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(com.qiushui.blurredview.R.string.app_name));

		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(queryInviteFlowModel.getList().getShare().getShareUrl()+ "/URL");

		// 是否分享时弹出Editer
		oks.setSilent(silent);
		oks.disableSSOWhenAuthorize();
		// platform要分享的平台的名称
		if (platform == null) {
			DialogUtils
					.getInstance()
					.showThreeDialog(MainPageAty.this, mContext,
							getString(R.string.str_share_params_invalid));
		}
		oks.setPlatform(platform);

		// 执行图文分享
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {

			}

			@Override
			public void onComplete(Platform arg0, int arg1,
								   HashMap<String, Object> arg2) {
				//收集分享成功标识
				gatherShareStatus(1);
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				//收集分享失败标识
				gatherShareStatus(0);
			}
		});

		oks.show(MainPageAty.this);
	}

	/**
	 * 收集分享状态
	 * @param shareStatus
	 */
	private void gatherShareStatus(int shareStatus){
		// Maps the platform to a share id: WechatMoments.NAME gives 1, Wechat.NAME 2 and QQ.NAME
		// 3; anything else sends 0.
		int shareCode = 0;
		if (NAME_OF_SHARE.equals(WechatMoments.NAME)) {
			shareCode = 1;
		} else if (NAME_OF_SHARE.equals(QQ.NAME)) {
			shareCode = 3;
		} else if (NAME_OF_SHARE.equals(Wechat.NAME)) {
			shareCode = 2;
		}
		String urlStr = "/lls/addShareLog";
		Map<String,String> map = new HashMap<>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		map.put("shareState",String.valueOf(shareStatus));
		map.put("shareId", String.valueOf(shareCode));
		// shareType is always "-2" for shares made from the drawer.
		map.put("shareType","-2");

		OkHttpTaskManager.addTask(urlStr, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				try {
					LogUtils.e("分享成功",result);

					Gson gson = GsonUtil.getInstance().buildGson();
					RetShareGold retShareGold = gson.fromJson(result,RetShareGold.class);
					// The parsed result is checked for code 1 but nothing follows; parse errors
					// are caught and printed.
					if (retShareGold.getResult().getCode() == 1) {

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void taskResultFail(int status, String result) {

			}
		});
	}
}
