/*
 * Base activity for the app's screens. onCreate installs a shared drawer layout with a title bar
 * and a content container, and subclasses add their own layout through setContentLayout, which
 * then runs their findViewById, initListener and initView hooks in that order. The title bar's
 * text, buttons and background follow fragIndex, which setActivityTitle(int) and setTitleBgIsShow
 * set and the setLeftBtnShows, setRightBtnShows and related methods read. Tapping a drawer row
 * only records drawerIndex and closes the drawer, and DrawerLayoutListener starts the matching
 * screen once closing finishes. Share rows store the chosen platform in NAME_OF_SHARE, fetch share
 * links from the server, open the share panel and log the outcome.
 */
package fennotec.lls.ui.aty.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solnezo.MobelWlan.CheckNetwork;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.selfservice.InviteFlowInfoRltEntity;
import fennotec.lls.bean.selfservice.ShareLinksEntity;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.user.LocalPushAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.aty.WelcomeAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.fgm.DevelopUserPageFragment;
import fennotec.lls.ui.fgm.EventListFragment;
import fennotec.lls.ui.fgm.GoldMainFragment;
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.SystemBarTintManager;
import fennotec.lls.module.onekeyshare.OnekeyShare;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * Every screen subclass extends this activity; it implements OnClickListener so one onClick serves
 * all drawer views, and subclasses must supply the three view hooks that setContentLayout runs.
 */
@NBSInstrumented
public abstract class BaseAty extends AppCompatActivity implements android.view.View.OnClickListener {

    public LinearLayout layout_info;
	
	/*********************************** 底部按钮区域 ******************************************/
	/**
	 * context
	 */
	protected Context mContext;
	/**
	 * 首页
	 */
	protected static final int FRAG_HOMEPAGE = 0x1;
	/**
	 * 金币家园
	 */
	protected static final int FRAG_GOLDMAIN = 0x2;
	/**
	 * 优惠
	 */
	protected static final int FRAG_EVENT = 0x3;
	/**
	 * 个人
	 */
	protected static final int FRAG_USER = 0x4;
	/**
	 * 抽屉
	 */
	public DrawerLayout mDrawerLayout;
	/**
	 * 标题下方背景
	 */
	public static ImageView title_bg;
	/**
	 * This instance's own title background; the static title_bg points at whichever instance
	 * published its view last, while this field is assigned only in onCreate and keeps this
	 * instance's view.
	 */
	private ImageView mTitleBg;
	/**
	 * 基本布局
	 */
	protected LinearLayout baseLayout = null;

    private SystemBarTintManager mTintManager;
	/**
	 * 右按钮
	 */
	protected Button rightBtn = null;
	/**
	 * 标题栏部分
	 */
	public static RelativeLayout titleLayout = null;
	/**
	 * Counterpart of mTitleBg for the title bar, compared against the static titleLayout in
	 * onDestroy.
	 */
	private RelativeLayout mTitleLayout = null;
	/**
	 * Static, so it lives as long as the process; it is false only until the first BaseAty in a
	 * fresh process runs onCreate.
	 */
	private static boolean sProcessStarted = false;
	/**
	 * True when this instance got saved state while sProcessStarted was still false, meaning the
	 * state outlived the process that saved it; read in onRestoreInstanceState.
	 */
	private boolean restoredAfterProcessDeath = false;
	/**
	 * 左按钮
	 */
	protected Button leftBtn = null;
	/**
	 * 标题栏文字
	 */
	protected TextView titleTv = null;
	/**
	 * 标题栏左小标题
	 */
	protected TextView tv_baseLeft = null;
	/**
	 * 手势检测
	 */
	protected GestureDetector mGestureDetector;
	/**
	 * 是否需要手势返回
	 */
	protected boolean mNeedBackGesture = false;
    
    
    /**
     * 进度条
     */
    protected WgtBaseLoading wgtBaseLoading;

	private Dialog loadingDialog = null;

	private int resId = 0;
	/**
	 * Season value chosen by initVariable from month and day, in the range 1 to 5.
	 */
	private int tempResId = 0;


	/**
	 * Current page, one of the FRAG_ constants; it stays 0 until setActivityTitle(int) or
	 * setTitleBgIsShow sets it.
	 */
	protected int fragIndex = 0;
	/**
	 * 上次tab点击时间
	 */
	private long lastTabClickTime = 0;

	/**
	 * Platform name of the last share row tapped; it starts empty, is set in onClick, and is read
	 * later by showShare and addShareLog once the network reply arrives.
	 */
	public String NAME_OF_SHARE = "";

	private int goldMainNewClickSplit = 0;
	
	/**
	 * Only permission results carrying this code reach execMethodAfterPermissions, so subclasses
	 * must pass it when they request permissions.
	 */
	private static final int REQUEST_CODE = 123;
	
	/**
	 * -1 means no navigation is pending; otherwise it holds the view id of the tapped drawer row
	 * until onDrawerClosed consumes it and resets it.
	 */
	public int drawerIndex = -1;
	
	/**
	 * 红点的图标
	 */
	protected TextView tv_rightBtnTips;
	
	/**
	 * Set once in onCreate; month is 1-based because Calendar.MONTH counts from 0.
	 */
	int day, month;

    private RelativeLayout warnContainerLayout;

    /**
     * 侧滑上半部分
     */
    protected RelativeLayout rl_rm_1, rl_rm_2, rl_rm_3, rl_rm_4, rl_rm_5, rl_rm_6, rl_rm_7;
    protected LinearLayout fl_residemenu;
    protected ImageView iv_rm_push;
    protected ImageView iv_rm_userpic;
    protected TextView tv_rm_username, tv_rm_usernumber;

    /**
     * 侧滑下半资料
     */
    protected RelativeLayout rl_resideshare_moments, rl_resideshare_qq, rl_resideshare_wechat;
	
	/*********************************** ActivtiyFlow ******************************************/

	/* const area */
	
	public NewBaseFragment currentFragment;
	
	public GoldMainFragment goldMainFragment;
	
	public EventListFragment eventListFragment;
	
	public DevelopUserPageFragment userPageNewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// A non-null bundle while sProcessStarted is still false means the system is recreating
		// this activity in a new process; a bundle after a configuration change in the same
		// process leaves this false.
		restoredAfterProcessDeath = savedInstanceState != null && !sProcessStarted;
		sProcessStarted = true;
        // The drawer base layout must be set before the V.f lookups below, which search it by id.
        setContentView(R.layout.aty_drawer_base);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setColorBarForDrawer(ContextCompat.getColor(this, R.color.white)); // 调整状态栏颜色
        // From API 23 the status bar icons are drawn dark to suit the white bar, and the layout is
        // allowed to extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mDrawerLayout = (DrawerLayout) V.f(this, R.id.dl_base);
        layout_info = (LinearLayout) V.f(this, R.id.layout_info);
        baseLayout = (LinearLayout) V.f(this, R.id.base_container);
        mTitleLayout = (RelativeLayout) V.f(this, R.id.titleLayout);
        mTitleBg = (ImageView) V.f(this, R.id.title_bg);
        // Publish this instance's title views through the static fields; onResume repeats this so
        // they follow the activity in front.
        titleLayout = mTitleLayout;
        title_bg = mTitleBg;
        titleTv = (TextView) V.f(this, R.id.titleTv);
        leftBtn = (Button) V.f(this, R.id.leftBtn);
        rightBtn = (Button) V.f(this, R.id.rightBtn);
        tv_baseLeft = (TextView) V.f(this, R.id.tv_baseLeft);
        tv_rightBtnTips = (TextView) V.f(this, R.id.tv_rightBtnTips);
        warnContainerLayout = (RelativeLayout) V.f(this, R.id.warnContainerLayout);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.transparent_half_6f));
        
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 默认为禁止拉出侧滑
        
        // month and day must be set before initVariable, which reads them.
        Calendar cal = Calendar.getInstance();
		month = cal.get(Calendar.MONTH) + 1;
		day = cal.get(Calendar.DATE);  
		
		initVariable();

        // Drawer views must be found before setDrawerViewListener attaches listeners to them.
        findDrawerViewId();

        setDrawerViewListener();

        // Starting the tab timer here means a repeated gold tab tap within 2 seconds of creation
        // does not refresh.
        lastTabClickTime = System.currentTimeMillis();
	}

    /**
     * Looks up a window flag by reflection and toggles it with setExtraFlags(value, mask): passing
     * the flag as value sets it, passing 0 clears it, and the mask limits the change to that bit.
     * Returns true only when every reflective step succeeded; on a window class without these
     * members the exception is swallowed and false is returned.
     */
    public static boolean setStatusBarLightModeOnMIUI(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads a static bit and the window's private flag word from WindowManager.LayoutParams, ORs
     * the bit in for dark or masks it out for light, and writes the word back; returns false, with
     * the exception swallowed, if any of these fields is missing.
     */
    public static boolean setStatusBarLightModeOnFlyme(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the params returned by getAttributes has no effect until they are
                // passed back through setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 初始化控件
     */
    private void findDrawerViewId() {
        fl_residemenu = V.f(this, R.id.fl_residemenu);
        iv_rm_userpic = V.f(this, R.id.iv_rm_userpic);
        tv_rm_username = V.f(this, R.id.tv_rm_username);
        tv_rm_usernumber = V.f(this, R.id.tv_rm_usernumber);

        layout_info = V.f(this, R.id.layout_info);

        rl_rm_1 = V.f(this, R.id.rl_rm_1);
        rl_rm_2 = V.f(this, R.id.rl_rm_2);
        rl_rm_4 = V.f(this, R.id.rl_rm_4);
        rl_rm_5 = V.f(this, R.id.rl_rm_5);
        rl_rm_6 = V.f(this, R.id.rl_rm_6);
        rl_rm_7 = V.f(this, R.id.rl_rm_7);


        iv_rm_push = V.f(this, R.id.iv_rm_push);

        rl_resideshare_moments = V.f(this, R.id.rl_resideshare_moments);
        rl_resideshare_qq = V.f(this, R.id.rl_resideshare_qq);
        rl_resideshare_wechat = V.f(this, R.id.rl_resideshare_wechat);

        // This listener is what turns a drawer row tap into navigation once the drawer has closed.
        mDrawerLayout.setDrawerListener(new BaseAty.DrawerLayoutListener());

    }

    /**
     * 设置监听器
     */
    private void setDrawerViewListener() {
        // All drawer views share this activity as their listener, so onClick dispatches on the
        // view id.
        iv_rm_userpic.setOnClickListener(this);

        rl_rm_1.setOnClickListener(this);
        rl_rm_2.setOnClickListener(this);
        rl_rm_4.setOnClickListener(this);
        rl_rm_5.setOnClickListener(this);
        rl_rm_6.setOnClickListener(this);
        rl_rm_7.setOnClickListener(this);
        

        iv_rm_push.setOnClickListener(this);

        rl_resideshare_moments.setOnClickListener(this);
        rl_resideshare_qq.setOnClickListener(this);
        rl_resideshare_wechat.setOnClickListener(this);
    }

    @Override
	protected void onResume() {
		super.onResume();
		// Re-point the static title views at this instance whenever it comes to the front, since
		// another BaseAty may have taken them meanwhile.
		titleLayout = mTitleLayout;
		title_bg = mTitleBg;
    }
    
    @Override
    protected void onDestroy() {
        // Closes any open loading dialog before the window goes away.
        dismissLoading();
        // Clear the static references only if they still point at this instance's views; if
        // another activity resumed since, its views stay published.
        if (titleLayout == mTitleLayout) {
            titleLayout = null;
        }
        if (title_bg == mTitleBg) {
            title_bg = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("msg", "BaseAty:onStop");
    }

    protected void setContentLayout(int layoutResID) {
		// Inflated with no parent, so the root's own layout attributes are dropped; explicit
		// MATCH_PARENT params make it fill the container instead.
		View childrenView = getLayoutInflater().inflate(layoutResID, null);
		childrenView.setLayoutParams(new
                android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		baseLayout.addView(childrenView);
		// The hooks run after the content is attached and in this order, so subclasses find their
		// views before wiring listeners and filling them.
		findViewById();
		initListener();
		initView();
	}
	
	/**
	 * 设置fragIndex
	 * 
	 * @param fragIndex
	 */
	protected void setActivityTitle(int fragIndex) {
		// Only records the page; the title bar is not refreshed until setTitleText or the show
		// methods run.
		this.fragIndex = fragIndex;
	}

	/**
	 * 设置标题栏文字
	 */
	protected void setActivityTitle(String title) {
		titleTv.setText(title);
	}

	/**
	 * 刷新标题栏
	 */
	public void setTitleText() {
		// Indexes other than 1 to 4, including the initial 0, leave the current text unchanged.
		switch (fragIndex) {
			case FRAG_HOMEPAGE:// 流流顺
				titleTv.setText("流流顺");
				break;
			case FRAG_GOLDMAIN:// 淘金币
				titleTv.setText("淘金币");
				break;
			case FRAG_EVENT:// 优惠
				titleTv.setText("优惠");
				break;
			case FRAG_USER:// 个人
				titleTv.setText("个人");
				break;
			default:
				break;
		}
	}

	public void setLeftBtnShows() {
		if (fragIndex == FRAG_HOMEPAGE)
			leftBtn.setVisibility(View.VISIBLE);
		else
			leftBtn.setVisibility(View.INVISIBLE);
	}

	public void setLeftTextViewShows() {
		if (fragIndex == FRAG_EVENT) {
			tv_baseLeft.setVisibility(View.VISIBLE);
			// The check reads one cache entry, but the shown text comes from LLSCache's current
			// city; when the entry is null the label is shown with whatever text it already had.
			if (SDKTools.getCacheString("eventListCityName") != null)
				tv_baseLeft.setText(LLSCache.getInstance().getCurrentCityName());
		} else
			tv_baseLeft.setVisibility(View.INVISIBLE);
	}
	
	public void setRightBtnShows() {
		boolean isShow = false;
		switch (fragIndex) {
			case FRAG_HOMEPAGE:
				isShow = true;
				break;
			case FRAG_GOLDMAIN:
				isShow = true;
				break;
			case FRAG_EVENT:
					isShow = false;
				break;
			case FRAG_USER:
				isShow = false;
				break;
			default:
				isShow = false;
				break;
		}
		// Visible only for the home and gold pages; the icon is the message list on home and the
		// FAQ icon on every other page, even when the button is hidden.
		rightBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
		rightBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, fragIndex == FRAG_HOMEPAGE ? R.mipmap.iv_mpn_msglist : R.mipmap.iv_mpn_faq));
	}

	public void setRightBtnTipsShows() {
	}
	
	/**
	 * 获得标题栏文字
	 * 
	 * @return
	 */
	protected String getActivityTitle() {
		return titleTv.getText().toString();
	}

	/**
	 * 隐藏或者显示整个标题栏
	 * 
	 * @param isHide
	 */
	protected void setTitleLayoutHide(boolean isHide) {
		// Both views take the same visibility: GONE when hiding and VISIBLE when showing.
		mTitleLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
		mTitleBg.setVisibility(!isHide ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置标题栏背景
	 */
	protected void setTitleLayoutBackground(int drawableId) {
		mTitleBg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, drawableId));
	}

	@Override
	public Resources getResources() {
		// Each call resets the resources to a default Configuration, so fields such as the font
		// scale ignore the user's system setting; this runs every time any code asks this activity
		// for resources.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 设置标题栏是否隐藏
	 * 
	 * @param isShow
	 */
	protected void setTitleLayoutShow(boolean isShow) {
		// INVISIBLE keeps the title bar's space in the layout, unlike setTitleLayoutHide, which
		// uses GONE.
		mTitleLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * 设置标题区域是否隐藏
	 * 
	 * @param isShow
	 */
	protected void setTitleImgShow(boolean isShow) {
		mTitleBg.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 设置告警Layout显示
	 * 
	 * @param isShow
	 */
	protected void setWarnLayoutShow(boolean isShow) {
		// Only ever shows the warning container; passing false leaves it as it is.
		if (isShow) {
			warnContainerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置左按钮是否隐藏
	 * 
	 * @param isShow
	 */
	protected void setLeftButtonShow(boolean isShow) {
		// Only hides the button; passing true does not make it visible again.
		if (isShow == false) {
			leftBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置右按钮是否隐藏
	 * 
	 * @param isShow
	 */
	protected void setRightButtonShow(boolean isShow) {
		if (isShow == false) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置右按钮红点是否隐藏
	 * 
	 * @param isShow
	 */
	protected void setRightButtonTipsShow(boolean isShow) {
	}

	/**
	 * Runs from setContentLayout once the subclass layout is attached; it takes no argument, so it
	 * does not override Activity.findViewById(int).
	 */
	protected abstract void findViewById();

	protected abstract void initListener();

	protected abstract void initView();

	public void toast(String text) {
		NDOToast.showToast(text);
	}

	public void toast(int textId) {
		NDOToast.showToast(textId);
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that SDKTools reports as fast repeats are dropped, and the instrumentation exit
        // call is still made so enter and exit stay paired.
        if (SDKTools.isFastDoubleClick()) {
        	NBSActionInstrumentation.onClickEventExit();
        	return;
		}	
		switch (v.getId()) {
            case R.id.iv_rm_userpic:
                startActivity(new Intent(BaseAty.this, UserInfoNewAty.class));
                break;
            // Each share row records its platform and fetches share links; the share panel opens
            // only after the server replies.
            case R.id.rl_resideshare_moments:
                // 朋友圈
                NAME_OF_SHARE = WechatMoments.NAME;
                queryInviteFlowInfo();
                break;
            case R.id.rl_resideshare_qq:
                // QQ
                NAME_OF_SHARE = QQ.NAME;
                queryInviteFlowInfo();
                break;
            case R.id.rl_resideshare_wechat:
                NAME_OF_SHARE = Wechat.NAME;
                queryInviteFlowInfo();
                break;
            // Drawer rows only record the tapped row and close the drawer; the new screen is
            // started in onDrawerClosed after closing finishes.
            case R.id.rl_rm_1:
            	drawerIndex = R.id.rl_rm_1;
				CommonTasks.getInstance().uploadUserDataLog ("VISIT_ZCL_PUSH", "1");
            	closeDrawerView();
                break;
            case R.id.rl_rm_2:
            	drawerIndex = R.id.rl_rm_2;
				CommonTasks.getInstance().uploadUserDataLog ("VISIT_ZCL_SYBZ", "1");
            	closeDrawerView();
                break;
            case R.id.rl_rm_4:
            	drawerIndex = R.id.rl_rm_4;
				CommonTasks.getInstance().uploadUserDataLog ("VISIT_ZCL_SZ", "1");
            	closeDrawerView();
                break;
            case R.id.rl_rm_5:
            	drawerIndex = R.id.rl_rm_5;
            	closeDrawerView();
                break;
        	case R.id.rl_rm_6:
        		drawerIndex = R.id.rl_rm_6;
            	closeDrawerView();
        		CommonTasks.getInstance().uploadUserDataLog ("VISIT_ZCL_JTWIFI", "1");
            	break;
			case R.id.rl_rm_7:
				drawerIndex = R.id.rl_rm_7;
				CommonTasks.getInstance().uploadUserDataLog ("VISIT_ZCL_YJFK", "1");
				closeDrawerView();
				break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
	}
	
	private void closeDrawerView() {
		// closeDrawer is called only when the left drawer is open, since that is the drawer
		// onDrawerClosed acts on.
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
	}

	/**
	 * @param from
	 * @param to
	 */
	public void switchFragment(NewBaseFragment from, NewBaseFragment to) {
		LogUtils.e("from: " + from + "  to: " + to);
		
        // 重复点击金币家园且距上次刷新已超过2秒时
        // 刷新金币家园
		if ((from == GoldMainNewFragment.getInstance()) && (to == GoldMainNewFragment.getInstance())) {
            if ((System.currentTimeMillis() - lastTabClickTime) >= 2000) {
                GoldMainNewFragment.getInstance().refreshGarden();

                lastTabClickTime = System.currentTimeMillis();
            }
        }
		// When from and to are the same no transaction starts; a null target is ignored and
		// currentFragment stays unchanged.
		if (from != to) {
			if (to != null) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

				// The first switch to a fragment adds it into ll_mainpage; later switches only
				// show it, so hidden fragments keep their state and views.
				if (!to.isAdded()) { // 如果未添加在activity
					// commitAllowingStateLoss lets the switch commit after state has been saved
					// without throwing, at the cost that the change may be lost if the activity is
					// restored.
					transaction.hide(from).add(R.id.ll_mainpage, to).commitAllowingStateLoss();
				} else {
					transaction.hide(from).show(to).commitAllowingStateLoss();
				}
				currentFragment = to;
			}
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the hidden view keeps its space; null views are skipped.
	 */
	private void setViewInVisible(View view, boolean isVisible) {
		if (view != null) {
			view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 判断当前页面是否显示title_bg图片
	 * 
	 * @param pageIndex
	 */
	protected void setTitleBgIsShow(int pageIndex) {
		// The page becomes fragIndex, which the left button and the city name follow. Home and
		// FRAG_USER draw their own title background, so they hide title_bg; the other tabs show it.
		fragIndex = pageIndex;
		setLeftBtnShows();
		setLeftTextViewShows();
		switch (fragIndex) {
			// 0 is fragIndex's starting value and is handled like the home page.
			case 0:
			case FRAG_HOMEPAGE:
			case FRAG_USER:
				setViewInVisible(mTitleBg, false);
				break;
			default:
				setViewInVisible(mTitleBg, true);
				break;
		}
		// The title bar is INVISIBLE on the user page and visible on every other page.
		setTitleLayoutShow(pageIndex == FRAG_USER ? false : true);
	}

	/*
	 * 根据月份日期进行ResId赋值
	 */
	private void initVariable() {
		// March to May gives 1, June to August gives 2, and September to November gives 3; the
		// winter months are split below.
		if (month == 3 || month == 4 || month == 5)
			tempResId = 1;
		if (month == 6 || month == 7 || month == 8)
			tempResId = 2;
		if (month == 9 || month == 10 || month == 11)
			tempResId = 3;
		// The if below is the body of this unbraced if, so it is reached only in months 12, 1 and
		// 2: 15 January gives 5, 10 February gives 5, 20 February gives 4, and any December day
		// gives 4.
		if (month == 12 || month == 1 || month == 2)

            if ((month == 1 && day <= 31) || (month == 2 && day <= 11))
				tempResId = 5;
			else
				tempResId = 4;
		
	}

	/**
	 * dialog.show()
	 */
	public void showLoading() {
		// The loading widget is created once per activity and then reused; an exception while
		// showing it is swallowed, so the caller carries on.
		try {
			if (wgtBaseLoading == null)
				wgtBaseLoading = new WgtBaseLoading(this);
			wgtBaseLoading.createProgressDialog();
		} catch (Exception e) {
		}
	}

	/**
	 * dialog.dismiss()
	 */
	public void dismissLoading() {
		// Does nothing if showLoading never ran; onDestroy, the network callbacks and the
		// net-check handler all call it.
		try {
			if (wgtBaseLoading != null) {
				wgtBaseLoading.cancelLoadingProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Only the first result is checked, so a request for several permissions proceeds
                // when the first one alone is granted.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意授权
                    execMethodAfterPermissions();
                } else {//用户拒绝授权
                	// The message names the first permission, or no name when the array is empty.
                	toast("获取" + (permissions != null && permissions.length > 0 ? permissions[0] : "") + "权限被拒绝");
                }
                break;
                
        	default:
        		// Other request codes go to the superclass, so their normal dispatch is kept.
        		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        		break;
        }
    }

	/**
	 * 权限获取成功后的方法
	 * 需要具体页面重写自己实现
	 */
	public void execMethodAfterPermissions() {
	};

	/**
	 * 
	 * Method Name : checkDeviceHasNavigationBar Description : 判定当前设备是否有虚拟按键
	 * 
	 * @param context
	 * @return
	 */
	public boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		// Starts from the platform's config_showNavigationBar resource, or false if that id is not
		// found.
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			// The qemu.hw.mainkeys system property then overrides it: "1" gives false and "0"
			// gives true, while any other value or a reflection failure keeps the resource value.
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;

	}

	/**
	 * Created lazily on the first check and reused for every later one.
	 */
	private Handler mCheckNetHandler = null;

	/**
	 * Shows the loading dialog, then starts CheckNetwork, which reports through mCheckNetHandler;
	 * the handler closes the dialog and opens the home wifi login screen.
	 */
	private void initWifiDoor() {
		// 先显示loading,表示处于获取状态
		showLoading();

		if (mCheckNetHandler == null) {
			initCheckNetHandler();
		}

		CheckNetwork ck = new CheckNetwork(mContext, mCheckNetHandler);

		/**
		 * what返回值
		 * 0--》检测状态
		 * 3--》服务器获取不到
		 * 4--》网络未连接
		 * 5--》wifi已连接，可以拨号
		 * 6--》已经拨号
		 * 7--》已经通过其他wifi通上互联网
		 * 8--》内网不通，外网通
		 */
		ck.getNetState();
	}

	private void initCheckNetHandler() {
		// A Handler built without a Looper binds to the calling thread's looper; this runs from
		// onDrawerClosed, so messages are handled on the main thread.
		mCheckNetHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissLoading();
				Intent mIntent = new Intent();
				mIntent.putExtra("isMainPage", true);
				// Whatever the what value, the dialog is dismissed and HomeWifiLoginAty opens with
				// isMainPage set; the cases only log, except 6, which also adds isSkipHMWFLogin.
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
						// 带上wifi参数跳转到提交认证页面
						mIntent.putExtra("isSkipHMWFLogin", true);
						LogUtils.e("msg", "已经拨号");
						break;
					case 7:
						LogUtils.e("msg", "已经通过其他wifi连接上互联网");
						break;
					case 8:
						LogUtils.e("msg", "内网不通，外网通，其他异常情况");
						break;

					default:
						break;
				}

				mIntent.setClass(mContext, HomeWifiLoginAty.class);
				startActivity(mIntent);
			}

		};
	}

	public void showShare(boolean silent, String platform, ShareLinksEntity shareLinksEntity) {

		OnekeyShare oks = new OnekeyShare();

		oks.setTitle(shareLinksEntity.getShareTitle());
		oks.setText(shareLinksEntity.getShareContent());
		// Each link field gets the same share URL with the /URL suffix appended.
		oks.setUrl(shareLinksEntity.getShareUrl() + "/URL");// 微信用的
		oks.setImageUrl(shareLinksEntity.getShareImg());
        // The music URL is set only when the remembered platform is Wechat.
        if (NAME_OF_SHARE.equals(Wechat.NAME)) {
            oks.setMusicUrl(shareLinksEntity.getShareUrl() + "/URL");
        }
		oks.setTitleUrl(shareLinksEntity.getShareUrl() + "/URL");// qq需要
		oks.setSite(getString(R.string.app_name));// QQ空间需要
		oks.setSiteUrl(shareLinksEntity.getShareUrl() + "/URL");// QQ空间需要
		oks.setSilent(silent);
		oks.disableSSOWhenAuthorize();
		if (platform == null) {
			DialogUtils.getInstance().showThreeDialog(this, mContext, getString(R.string.str_share_params_invalid));
		}
		
		oks.setPlatform(platform);
		// Completion logs status "1" and cancellation logs "0", while errors log nothing.
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable arg2) {
			}

			@Override
			public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
				String plaName = platform.getName();
				// 分享成功的处理代码
				addShareLog("1");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				addShareLog("0");
			}
		});

		oks.show(this);

	}
	
	/**
	 * Maps the remembered platform to a fixed share id, leaving it empty for any other name, and
	 * sends the log; a reply that parses with response code 0 sets LLS.isNeedRefreshGoldAcache,
	 * while parse errors or failures leave it unchanged.
	 */
	private void addShareLog(String shareStatus) {
		String shareId = "";
		if (WechatMoments.NAME.equals(NAME_OF_SHARE)) {
			shareId = "10";
		}else if (Wechat.NAME.equals(NAME_OF_SHARE)) {
			shareId = "11";
		}else if (QQ.NAME.equals(NAME_OF_SHARE)) {
			shareId = "12";
		}
		CommonTasks.getInstance().addShareLog(shareId, shareStatus).addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int status, String result) {
				BaseResult baseResult = null;
				try {
					baseResult = SDKTools.parseJson(result, BaseResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (baseResult != null && baseResult.getHead().getRespCode() == 0) {
					LLS.isNeedRefreshGoldAcache = true;
				}
			}

			@Override
			public void taskResultFail(int status, String result) {

			}
		});
	}

	/**
	 * 设置Flyme状态栏图标深色模式
	 */
	public static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
		// Same steps as setStatusBarLightModeOnFlyme, except that a reflection failure prints its
		// stack trace before false is returned.
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * An inner class, so it can read and reset the activity's drawerIndex and start activities
	 * from it.
	 */
	public class DrawerLayoutListener implements DrawerLayout.DrawerListener{

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			// A clickable drawer consumes touches on its empty areas, so they do not fall through
			// to the content below.
			if (drawerView != null) {
				drawerView.setClickable(true);
			}
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			// Runs the navigation recorded by onClick only after the drawer has fully closed, then
			// resets drawerIndex to -1, so a later close with no tap does nothing.
			if (drawerIndex != -1){
				switch (drawerIndex) {
	            case R.id.rl_rm_1:
	                startActivity(new Intent(BaseAty.this, LocalPushAty.class));
	                break;
	            case R.id.rl_rm_2:
	                 startActivity(new Intent(BaseAty.this, CommonWapAty.class).putExtra("wapCode", 1005));
	            	break;
	            case R.id.rl_rm_4:
	                startActivity(new Intent(BaseAty.this, ActSetting.class));
	            	break;
	            case R.id.rl_rm_5:
	                 Intent mIntent = new Intent(BaseAty.this, CommonWapAty.class);
	                 mIntent.putExtra("wapCode", 1018);
	                 startActivity(mIntent);
	            break;
	        	case R.id.rl_rm_6:
					// This row starts no activity directly; it runs the network check, whose
					// handler opens the login screen.
					initWifiDoor();
	            	break;
				case R.id.rl_rm_7:
	            		startActivity(new Intent(BaseAty.this, MyOpinionAty.class));
					
					break;
	            default:
	            	break;
				}
				drawerIndex = -1;
			}
		}

		@Override
		public void onDrawerStateChanged(int newState) {
		}
	}

    /**
     * Posts a QueryInviteFlowInfo request and, when the reply parses with response code 0 and a
     * body, opens the share panel silently for NAME_OF_SHARE with the returned links. Loading is
     * dismissed on both success and failure, and a parse error or non-zero code ends with no
     * message.
     */
    private void queryInviteFlowInfo() {
        showLoading();

        OkHttpTaskManager.addRootUrl(InterfaceConfig.POST_URL).addModuleName("/lls-self-service").addPostUrl("/selfInviteFlowIndex/queryInviteFlowInfo").addJsonData(SDKTools.getSimpleReqJsonData("QueryInviteFlowInfo", null)).addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                InviteFlowInfoRltEntity entity = null;
                try {
                    entity = SDKTools.parseJson(result, InviteFlowInfoRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null && entity.getHead().getRespCode() == 0 && entity.getBody() != null) {// 正常
                    ShareLinksEntity shareLinksEntity = entity.getBody().getShare();
                    showShare(true, NAME_OF_SHARE, shareLinksEntity);
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }

        });
    }
    
    /**
     * When saved state is restored after process death, WelcomeAty is started on top. The
     * restored activity stays in the stack underneath it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag was computed in onCreate before sProcessStarted was set, so only the first
        // BaseAty created in a new process can see it true.
        if (restoredAfterProcessDeath) {
            Intent mIntent = new Intent(LLS.getContext(), WelcomeAty.class);
            startActivity(mIntent);
        }
    }
}
