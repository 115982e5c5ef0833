/*
 * Builds the home screen fragment. It wraps an inflated layout in a pull-to-refresh scroll view
 * that shows a balance and credit ball, a circular remaining-flow bar, a menu grid, activity and
 * game grids and an endless auto-scrolling banner. initData starts five independent network
 * requests. Some callbacks chain further work: balance leads to the merged-window request and then
 * the popup check, and menu leads to activities and then games. All requests share one retry path:
 * on server code 90000 a request records its id in tokenFlag and hands mTokenHandler to
 * LoginOutTimeUtil.login, and that handler re-runs the request matching tokenFlag.
 */
package fennotec.lls.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fennotec.lls.LLS;
import fennotec.lls.UrlConfig;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.flow.FlowBallEntity;
import fennotec.lls.bean.base.flow.MainBalanceEntity;
import fennotec.lls.bean.base.flow.MainFlowEntity;
import fennotec.lls.bean.base.flow.MainFlowList3Model;
import fennotec.lls.bean.base.flow.MaincreditEntity;
import fennotec.lls.bean.base.flow.MainflowlistEntity;
import fennotec.lls.bean.base.redbag.RedbagHomeEntity;
import fennotec.lls.bean.base.tribe.CheckTribeUserEntity;
import fennotec.lls.module.jyf.homepage.HomeMainActInfoEntity;
import fennotec.lls.module.jyf.homepage.HomeMainActInfoResult;
import fennotec.lls.module.jyf.homepage.HomeMainBannerEntity;
import fennotec.lls.module.jyf.homepage.HomeMainBannerResult;
import fennotec.lls.module.jyf.homepage.HomeMainGoldGameEntity;
import fennotec.lls.module.jyf.homepage.HomeMainGoldGameResult;
import fennotec.lls.module.jyf.homepage.HomeMenuInfoEntity;
import fennotec.lls.module.jyf.homepage.HomeMenuInfoResult;
import fennotec.lls.module.jyf.homepage.MainMergeWindowEntity;
import fennotec.lls.module.jyf.homepage.WindowListEntity;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshScrollView;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.NetWorkUtils;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.gold.league.FirstEntryPanGold;
import fennotec.lls.ui.activity.gold.league.GlMyLeagueAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.home.HomeGoldGame;
import fennotec.lls.ui.activity.jyf.home.HomeMenuWap;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeWebViewAty;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.adapter.HomePageActAdp;
import fennotec.lls.ui.adapter.HomePageGoldGameAdp;
import fennotec.lls.ui.adapter.jyf.home.HomeMenuInfoAdp;
import fennotec.lls.ui.wgt.AutoScrollViewPager;
import fennotec.lls.ui.widget.HomeProgressbar;
import fennotec.lls.ui.wgt.RecycleViewDivider;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.MenuGotoUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.UserBacUtils;
import fennotec.lls.base.V;

/**
 * 首页
 */
@NBSInstrumented
public class HomePageFragmentNew extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned to the host activity in onCreateView, and only while mView is null. Every AppCache
     * lookup, color lookup and intent in this class uses it, so it stays null until that first
     * creation.
     */
    private Context mContext;
    // 下拉刷新控件
    private PullToRefreshScrollView pullScrollView;
    /**
     * Records which request last got code 90000, so mTokenHandler knows which one to repeat: 1
     * balance, 2 newMainFlowList, 3 credit, 4 menu, 5 activities, 6 tribe log, 7 banner, 8 games,
     * 9 tribe check, 20 flow ball. It starts at -1, which matches no case in the handler. Only one
     * value is held at a time, so a later 90000 response overwrites the id an earlier one set.
     */
    private int tokenFlag = -1;
    // 首页ScrollView
    private ScrollView mScrollView;
    // 首页界面视图
    private View mHomePageView;
    // 主界面滚动广告
    private AutoScrollViewPager mPosterPager;
    // 小广告点
    private List<ImageView> points;
    //自定义圆形进度条
    private HomeProgressbar mHomeProgressbar;
    //流量进度分数
    private float remainpercentage = 0;
    //自定义圆形进度条实际值
    private float mCurrentProgress;
    //主题切换是否用年度主题
    private boolean isYear = false;
    //用户本地背景主题资源
    private int resId = 0;
    // 记录是否进行过加载
    private boolean hasLoadOnce = false;
    //下拉刷新完成的延时处理
    private Handler mRefreshHandler = null;
    //主余额实体
    private MainBalanceEntity mainBalanceEntity = null;
    //判断是否是100M客户
    private String is100M = "";
    //用户状态
    private String servState = "";
    //弹窗服务器返回的时间
    private String newTime = "";
    //参与活动商品ID
    private String goodsId = "";
    //参与活动支付URL
    private String payUrl = "'";
    //主红包数据
    private ArrayList<RedbagHomeEntity> homeGoldPackage = null;
    //主弹窗数据
    private ArrayList<WindowListEntity> windowListEntities = null;
    //主流量实体
    private MainflowlistEntity mainflowlistEntity = null;
    //轮播图指示点布局
    private LinearLayout pointsLayout;
    // 首页菜单信息
    private ArrayList<HomeMenuInfoEntity> mHomeMenuInfoList = null;
    //首页菜单信息显示
    private GridView gv_home_actmenu = null;
    //菜单Adapter
    private HomeMenuInfoAdp menuInfoAdp = null;
    // 内存菜单数据
    private HomeMenuInfoResult localMenuResult = null;
    // 首页活动信息
    private ArrayList<HomeMainActInfoEntity> mainActInfoList = null;
    // 首页金币游戏信息
    private ArrayList<HomeMainGoldGameEntity> mainGoldGameList = null;
    // 首页banner
    private HomeMainBannerResult mainBannerResult = null;
    /**
     * Entries from the last banner response with code 1. The poster adapter and click listeners
     * index into it with a position already wrapped by mainBannerListCount.
     */
    private ArrayList<HomeMainBannerEntity> mainBannerList = null;
    /**
     * Cached size of mainBannerList, set only when the list is non-empty. The dots, the starting
     * page and every modulo in the adapter and page listener use it as the banner count. For
     * example, 3 banners give dots 0 to 2 and a starting page of 1500.
     */
    private int mainBannerListCount = 0;
    /**
     * Section containers found in findViewById. showMainflowData reads the three ll_homepagenew_*
     * rows by child position, taking the amount from child 0 and the name from child 1, so their
     * child order in the layout must stay as it is.
     */
    private LinearLayout ll_home_top_title, ll_home_min, ll_homepagenew_left, ll_homepagenew_mid, ll_homepagenew_right,
            ll_home_activity, ll_home_game;
    /**
     * Assigned in findViewById along with the other views.
     */
    private FrameLayout frame_layout_view_pager;
    private RelativeLayout rl_home_top;
    /**
     * iv_homemenu is not taken from the layout. It is taken from the tapped menu cell when a
     * download starts, and mDownHandler dims and restores it.
     */
    private ImageView bg_circle, iv_homemenu, acttitle_img, play_img;
    /**
     * tv_home_left, tv_home_mid and tv_home_right are not set in findViewById. showMainflowData
     * pulls them out of the three row layouts every time it runs.
     */
    private TextView game_more, acttitle_more, tv_home_left, tv_home_mid, tv_home_right, tv_progress,
            acttitle_name, gametitle_name;
    /**
     * The left and right ball labels show balance and credit and double as buttons handled in
     * onClick. The top label shows the remaining or overflow amount.
     */
    private TextView tv_home_ball_left, tv_home_ball_right, tv_home_ball_top_lastflue;
    /**
     * Shows the flow unit. Its size drops to 14sp when the unit contains a CJK character.
     */
    private BaseTextView btv_home_ball_unitname;
    //活动及游戏
    private RecyclerView rv_homepagenew_activity, rv_homepagenew_goldgame;
    /**
     * Created fresh by initPoster on every banner load and set on mPosterPager.
     */
    private PosterPagerAdapter mPosterPagerAdapter;

    /**
     * Created in initTokenHandler during onActivityCreated and passed to LoginOutTimeUtil.login on
     * every 90000 response.
     */
    private Handler mTokenHandler;
    /**
     * Raw page position last reported by PosterPageChange. initPoints uses index % count to choose
     * the highlighted dot, so a reload keeps the dot of the page last shown. For example, index
     * 1502 with 3 banners highlights dot 2.
     */
    private int index = 0;
    /**
     * Passed to the banner pager's setInterval in initPoster.
     */
    private int interval = 3000;
    /**
     * menuUrl of the first menu entry with code LLS-HFCZ-WAP, filled by makeHFCZJump. While it is
     * empty, the left ball label opens RechargeMainAty instead of the web recharge page.
     */
    String hfczUrl = "";
    /**
     * True from the start of the LLS-TYSX download until mDownHandler receives message 1. While
     * true, further taps on that menu return at once, so only one download runs.
     */
    private boolean mTyLoadStatus = false;
    /**
     * The label, and below it the progress bar, of the menu cell whose download is running. The
     * item listener sets them and mDownHandler updates them.
     */
    private TextView mMenuActTempTv = null;
    private ProgressBar pb_homemenu;
    /**
     * Last web-menu intent built by the item listener. It is kept in a field so
     * onRequestPermissionsResult can start it after the location permission dialog.
     */
    Intent mMenuWapIntent = null;
    /**
     * Created once by initDownloadHandler and passed to ToolsUtil.downloadAppAndUpdUI, which
     * reports progress through it.
     */
    private Handler mDownHandler;
    /**
     * Progress bookkeeping for that download. Max is set from arg1 of every message, and now adds
     * up arg2 of each what-0 message. Both reset to 0 on message 1.
     */
    private int downloadMaxSize = 0;
    private int downloadNowSize = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // View creation runs only when BaseFragment's mView is null. The returned view is always
        // the pull-to-refresh wrapper, because findViewById nests the inflated layout inside it.
        if (mView == null) {
            mContext = getActivity();
            // Inflated with attachToRoot false, because the layout is added to the refresh view's
            // scroll view rather than to container.
            mHomePageView = inflater.inflate(R.layout.aty_homepage_new, container, false);
            findViewById();
            initListeners();
        }
        return pullScrollView;
    }

    /**
     * Theme setup and the token handler come here, after onCreateView. initView relies on isYear,
     * which initListeners computed during onCreateView. onResume, and so initData's requests, run
     * after this, so mTokenHandler exists before any 90000 response can use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initTokenHandler();
    }

    /**
     * Builds the pull-to-refresh view in code. The ScrollView returned by getRefreshableView gets
     * mHomePageView as its single child. Every other field is then assigned from V.f with
     * mHomePageView and a layout id, so those ids must exist in aty_homepage_new.
     */
    private void findViewById() {
        pullScrollView = new PullToRefreshScrollView(getActivity());
        pullScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView = pullScrollView.getRefreshableView();
        mScrollView.addView(mHomePageView);
        mHomeProgressbar = V.f(mHomePageView, R.id.homeProgressbar);
        ll_home_top_title = V.f(mHomePageView, R.id.ll_home_top_title);
        rl_home_top = V.f(mHomePageView, R.id.rl_home_top);
        tv_home_ball_left = V.f(mHomePageView, R.id.tv_home_ball_left);
        tv_home_ball_right = V.f(mHomePageView, R.id.tv_home_ball_right);
        tv_home_ball_top_lastflue = V.f(mHomePageView, R.id.tv_home_ball_top_lastflue);
        tv_progress = V.f(mHomePageView, R.id.tv_progress);
        btv_home_ball_unitname = V.f(mHomePageView, R.id.btv_home_ball_unitname);
        acttitle_more = V.f(mHomePageView, R.id.acttitle_more);
        game_more = V.f(mHomePageView, R.id.game_more);
        bg_circle = V.f(mHomePageView, R.id.bg_circle);
        ll_homepagenew_left = V.f(mHomePageView, R.id.ll_homepagenew_left);
        ll_homepagenew_mid = V.f(mHomePageView, R.id.ll_homepagenew_mid);
        ll_homepagenew_right = V.f(mHomePageView, R.id.ll_homepagenew_right);
        ll_home_min = V.f(mHomePageView, R.id.ll_home_min);
        gv_home_actmenu = V.f(mHomePageView, R.id.gv_home_actmenu);
        acttitle_img = V.f(mHomePageView, R.id.acttitle_img);
        acttitle_name = V.f(mHomePageView, R.id.acttitle_name);
        gametitle_name = V.f(mHomePageView, R.id.gametitle_name);
        ll_home_activity = V.f(mHomePageView, R.id.ll_home_activity);
        rv_homepagenew_activity = V.f(mHomePageView, R.id.rv_homepagenew_activity);
        ll_home_game = V.f(mHomePageView, R.id.ll_home_game);
        play_img = V.f(mHomePageView, R.id.play_img);
        rv_homepagenew_goldgame = V.f(mHomePageView, R.id.rv_homepagenew_goldgame);
        frame_layout_view_pager = V.f(mHomePageView, R.id.frame_layout_view_pager);
        mPosterPager = V.f(mHomePageView, R.id.asv_viewpager);
        pointsLayout = V.f(mHomePageView, R.id.points);
    }

    /**
     * Sends clicks on the two ball labels, the two more links and the circle to this fragment's
     * onClick, and menu taps to menuItemListener. It then attaches the refresh listener, resizes
     * the title row and decides isYear for initView.
     */
    private void initListeners() {
        tv_home_ball_left.setOnClickListener(this);
        tv_home_ball_right.setOnClickListener(this);

        acttitle_more.setOnClickListener(this);
        game_more.setOnClickListener(this);
        bg_circle.setOnClickListener(this);
        gv_home_actmenu.setOnItemClickListener(menuItemListener);
        addPullScrollViewListener();
        setTitleBarHeight();

        // isYear just copies ToolsUtil.switchThemeByMonth. initView uses it once and then sets it
        // back to false.
        if (ToolsUtil.switchThemeByMonth()) {
            isYear = true;
        } else {
            isYear = false;
        }
    }

    private void initView() {
        // When the month switch is on, LLS.tempResId is saved as the user's background and painted
        // on both the title row and the top area. isYear is cleared so this happens only once per
        // view creation. showUserTheme then reads the same id back from AppCache, so both paints
        // agree.
        if (isYear) {
            AppCache.getInstance(mContext).setUserBacRes(LLS.tempResId);
            ll_home_top_title.setBackgroundDrawable(
                    getResources().getDrawable(UserBacUtils.getInstance().getTitleBgId(LLS.tempResId)));
            rl_home_top.setBackgroundDrawable(
                    getResources().getDrawable(UserBacUtils.getInstance().getUserBacResId(LLS.tempResId)));
            isYear = false;
        }
        showUserTheme();
    }

    /**
     * 展示用户主题
     */
    private void showUserTheme() {
        // A stored id of 0 means no background has been saved. Both backgrounds then use
        // LLS.tempResId, and that id is saved below so later reads return it. If a drawable id
        // cannot be resolved, getDrawable throws, the catch prints it, and the views keep their
        // previous backgrounds.
        resId = AppCache.getInstance(mContext).getUserBacRes();
        try {
            rl_home_top.setBackgroundDrawable(getResources().getDrawable(
                    UserBacUtils.getInstance().getUserBacResId(resId != 0 ? resId : LLS.tempResId)));
            ll_home_top_title.setBackgroundDrawable(getResources()
                    .getDrawable(UserBacUtils.getInstance().getTitleBgId(resId != 0 ? resId : LLS.tempResId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resId == 0) {
            AppCache.getInstance(mContext).setUserBacRes(LLS.tempResId);
        }
    }

    /**
     * On pull-down, hides the activity's title bar and logs the event. It stamps the refresh times
     * that AppCache reports as due, reloads every section through initData and schedules the
     * indicator to close after 2 seconds. Pull-up does nothing.
     */
    private void addPullScrollViewListener() {
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                MainPageAty.titleBar.setAlpha(0);
                DataCollectionUtil.getInstance(mContext, "SY_PULL_REF", "2").dataCollection();
                // Each interval is checked and stamped on its own, and both may write the
                // last-update label with the current time.
                if (AppCache.getInstance(mContext).isRefreshTime()) {
                    AppCache.getInstance(mContext).saveRefreshTime();
                    AppCache.getInstance(mContext).saveLastUpdateLabel(System.currentTimeMillis());
                }
                if (AppCache.getInstance(mContext).isFlowRefreshTime()) {
                    AppCache.getInstance(mContext).saveFlowRefreshTime();
                    AppCache.getInstance(mContext).saveLastUpdateLabel(System.currentTimeMillis());
                }
                initData();
                initRefreshHandler();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<ScrollView> refreshView, float listViewHeight) {
                // Only the exact value -255f makes the title bar opaque again. Any other height
                // leaves it at the alpha 0 set when the refresh started.
                if (listViewHeight == -255f) {
                    MainPageAty.titleBar.setAlpha(1);
                }
            }
        });
    }

    /**
     * On API 21 and above, the title row height becomes LLS.statusBarHeight plus 46, converted
     * from dp to px. For example, a statusBarHeight of 25 gives dp2px(71). Below API 21 the height
     * from the layout is kept.
     */
    private void setTitleBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0及以上
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getInstance(mContext).dp2px(LLS.statusBarHeight + 46));
            ll_home_top_title.setLayoutParams(lp);// 更改默认的title的高度
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // make sure that we don't load more than once
        if (!hasLoadOnce) {
            initData();
        }
        if (LLS.isSwitchTheme) {
            LogUtils.e("msg", "用户更换了主题...");
            showUserTheme();
            LLS.isSwitchTheme = false;
        }
    }

    /**
     * 加载首页数据
     */
    public void initData() {
        // Queues the requests without waiting for any of them, so their callbacks may arrive in
        // any order. Balance chains to the merged-window and popup check, and menu chains to
        // activities and then games. hasLoadOnce is set once the requests are queued, whether or
        // not they later succeed.
        mainbalance();
        initMaincredit();
        mainFlowList3();
        queryMainMenuInfo();
        queryMainBannerActInfoNew();
        hasLoadOnce = true;
    }

    /**
     * 首页余额展示
     */
    public void mainbalance() {
        // The login token replaces the {token} placeholder in the path, so AppCache must already
        // hold login info.
        String url = "/lls/mainbalance/{token}";
        url = url.replace("{token}", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // If parsing throws, mainBalanceEntity keeps its previous value. The branches
                // below then act on the last good balance, or are skipped if none was ever loaded.
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainBalanceEntity = gson.fromJson(result, MainBalanceEntity.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                    e.printStackTrace();
                }
                if (null != mainBalanceEntity) {
                    // Code 1 caches the entity in AppCache and in ConstantsUtil.mainBalanceEntity
                    // and shows the balance on the left ball label.
                    if (mainBalanceEntity.getResult().getCode() == 1) {
                        AppCache.getInstance(mContext).saveMainBalanceEntity(mainBalanceEntity);
                        ConstantsUtil.mainBalanceEntity = mainBalanceEntity;
                        tv_home_ball_left.setText(String.valueOf(mainBalanceEntity.getBalance()));
                    } else if (mainBalanceEntity.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        return;
                    } else {
                        toast(mainBalanceEntity.getResult().getMessage());
                    }
                    // Runs for code 1 and for every code other than 90000, and taskResultFail
                    // calls it as well, so the popup check happens even when the balance request
                    // fails.
                    initMainMergeWindow();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                toast(result);
                initMainMergeWindow();
            }
        });
    }


    /**
     * Fetches popup data into fields that isPopWindow reads: red bags, the 100M flag, the window
     * list, newTime, goodsId and payUrl. On a code other than 1 these fields keep their previous
     * values. isPopWindow runs in every outcome except a parse error.
     */
    public void initMainMergeWindow() {
        String url = "/lls/mainMergeWindow/{token}";
        url = url.replace("{token}", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                MainMergeWindowEntity mainMergeWindowEntity;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainMergeWindowEntity = gson.fromJson(result, MainMergeWindowEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                    return;
                }
                if (mainMergeWindowEntity.getResult().getCode() == 1) {
                    homeGoldPackage = mainMergeWindowEntity.getHomeGoldPackage();
                    is100M = mainMergeWindowEntity.getUser_100m();
                    windowListEntities = mainMergeWindowEntity.getWindowList();
                    newTime = mainMergeWindowEntity.getNewTime();
                    goodsId = mainMergeWindowEntity.getGoodsId();
                    payUrl = mainMergeWindowEntity.getPayUrl();
                } else if (mainMergeWindowEntity.getResult().getCode() == 90000) {
                    // tokenFlag is left unchanged here, so mTokenHandler re-runs whichever request
                    // last set it, or nothing while it is -1.
                    LoginOutTimeUtil.getInstance(getActivity()).login(mTokenHandler);
                }
                isPopWindow();
            }

            @Override
            public void taskResultFail(int status, String result) {
                isPopWindow();
            }
        });
    }

    /**
     * 是否弹窗提醒
     */
    private void isPopWindow() {
        // Each isShow flag is worked out from cached state and the loaded fields. MainPopupAty
        // starts with request code 100 only when at least one flag comes out false, and it
        // receives all flags and data. Any exception inside, for example from parsing newTime, is
        // caught and printed, and no popup starts.
        try {
            boolean isShowRecharge, isShow100M, isShowRedbag, isShowWindowList;
            isShowRecharge = AppCache.getInstance(mContext).getRechargeShows();
            isShow100M = AppCache.getInstance(mContext).get100MShows();
            String isShowWindowListNew = AppCache.getInstance(mContext).getWindowShowsNew();
            if (null != windowListEntities && windowListEntities.size() > 0) {
                // When the window list is non-empty, the flag is false only if the cached window
                // sort differs from the first window's getWindowSort. For example, cached "3"
                // against a first window of "4" gives false and starts the popup. An empty or null
                // list gives true.
                if (!isShowWindowListNew.equals(windowListEntities.get(0).getWindowSort())) {
                    isShowWindowList = false;
                } else {
                    isShowWindowList = true;
                }
            } else {
                isShowWindowList = true;
            }
            if (null != mainBalanceEntity) {
                servState = mainBalanceEntity.getServState();
                LogUtils.e("msg", "servState: " + servState + " isShowRecharge: " + isShowRecharge);
                // The recharge flag keeps its cached value only when servState is non-null and not
                // "A". With state "A", a null state or no balance entity it is forced to true.
                if (null != servState && !servState.equals("A")) {
                    if (isShowRecharge) {
                        isShowRecharge = true;
                    } else {
                        isShowRecharge = false;
                    }
                } else {
                    isShowRecharge = true;
                }
            } else {
                isShowRecharge = true;
            }
            // The 100M flag keeps its cached value only when is100M equals "S". Any other value,
            // including null, forces it to true.
            if (null != is100M && is100M.equals("S")) {
                if (isShow100M) {
                    isShow100M = true;
                } else {
                    isShow100M = false;
                }
            } else {
                isShow100M = true;
            }
            // The red bag flag is false only when packages exist, newTime is non-empty and
            // getRedbagShows for newTime parsed as a long returns true. newTime must hold decimal
            // digits, or parseLong throws and the outer catch ends the check.
            if ((null != homeGoldPackage && homeGoldPackage.size() > 0)) {
                if (newTime.equals("")) {
                    isShowRedbag = true;
                } else if (AppCache.getInstance(mContext).getRedbagShows(Long.parseLong(newTime))) {
                    isShowRedbag = false;
                } else {
                    isShowRedbag = true;
                }
            } else {
                isShowRedbag = true;
            }
            if (!isShowWindowList || !isShowRecharge || !isShow100M || !isShowRedbag) {
                Intent mIntent = new Intent();
                mIntent.putExtra("isShowRecharge", isShowRecharge);
                mIntent.putExtra("isShow100M", isShow100M);
                // balance and homeGoldSize are sent as explicit extras, so MainPopupAty receives
                // null and 0 when the balance entity or the package list is missing.
                mIntent.putExtra("balance", null != mainBalanceEntity ? mainBalanceEntity.getBalance() : null);
                mIntent.putExtra("isShowRedbag", isShowRedbag);
                mIntent.putExtra("isShowWindowList", isShowWindowList);
                mIntent.putExtra("windowListEntities", windowListEntities);
                mIntent.putExtra("newTime", newTime);
                mIntent.putExtra("goodsId", goodsId);
                mIntent.putExtra("payUrl", payUrl);
                mIntent.putExtra("homeGoldSize", null != homeGoldPackage? homeGoldPackage.size() :0);
                mIntent.putExtra("homeGoldPackage", homeGoldPackage);
                // mContext is null until onCreateView runs. Without it, the intent is built but
                // never started.
                if (null != mContext) {
                    mIntent.setClass(mContext, MainPopupAty.class);
                    startActivityForResult(mIntent, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取首页流量球右部数据/剩余安心币
    private void initMaincredit() {
        String url = "/lls/maincredit/{token}";
        url = url.replace("{token}", AppCache.getInstance(getActivity()).getLoginInfo().getToken());

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                // Reads the credit shown on the right ball label.
                MaincreditEntity maincreditEntity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    maincreditEntity = gson.fromJson(result, MaincreditEntity.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                    e.printStackTrace();
                }
                if (null != maincreditEntity) {
                    if (maincreditEntity.getResult().getCode() == 1) {
                        // An empty credit string shows as 0.00. The entity is cached in AppCache
                        // only on code 1. Other codes apart from 90000, and network failures,
                        // leave the label and cache unchanged.
                        tv_home_ball_right.setText(TextUtils.isEmpty(maincreditEntity.getCredit()) ? "0.00" : String.valueOf(maincreditEntity.getCredit()));
                        AppCache.getInstance(mContext).saveMainCredit(maincreditEntity);
                    } else if (maincreditEntity.getResult().getCode() == 90000) {
                        tokenFlag = 3;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                Log.e("msg", result);
            }
        });

    }


    /**
     * Fetches the main flow list and caches it in AppCache on code 1. It does not touch any view.
     * On 90000 it sets tokenFlag to 2 so mTokenHandler repeats it after login.
     */
    private void newMainFlowList() {
        String url = "/lls/newMainFlowList/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {

                // If parsing throws, mainflowlistEntity keeps its previous value and the checks
                // below run on it.
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainflowlistEntity = gson.fromJson(result, MainflowlistEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }

                if (null != mainflowlistEntity) {
                    if (mainflowlistEntity.getResult().getCode() == 1) {
                        AppCache.getInstance(mContext).saveMainflowlist(mainflowlistEntity);
                    } else if (mainflowlistEntity.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        LogUtils.e("msg", result);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                Log.e("msg", "fail: " + result);
            }
        });
    }

    /**
     * 首页流量球及底部流量数据
     */
    private void mainFlowList3() {
        // UrlConfig.MainFlowList3 carries the {token} placeholder. Only code 1 reaches
        // showMainflowData. Other codes toast the server message, and network failures toast the
        // result text.
        String url = UrlConfig.MainFlowList3.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                MainFlowList3Model model = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    model = gson.fromJson(result, MainFlowList3Model.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }
                if (null != model) {
                    if (model.getResult().getCode() == 1) {
                        showMainflowData(model);
                    } else if (model.getResult().getCode() == 90000) {
                        // Uses 20, the first case in mTokenHandler's switch.
                        tokenFlag = 20;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        toast(model.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                toast(result);
            }
        });
    }

    /**
     * Fills the ball and the three bottom rows from one response. A null or empty bottom list
     * returns at once, so the ball, the progress animation and the density sizing are all skipped
     * for that response.
     */
    private void showMainflowData(MainFlowList3Model model) {
        List<MainFlowEntity> list = model.getBottom();
        if (list == null || (list != null && list.size() == 0)) {
            return;
        }
        // Sorts the model's list in place, ascending by integer sort. For example, sorts 3, 1, 2
        // become 1, 2, 3, so the entry with the lowest sort goes in the left slot.
        Collections.sort(list, new TestComparator());
        //流量展示
        ((TextView) ll_homepagenew_left.getChildAt(1))
                .setText(list.size() > 0 ? list.get(0).getFlowName() : "");
        // The value view at child 0 is cast to BaseTextView, so that child must be a BaseTextView.
        tv_home_left = (BaseTextView) ll_homepagenew_left.getChildAt(0);
        ((TextView) ll_homepagenew_mid.getChildAt(1))
                .setText(list.size() > 1 ? list.get(1).getFlowName() : "");
        tv_home_mid = (BaseTextView) ll_homepagenew_mid.getChildAt(0);
        ((TextView) ll_homepagenew_right.getChildAt(1))
                .setText(list.size() > 2 ? list.get(2).getFlowName() : "");
        tv_home_right = (BaseTextView) ll_homepagenew_right.getChildAt(0);
        // Only entries whose isRed equals Y, in any letter case, turn orange. Other entries keep
        // whatever color the view already had.
        if (list.size() > 0 && list.get(0).getIsRed().equalsIgnoreCase("Y")) {
            tv_home_left.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
        }
        if (list.size() > 1 && list.get(1).getIsRed().equalsIgnoreCase("Y")) {
            tv_home_mid.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
        }
        if (list.size() > 2 && list.get(2).getIsRed().equalsIgnoreCase("Y")) {
            tv_home_right.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
        }
        // The amount is remainFlow joined directly to unitName, so 1.5 and GB give 1.5GB. A slot
        // with no entry gets empty text.
        tv_home_left.setText(list.size() > 0 ? (list.get(0).getRemainFlow() + list.get(0).getUnitName()) : "");
        tv_home_mid.setText(list.size() > 1 ? (list.get(1).getRemainFlow() + list.get(1).getUnitName()) : "");
        tv_home_right.setText(list.size() > 2 ? (list.get(2).getRemainFlow() + list.get(2).getUnitName()) : "");

        // Overflow happens when isFlow is the exact string true and flow parses above 0. The ball
        // then shows "流量溢出" and the overflow in red with two decimals, plus the cost with 元. For
        // example, flow 12.3456 and cost 3 show 12.35 and 3元. Otherwise the flowBall data drives
        // the display, and nothing changes if it is null.
        if (model.getIsFlow().equals("true") && Float.parseFloat(model.getFlow()) > 0) {   //流量超出
            mHomeProgressbar.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
            mHomeProgressbar.setTextString("流量溢出");
            mHomeProgressbar.postInvalidate();

            tv_home_ball_top_lastflue.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
            tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
            tv_home_ball_top_lastflue.setText(new DecimalFormat("0.00").format(Float.parseFloat(model.getFlow())));
            tv_progress.setText(model.getCost() + "元");
        } else {
            FlowBallEntity flowBallEntity = model.getFlowBall();
            if (flowBallEntity != null) {
                //流量进度条
                remainpercentage = Float.parseFloat(flowBallEntity.getProportion()) * 100;
                LogUtils.e("msg", "remainpercentage: " + remainpercentage);
                mHomeProgressbar.setProgress(remainpercentage);
                new Thread(new ProgressRunable()).start();
                mHomeProgressbar.postInvalidate();

                //tv_progress判断颜色
                if (remainpercentage > 50 && remainpercentage <= 100) {
                    tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
                } else if (remainpercentage > 20 && remainpercentage <= 50) {
                    tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
                } else if (remainpercentage >= 0 && remainpercentage <= 20) {
                    tv_progress.setTextColor(ContextCompat.getColor(mContext, R.color.home_red));
                }
                tv_progress.setText(flowBallEntity.getRemainProportion());
                mHomeProgressbar.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
                mHomeProgressbar.setTextString("剩余流量");
                //流量单位含汉字时调整字号
                if (distinguishWords(flowBallEntity.getUnitName())) {
                    btv_home_ball_unitname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                btv_home_ball_unitname.setText(flowBallEntity.getUnitName());
                // Text size comes from getRemainMonth's length: more than 7 characters gives 24sp,
                // otherwise 26sp. The text shown is flowBall's remainFlow.
                tv_home_ball_top_lastflue.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getRemainMonth().length() > 7 ? 24 : 26);
                tv_home_ball_top_lastflue.setTextColor(Color.parseColor("#444444"));
                tv_home_ball_top_lastflue.setText(flowBallEntity.getRemainFlow());
            }
        }
        // Stroke width and text size are reapplied after both the overflow branch and the normal
        // branch.
        setHomeProgressHeight();
    }

    //进度条数据实时
    private class ProgressRunable implements Runnable {

        /**
         * Steps mCurrentProgress by 1 up to 100 minus remainpercentage, sleeping so the full sweep
         * takes about 500 ms. With remainpercentage 35 the target is 65, and each step sleeps
         * 500/65, about 7.69 ms, truncated to 7. mCurrentProgress is not reset, so a later run
         * starts where the last one stopped and moves only if the new target is higher.
         */
        @Override
        public void run() {

            //每次增加1，直到达到100减去剩余百分比
            while (mCurrentProgress < (100 - remainpercentage)) {
                mCurrentProgress += 1;
                mHomeProgressbar.setChangeProgress(mCurrentProgress);

                try {
                    Thread.sleep((long) (500 / (100 - remainpercentage)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("msg", "remainpercentage: " + remainpercentage);
                LogUtils.e("msg", "mCurrentProgress: " + mCurrentProgress);
            }
            LogUtils.e("msg", "aaaaa: " + System.currentTimeMillis());
        }

    }


    /**
     * Returns true if at least one character between U+4E00 and U+9FA5 appears. find searches for
     * a match anywhere, so the whole string need not match. The pattern is compiled again on every
     * call.
     */
    private boolean distinguishWords(String distinguishStr) {
        String distinguishWords = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(distinguishWords);
        Matcher m = p.matcher(distinguishStr);
        return m.find();
    }

    private void initTokenHandler() {
        // Ignores the message contents and switches only on tokenFlag, re-running the single
        // request that last got code 90000. -1 and unlisted values do nothing. The no-argument
        // Handler constructor binds it to the looper of the thread running onActivityCreated.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (tokenFlag) {
                    case 20:
                        mainFlowList3();
                        break;
                    case 1:
                        mainbalance();
                        break;
                    case 2:
                        newMainFlowList();
                        break;
                    case 3:
                        initMaincredit();
                        break;
                    case 4:
                        queryMainMenuInfo();
                        break;
                    case 5:
                        queryMainActInfo();
                        break;
                    case 6:
                        saveTribeOnMemberLog();
                        break;
                    case 7:
                        queryMainBannerActInfoNew();
                        break;
                    case 8:
                        queryMainGoldGame();
                        break;
                    case 9:
                        checkTribeUser();
                        break;
                }
            }
        };
    }

    /**
     * Picks stroke width and text size from density buckets. For example, densityDpi 480 falls in
     * 400 to 499 and gets stroke 18 and text 36. Densities below 160 or at 600 and above match no
     * branch and keep the bar's current sizes.
     */
    private void setHomeProgressHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e("dm.densityDpi", dm.densityDpi + "++++++++");
        //根据手机屏幕设置进度条的粗细，文字大小
        if (dm.densityDpi >= 160 && dm.densityDpi < 200) {
            mHomeProgressbar.setStrokeWidth(6);
            mHomeProgressbar.setTextSize(12);
        } else if (dm.densityDpi >= 200 && dm.densityDpi < 300) {
            mHomeProgressbar.setStrokeWidth(9);
            mHomeProgressbar.setTextSize(18);
        } else if (dm.densityDpi >= 300 && dm.densityDpi < 400) {
            mHomeProgressbar.setStrokeWidth(13);
            mHomeProgressbar.setTextSize(26);
        } else if (dm.densityDpi >= 400 && dm.densityDpi < 500) {
            mHomeProgressbar.setStrokeWidth(18);
            mHomeProgressbar.setTextSize(36);
        } else if (dm.densityDpi >= 500 && dm.densityDpi < 600) {
            mHomeProgressbar.setStrokeWidth(26);
            mHomeProgressbar.setTextSize(53);
        }
    }

    /**
     * 加载本地菜单数据
     */
    private void loadLocalMainMenuInfo() {
        // Shows the cached menu before the network answers. With nothing cached, the grid gets an
        // adapter built with a null list. A cached result whose list is null leaves the current
        // adapter untouched.
        localMenuResult = AppCache.getInstance(mContext).getMainMenu();
        if (localMenuResult != null) {
            if (null != localMenuResult.getList()) {
                menuInfoAdp = new HomeMenuInfoAdp(mContext, localMenuResult.getList());
                gv_home_actmenu.setAdapter(menuInfoAdp);
                gv_home_actmenu.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        } else {

            menuInfoAdp = new HomeMenuInfoAdp(mContext, null);
            gv_home_actmenu.setAdapter(menuInfoAdp);
            gv_home_actmenu.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }
    }

    /**
     * 获取首页菜单
     */
    private void queryMainMenuInfo() {
        // The cached menu is shown first, so the grid has content while the request is pending.
        // Token, platform and app version code go as form parameters.
        loadLocalMainMenuInfo();
        String url = "/lls/queryMainMenuInfo";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        map.put("IOSANDROID", "ANDROID");
        map.put("versionCode", ToolsUtil.getAPPVersionCode(mContext));
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                HomeMenuInfoResult menuInfoResult;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    menuInfoResult = gson.fromJson(result, HomeMenuInfoResult.class);
                    if (menuInfoResult == null) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                    return;
                }
                // Code 1 saves the whole result for the next loadLocalMainMenuInfo. It shows
                // ll_home_min and swaps in a new adapter only when the list is non-empty, then
                // scans for the recharge URL.
                if (menuInfoResult.getResult().getCode() == 1) {
                    AppCache.getInstance(mContext).saveMainMenu(menuInfoResult);
                    if (null != menuInfoResult.getList()) {
                        mHomeMenuInfoList = menuInfoResult.getList();

                        if (mHomeMenuInfoList != null && mHomeMenuInfoList.size() > 0) {
                            ll_home_min.setVisibility(View.VISIBLE);
                            menuInfoAdp = new HomeMenuInfoAdp(mContext, mHomeMenuInfoList);
                            gv_home_actmenu.setAdapter(menuInfoAdp);
                            gv_home_actmenu.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                        }
                        makeHFCZJump();
                    }

                } else if (menuInfoResult.getResult().getCode() == 90000) {
                    tokenFlag = 4;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
                // Activities are requested after the menu in every outcome except a null or
                // unparseable response, which returns earlier. The failure callback also continues
                // the chain.
                queryMainActInfo();
            }

            @Override
            public void taskResultFail(int status, String result) {
                queryMainActInfo();
            }
        });
    }

    /**
     * Picks the list to index: mHomeMenuInfoList once a network response has set it, otherwise the
     * cached list, so positions line up with the adapter the grid was last given.
     */
    private AdapterView.OnItemClickListener menuItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, final int position, long arg3) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);

            ArrayList<HomeMenuInfoEntity> menuList = null;
            if (null == mHomeMenuInfoList) {
                menuList = localMenuResult == null ? null : localMenuResult.getList();
            } else {
                menuList = mHomeMenuInfoList;
            }
            if (menuList != null && menuList.size() > 0) {


                // A menuUrl of "0" marks a native menu. It opens through MenuGotoUtil only when
                // menuCode is non-empty and contained in LLS.appCodeList. Otherwise the tap does
                // nothing. The host must be a MainPageAty for the cast.
                if (menuList.get(position).getMenuUrl().equals("0")) {
                    String menuCode = menuList.get(position).getMenuCode();
                    if (!TextUtils.isEmpty(menuCode)) {
                        if (null != LLS.appCodeList) {
                            if (LLS.appCodeList.contains(menuCode)) {
                                MenuGotoUtil.getInstance(mContext, (MainPageAty) getActivity())
                                        .menuGoto(menuCode);
                            }

                        }
                    }

                } else {
                    // Every non-native tap is logged with its menu code before the code-specific
                    // branches.
                    DataCollectionUtil.getInstance(mContext, menuList.get(position).getMenuCode(), "2")
                            .dataCollection();
                    //天翼视讯
                    String menuCode = menuList.get(position).getMenuCode();
                    // LLS-TYSX opens the installed app, or else installs an already downloaded
                    // apk, or else starts a download. The whole branch runs only when
                    // checkPermissions returns false for WRITE_EXTERNAL_STORAGE.
                    if (menuCode.equals("LLS-TYSX")) {
                        if (!PermissionsChecker.getInstance(getActivity()).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (ToolsUtil.isPackageInstalled(mContext, "com.telecom.video")) {
                                ToolsUtil.openApp(mContext, "com.telecom.video");
                            } else if (ToolsUtil.isApkCanInstall(mContext, PathManager.APK_DIR + "tysx.apk")) {
                                ToolsUtil.installAPK("tysx.apk", mContext);
                            } else {
                                // Returns while a download is running or when getNetWorkType
                                // reports 0. Each early return calls onItemClickExit so the trace
                                // enter and exit calls stay paired.
                                if (mTyLoadStatus) {
                                    NBSEventTraceEngine.onItemClickExit();
                                    return;
                                }
                                if (0 == NetWorkUtils.getNetWorkType(mContext)) {
                                    NBSEventTraceEngine.onItemClickExit();
                                    return;
                                }
                                // Expects the cell to hold a ViewGroup whose children 0, 1 and 2
                                // are icon, label and progress bar. They are kept in fields so
                                // mDownHandler can update this cell.
                                iv_homemenu = (ImageView) ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
                                mMenuActTempTv = (TextView) ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(1);
                                pb_homemenu = (ProgressBar) ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(2);
                                pb_homemenu.setProgress(0);
                                mMenuActTempTv.setText("下载中");
                                // The handler must exist before downloadAppAndUpdUI receives it.
                                // initDownloadHandler returns without creating it when
                                // checkPermissions is true, a case this branch has already ruled
                                // out.
                                initDownloadHandler();
                                new ToolsUtil().downloadAppAndUpdUI(mContext, mDownHandler, menuList.get(position).getMenuUrl());
                                mTyLoadStatus = true;

                            }
                        }

                    } else if (menuCode.equals("LLS-ZFB") || menuCode.equals("LLS-TZ1") || menuCode.equals("LLS-TZ2") || menuCode.equals("LLS-TZ3")) {
                        // These four codes open menuUrl with a plain VIEW intent. If no activity
                        // can handle it, the exception is caught and the tap has no visible
                        // effect.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(menuList.get(position).getMenuUrl()));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every other code opens HomeMenuWap with url, title and code. For
                        // LLS-HBPZ on API 23 and above, both location permissions are needed. If
                        // either is missing, they are requested with code 100 and the intent waits
                        // in mMenuWapIntent.
                        mMenuWapIntent = new Intent(getActivity(), HomeMenuWap.class);
                        mMenuWapIntent.putExtra("menuUrl", menuList.get(position).getMenuUrl());
                        mMenuWapIntent.putExtra("menuTitle", menuList.get(position).getMenuTitle());
                        mMenuWapIntent.putExtra("menuCode", menuList.get(position).getMenuCode());
                        if (menuList.get(position).getMenuCode().equals("LLS-HBPZ")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasFinePermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                                int hasCoarsePermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
                                // 权限没有开启，请求权限。
                                if (hasFinePermission != PermissionChecker.PERMISSION_GRANTED || hasCoarsePermission != PermissionChecker.PERMISSION_GRANTED) {
                                    String[] permissions = new String[2];
                                    permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                                    permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
                                    requestPermissions(permissions, 100);
                                    NBSEventTraceEngine.onItemClickExit();
                                    return;
                                } else {
                                    getActivity().startActivity(mMenuWapIntent);
                                }
                            } else {
                                getActivity().startActivity(mMenuWapIntent);
                            }

                        } else {
                            getActivity().startActivity(mMenuWapIntent);
                        }
                    }
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    };


    /**
     * Reads neither requestCode nor grantResults. It starts mMenuWapIntent whenever one has been
     * built.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != mMenuWapIntent) {
            getActivity().startActivity(mMenuWapIntent);
        }
    }

    /**
     * Builds mDownHandler once, and later calls reuse it. It always updates the views saved from
     * the most recently tapped cell. Message 0 adds progress, message 1 restores the cell, waits
     * 1.5 seconds and installs the apk, and message 3 only refreshes the grid. Other what values
     * only dim the cell and set the bar's max.
     */
    private void initDownloadHandler() {
        if (PermissionsChecker.getInstance(getActivity()).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        if (mDownHandler == null) {
            mDownHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    super.handleMessage(msg);
                    // Every message sets the bar's max from arg1 and dims the cell, including
                    // messages 1 and 3, before the switch runs.
                    downloadMaxSize = msg.arg1;
                    iv_homemenu.setAlpha(0.5f);
                    mMenuActTempTv.setAlpha(0.5f);
                    pb_homemenu.setVisibility(View.VISIBLE);
                    pb_homemenu.setMax(downloadMaxSize);
                    switch (msg.what) {
                        case 0:
                            // Progress accumulates chunk sizes from arg2. For example, max 1000
                            // with chunks of 250 shows 250, 500, 750, then 1000.
                            downloadNowSize += msg.arg2;
                            if (null != mMenuActTempTv) {
                                pb_homemenu.setProgress(downloadNowSize);
                            }
                            break;
                        case 1:
                            // Clearing mTyLoadStatus here allows the next tap to start a new
                            // download.
                            downloadNowSize = 0;
                            downloadMaxSize = 0;
                            mTyLoadStatus = false;
                            try {
                                iv_homemenu.setAlpha(1f);
                                mMenuActTempTv.setAlpha(1f);
                                pb_homemenu.setVisibility(View.INVISIBLE);
                                // The 1.5 second pause runs on the handler's thread before the
                                // install starts. An interrupt skips the rest of the wait, and the
                                // catch still installs.
                                Thread.sleep(1500);
                                ToolsUtil.installAPK("tysx.apk", mContext);
                            } catch (InterruptedException e) {
                                ToolsUtil.installAPK("tysx.apk", mContext);
                            }
                            pb_homemenu.setProgress(0);
                            menuInfoAdp.notifyDataSetChanged();
                            break;


                        case 3:
                            menuInfoAdp.notifyDataSetChanged();
                            break;
                    }
                }
            };
        }
    }

    /**
     * Shows cached activities only when a cached result with a non-null list exists.
     */
    private void loadLocalMainActInfo() {
        HomeMainActInfoResult result = AppCache.getInstance(mContext).getMainAct();
        if (result != null && result.getList() != null) {
            showMainAct(result);
        }
    }

    /**
     * 首页---活动
     */
    private void queryMainActInfo() {
        // Shows cached activities, then refreshes them. Code 1 replaces the cache and redraws.
        // Games are requested next in every outcome except a null or unparseable response.
        // Platform and token go as form parameters.
        loadLocalMainActInfo();
        String url = "/lls/queryMainActInfo";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        map.put("IOSANDROID", "ANDROID");
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                HomeMainActInfoResult mainActInfoResult;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainActInfoResult = gson.fromJson(result, HomeMainActInfoResult.class);
                    if (mainActInfoResult == null) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                    return;
                }
                if (mainActInfoResult.getResult().getCode() == 1) {
                    AppCache.getInstance(mContext).saveMainAct(mainActInfoResult);
                    if (null != mainActInfoResult.getList()) {
                        mainActInfoList = mainActInfoResult.getList();
                        showMainAct(mainActInfoResult);
                    }

                } else if (mainActInfoResult.getResult().getCode() == 90000) {
                    tokenFlag = 5;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
                queryMainGoldGame();
            }

            @Override
            public void taskResultFail(int status, String result) {
                queryMainGoldGame();
            }
        });
    }

    /**
     * The section header is shown only for a non-empty list. The two-column grid and a new adapter
     * are set on every call, including with a null list. The hidden section stays hidden in that
     * case, because ll_home_activity is only ever made visible here.
     */
    private void showMainAct(HomeMainActInfoResult result) {
        mainActInfoList = result.getList();
        if (mainActInfoList != null && mainActInfoList.size() > 0) {
            ll_home_activity.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(result.getActmore().getActIcon(), acttitle_img);
            acttitle_name.setText(result.getActmore().getActTitle());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rv_homepagenew_activity.setLayoutManager(layoutManager);
        HomePageActAdp mAdapter = new HomePageActAdp(mainActInfoList, mContext);
        rv_homepagenew_activity.setAdapter(mAdapter);
        rv_homepagenew_activity.addItemDecoration(new RecycleViewDivider(mContext));
        mAdapter.setOnItemClickListener(new HomePageActAdp.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                HomeMainActInfoEntity entity = (HomeMainActInfoEntity) data;
                if (entity != null) {
                    // Taps log the activity id and open AtyEventDetail with typeId. actId must be
                    // a decimal integer string, or parseInt throws NumberFormatException.
                    DataCollectionUtil.getInstance(mContext, "SY_YH_HDXQ", "2").dataCollection(entity.getActId() + "", 0);
                    Intent intent = new Intent(mContext, AtyEventDetail.class);
                    intent.putExtra("typeId", Integer.parseInt(entity.getActId()));
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 首页----游戏
     */
    private void queryMainGoldGame() {
        // The platform key here is iosAndroid, not the IOSANDROID used by the other requests.
        // Network failure is ignored and nothing is cached, so the game section appears only after
        // a successful response.
        String url = "/lls/queryMainGoldGame";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(getActivity()).getLoginInfo().getToken());
        map.put("iosAndroid", "ANDROID");
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                HomeMainGoldGameResult mainGoldGameResult;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainGoldGameResult = gson.fromJson(result, HomeMainGoldGameResult.class);
                    if (mainGoldGameResult == null) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                    return;
                }
                if (mainGoldGameResult.getResult().getCode() == 1) {

                    mainGoldGameList = mainGoldGameResult.getList();

                    showMainGoldGame(mainGoldGameResult);
                } else if (mainGoldGameResult.getResult().getCode() == 90000) {
                    tokenFlag = 8;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
            }

            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

    /**
     * Returns with the section unchanged when the list is null or empty. Otherwise it shows the
     * header and a two-column grid. Taps log the game id and open HomeGoldGame with the entity's
     * gameUrl.
     */
    private void showMainGoldGame(HomeMainGoldGameResult result) {
        mainGoldGameList = result.getList();
        if (mainGoldGameList == null || (mainGoldGameList != null && mainGoldGameList.size() == 0)) {
            return;
        }
        ll_home_game.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(result.getActmore().getActIcon(), play_img);
        gametitle_name.setText(result.getActmore().getActTitle());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rv_homepagenew_goldgame.setLayoutManager(layoutManager);
        HomePageGoldGameAdp mAdapter = new HomePageGoldGameAdp(mainGoldGameList, mContext);
        rv_homepagenew_goldgame.setAdapter(mAdapter);
        rv_homepagenew_goldgame.addItemDecoration(new RecycleViewDivider(mContext));
        mAdapter.setOnItemClickListener(new HomePageGoldGameAdp.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                HomeMainGoldGameEntity entity = (HomeMainGoldGameEntity) data;
                if (entity != null) {
                    DataCollectionUtil.getInstance(mContext, "SY_JBYX_YXXQ", "2").dataCollection(entity.getId() + "", 0);
                    Intent intent = new Intent(mContext, HomeGoldGame.class);
                    intent.putExtra("gameurl", entity.getGameUrl());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 首页广告
     */
    private void queryMainBannerActInfoNew() {
        // Token, platform and version code go as form parameters. Parse errors are only printed,
        // and mainBannerResult then keeps the previous response, which the checks below act on
        // again.
        String url = "/lls/queryMainBannerActInfoNew";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("IOSANDROID", "ANDROID");
        map.put("versionCode", ToolsUtil.getAPPVersionCode(mContext));
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mainBannerResult = gson.fromJson(result, HomeMainBannerResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != mainBannerResult) {
                    if (mainBannerResult.getResult().getCode() == 1) {
                        mainBannerList = mainBannerResult.getList();
                        // A non-empty list shows the pager and rebuilds the dots and adapter. An
                        // empty or null list hides the pager, and the old dots and count stay as
                        // they were.
                        if (null != mainBannerList && mainBannerList.size() > 0) {
                            mPosterPager.setVisibility(View.VISIBLE);
                            mainBannerListCount = mainBannerList.size();
                            setBannerData();
                        } else {
                            mPosterPager.setVisibility(View.GONE);
                        }
                    } else if (mainBannerResult.getResult().getCode() == 90000) {
                        tokenFlag = 7;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // dismissLoading is called on failure.
                dismissLoading();
            }
        });

    }

    /**
     * Dots are built before the adapter and page listener, because onPageSelected indexes points.
     */
    private void setBannerData() {
        initPoints();
        initPoster();
    }

    /**
     * 初始化轮播图下面的点
     */
    private void initPoints() {
        // Creates a new points list with one dot per banner and highlights the dot at index %
        // count. For example, 3 banners with index 1500 highlight dot 0. Margins are 8 px on each
        // side. Dots are added only while getActivity is non-null.
        points = new LinkedList<>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8, 8, 8, 8);
        for (int i = 0; i < mainBannerListCount; i++) {
            if (getActivity() != null) {
                ImageView point = new ImageView(getActivity());

                if (i == index % mainBannerListCount) {
                    point.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.feature_point_cur));
                } else {
                    point.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.feature_point));
                }
                point.setLayoutParams(lp);
                points.add(point);
                pointsLayout.addView(point);
            }
        }
    }

    /**
     * 初始化轮播图
     */
    private void initPoster() {
        mPosterPagerAdapter = new PosterPagerAdapter();
        mPosterPager.setAdapter(mPosterPagerAdapter);
        // Starts at count × 500 so there are 500 full cycles to the left in the effectively
        // endless adapter. The start is a multiple of the count, so it shows banner 0: 3 banners
        // start at page 1500, and 1500 % 3 = 0.
        mPosterPager.setCurrentItem(mainBannerListCount * 500);
        mPosterPager.setInterval(interval);
        mPosterPager.setOnPageChangeListener(new PosterPageChange());
        mPosterPager.setSlideBorderMode(1);

        // Auto scroll stops on finger down and restarts on up and on every move. Returning false
        // leaves the touch to the pager, so swiping still works.
        mPosterPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosterPager.stopAutoScroll();
                        break;

                    case MotionEvent.ACTION_UP:
                        mPosterPager.startAutoScroll();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mPosterPager.startAutoScroll();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 轮播图的adapter
     */
    class PosterPagerAdapter extends PagerAdapter {

        /**
         * Reports Integer.MAX_VALUE pages so the banner never reaches an end. Every page maps to
         * banner position % mainBannerListCount, which must be non-zero.
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that stretches the icon to fit. Its click listener is
            // bound to the wrapped index, so page 1501 with 3 banners binds 2.
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(mainBannerList.get(position % mainBannerListCount).getActIcon(), imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new PosterClickListener(position % mainBannerListCount));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's ImageView from the pager when the pager discards that page.
            container.removeView((ImageView) object);
        }

    }

    /**
     * 轮播图的监听器
     */
    @NBSInstrumented
    class PosterPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Stores the raw page position, resets every dot to the plain image and then
            // highlights position % count. points must hold mainBannerListCount entries, or get
            // throws.
            index = position;
            for (int j = 0; j < mainBannerListCount; j++) {
                points.get(j).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.feature_point));
            }
            points.get(position % mainBannerListCount)
                    .setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.feature_point_cur));
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }

    /**
     * 轮播图的内部点击监听器
     */
    @NBSInstrumented
    class PosterClickListener implements View.OnClickListener {
        /**
         * Banner index already wrapped into 0 to count-1 by instantiateItem.
         */
        private int position;

        public PosterClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Reads mainBannerResult at click time. A non-empty encode is logged and routed:
            // LLS-QD opens sign-in, LLS_TJBL runs checkTribeUser, LLS-LLQB opens the wallet and
            // LLS-ZLL opens EarnFlowAty. Any other encode does nothing. An empty encode opens
            // AtyEventDetail with actId parsed as an int.
            if (!TextUtils.isEmpty(mainBannerResult.getList().get(position).getEncode())) {
                DataCollectionUtil.getInstance(mContext, mainBannerResult.getList().get(position).getEncode(), "2").dataCollection();
                String encode = mainBannerResult.getList().get(position).getEncode();
                if (encode.equals("LLS-QD")) {
                    Intent intent = new Intent(getActivity(), GoldSignNewAty.class);
                    getActivity().startActivity(intent);
                } else if (encode.equals("LLS_TJBL")) {
                    checkTribeUser();
                } else if (encode.equals("LLS-LLQB")) {
                    Intent intent = new Intent(getActivity(), FBWalletAty.class);
                    getActivity().startActivity(intent);
                } else if (encode.equals("LLS-ZLL")) {
                    Intent intent = new Intent(getActivity(), EarnFlowAty.class);
                    getActivity().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), AtyEventDetail.class);
                intent.putExtra("typeId", Integer.parseInt(mainBannerResult.getList().get(position).getActId()));
                getActivity().startActivity(intent);
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    /**
     * 校验是否省分参团用户
     */
    private void checkTribeUser() {
        // Shows a loading dialog that both callbacks dismiss before doing anything else. The
        // result picks the screen to open and rewrites the stored tribe id and register flag. Code
        // 90000 sets tokenFlag to 9 so the check repeats after login.
        String url = "/lls/checkTribeUser/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                CheckTribeUserEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, CheckTribeUserEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {
                        PreferenceUtils utils = new PreferenceUtils(getActivity());
                        // State Y saves the tribe id and opens the league screen. Any other state
                        // clears the id, marks register true and opens FirstEntryPanGold with
                        // isJoin true.
                        if (entity.getState().equals("Y")) {
                            utils.putCurrentTribeId(entity.getTribeId());
                            Intent mTribeIntent = new Intent(mContext, GlMyLeagueAty.class);
                            startActivity(mTribeIntent);
                            // saveTribeOnMemberLog reads the tribe id from PreferenceUtils, so it
                            // must run after putCurrentTribeId above.
                            saveTribeOnMemberLog();
                        } else {
                            utils.putCurrentTribeId("");
                            utils.putCurrentRegister(true);
                            Intent mTribeIntent = new Intent(mContext, FirstEntryPanGold.class);
                            mTribeIntent.putExtra("isJoin",true);
                            startActivity(mTribeIntent);
                        }
                    } else if (entity.getResult().getCode() == 90000) {
                        tokenFlag = 9;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else if (entity.getResult().getCode() == 2) {
                        PreferenceUtils utils = new PreferenceUtils(getActivity());
                        utils.putCurrentRegister(false);
                        utils.putCurrentTribeId("");
                        Intent mTribeIntent = new Intent(mContext, FirstEntryPanGold.class);
                        startActivity(mTribeIntent);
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
     * 存储联盟会员访问日志
     */
    public void saveTribeOnMemberLog() {
        // Sends the token and the tribe id stored by checkTribeUser. Success only logs the server
        // message, and network failure toasts the result.
        String url = "/lls/saveTribeOnMemberLog";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("tribeId", new PreferenceUtils(getActivity()).getCurrentTribeId());
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                PersonaRegisterResult mRegisterResult = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mRegisterResult = gson.fromJson(result, PersonaRegisterResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mRegisterResult != null) {
                    if (mRegisterResult.getResult().getCode() == 1) {
                        LogUtils.e("部落访问Message：", mRegisterResult.getResult().getMessage());

                    } else if (mRegisterResult.getResult().getCode() == 90000) {
                        tokenFlag = 6;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                toast(result);

            }
        });
    }


    /**
     * 循环遍历菜单获取充值界面链接
     */
    private boolean makeHFCZJump() {
        // Takes the menuUrl of the first entry with code LLS-HFCZ-WAP and returns true. When no
        // entry matches, hfczUrl keeps its earlier value and the method returns false.
        if (mHomeMenuInfoList != null && mHomeMenuInfoList.size() > 0) {
            for (int i = 0; i < mHomeMenuInfoList.size(); i++) {
                if (mHomeMenuInfoList.get(i).getMenuCode().equals("LLS-HFCZ-WAP")) {//制定编码跳转分省充值界面
                    hfczUrl = mHomeMenuInfoList.get(i).getMenuUrl();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // BaseFragment.onClick is called first. The host activity is cast to MainPageAty before
        // the switch, so every click needs that host.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        MainPageAty main = (MainPageAty) getActivity();
        switch (v.getId()) {
            case R.id.tv_home_ball_left:// 充值中心
                // Opens RechargeWebViewAty with hfczUrl when the menu supplied one, otherwise
                // RechargeMainAty with no extra.
                Intent intent = new Intent(getActivity(), TextUtils.isEmpty(hfczUrl) ? RechargeMainAty.class : RechargeWebViewAty.class);
                if (!TextUtils.isEmpty(hfczUrl)) {
                    intent.putExtra("hfczUrl", hfczUrl);
                }
                startActivity(intent);
                break;
            case R.id.bg_circle://点击计算器
                DataCollectionUtil.getInstance(mContext, "SY_JSQ", "2").dataCollection();
                Intent intentjsq = new Intent(getActivity(), MyComboAty.class);
                getActivity().startActivity(intentjsq);
                break;
            case R.id.tv_home_ball_right:// 可用积分
                DataCollectionUtil.getInstance(mContext, "SY_KYJF", "2").dataCollection();
                Intent exchange_intent = new Intent(getActivity(), ExchangeMainNewAty.class);
                getActivity().startActivity(exchange_intent);
                break;
            case R.id.acttitle_more://更多活动
                DataCollectionUtil.getInstance(mContext, "SY_YH_GD", "2").dataCollection();
                // The more-activities and more-games links pass 3 and 2 to the host's
                // initNotification instead of starting a new activity.
                main.initNotification(3);
                break;
            case R.id.game_more://更多游戏
                DataCollectionUtil.getInstance(mContext, "SY_JBYX_GD", "2").dataCollection();
                main.initNotification(2);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initRefreshHandler() {
        // Creates a new Handler on each pull. The refresh indicator closes 2000 ms later whether
        // or not the requests have answered.
        mRefreshHandler = new Handler();
        mRefreshHandler.postDelayed(new Runnable() {
            public void run() {
                pullScrollView.onPullDownRefreshComplete();
            }

        }, 2000);
    }

    static class TestComparator implements Comparator<MainFlowEntity> {

        @Override
        public int compare(MainFlowEntity entity1, MainFlowEntity entity2) {
            // Compares sort fields as integers by subtraction, giving ascending order. For
            // example, sort 2 against 5 gives -3, so 2 comes first. A non-numeric sort makes
            // parseInt throw NumberFormatException.
            return Integer.parseInt(entity1.getSort()) - Integer.parseInt(entity2.getSort());
        }

    }
}
