package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.GetHomeActivityList;
import fennotec.lls.bean.selfservice.GetHomeActivityListRltEntity;
import fennotec.lls.bean.selfservice.HomeCardItem;
import fennotec.lls.bean.selfservice.HomeCardList;
import fennotec.lls.bean.selfservice.HomeFlowBallRltEntity;
import fennotec.lls.bean.selfservicesec.MyMenuListBody;
import fennotec.lls.bean.selfservicesec.MyMenuListEntity;
import fennotec.lls.bean.selfservicesec.MyMenuListMenuTheme;
import fennotec.lls.bean.selfservicesec.MyMenuListMoreMenuBean;
import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.bean.sociality.ServiceReplyUnread;
import fennotec.lls.db.MenuRedDotDBHelper;
import fennotec.lls.db.MsgDBHelper;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.presenter.MainPagePstr;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.HomePageTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.HomeMenuInfoAdp;
import fennotec.lls.ui.adp.HomePageActAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.activity.EarnFlowAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.aty.selfservice.UpdateAty;
import fennotec.lls.ui.fgm.dfrag.DownloadJHApkDFgm;
import fennotec.lls.ui.wgt.AutoScrollViewPager;
import fennotec.lls.ui.wgt.DialogShare;
import fennotec.lls.ui.wgt.GridViewForScrollView;
import fennotec.lls.ui.wgt.IndicatorTextView;
import fennotec.lls.ui.wgt.RecycleViewDivider;
import fennotec.lls.ui.wgt.SwitchTransformer;
import fennotec.lls.ui.wgt.VerticalSwipeRefreshLayout;
import fennotec.lls.ui.wgt.X5WebView;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.FileUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;
import fennotec.lls.module.onekeyshare.OnekeyShare;

/**
 * Home page fragment: a swipeable card pager for the account summary, a subscribed-menu grid, a
 * poster banner, activity/discount tiles and a message badge. Each section is filled by its own
 * asynchronous request, and the default content stays in place until a request succeeds.
 */
public class HPFragment extends NewBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private VerticalSwipeRefreshLayout psv_homepage;
    private ViewPager vp_mpn;
    private CommonNavigator mpnTextNavigator;
    private MagicIndicator mpn_indicator;
    private List<String> indicatorText = new ArrayList<>();
    private List<String> indicatorCode = new ArrayList<>();
    private ArrayList<Fragment> mpnFragments;
    private TextView tv_mpn_phone, tv_mpn_date;
    private MpnFragmentPagerAdapter mpnFragmentPagerAdapter;
    private ImageView iv_mpn_setting;
    private ImageView iv_mpn_msg;
    private X5WebView pull_webview;
    private TextView tv_mpn_msg_count;
    private String unreadCnt = "0";
    private MainPageNewAty mainPageNewAty;


    private ImageView iv_open_menu;
    private AdapterView.OnItemClickListener menuItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The ternary returns menuListTotal either way. The list is only non-null after
            // myMenuList has succeeded once. The item position i indexes this list directly, so
            // the grid adapter must show menuListTotal in the same order.
            ArrayList<MyMenuListUserMenuBean> menuList = menuListTotal == null ? null : menuListTotal;

            if (menuList != null && menuList.size() > 0) {

            /*去红点*/

                List<String> readMenu = MenuRedDotDBHelper.getInstance()
                        .getAllRedDotCode();
                // A menu's red dot counts as read once its code is stored in the database. Menus
                // with an empty red-dot code are never stored, and neither are codes already
                // stored, so storage never holds duplicates.
                if (!TextUtils.isEmpty(menuList.get(i).getRedDot()) && !readMenu.contains(menuList.get(i).getRedDot())) {
                    /*不包含本menu的RedDot，需要保存*/
                    MenuRedDotDBHelper.getInstance().insertRedDotCode(
                            menuList.get(i).getRedDot());

                    if (menuInfoAdp != null) {
                        menuInfoAdp.notifyDataSetChanged();
                    }
                }

                // getOperationType() is dereferenced here, so a null operation type throws. The
                // later "7" branch is written null-safe, but it is only reached after this call
                // and the "2" and "4" calls.
                if (menuList.get(i).getOperationType().equals("1")) {
                    if (!TextUtils.isEmpty(menuList.get(i).getMenuUrl())) {
                        Intent mIntent = new Intent(mContext,
                                CommonWapAty.class);
                        mIntent.putExtra("wapCode", 1001);
                        mIntent.putExtra("menuUrl", menuList.get(i).getMenuUrl());
                        mIntent.putExtra("menuCode", menuList.get(i).getMenuCode());
                        mIntent.putExtra("menuTitle", menuList.get(
                                i).getMenuName());
                        mIntent.putExtra("ACTIVITY_ID",
                                menuList.get(i).getId());
                        mIntent.putExtra("COMMENT_TYPE",
                                "ACTIVITY_DETAIL");
                        startActivity(mIntent);
                    }
                } else if (menuList.get(i).getOperationType().equals("2")) {
                    String menuCode = menuList.get(i).getMenuCode();
                    if (!TextUtils.isEmpty(menuCode)) {
                        MainPagePstr.getInstance(mContext,
                                (MainPageNewAty) getActivity()).menuGoto(menuCode);
                    }
                } else if (menuList.get(i).getOperationType().equals("4")) {    //本地网页调用
                    if (!TextUtils.isEmpty(menuList.get(i).getMenuUrl())) {
                        Intent mIntent = new Intent(mContext,
                                CommonWapAty.class);
                        mIntent.putExtra("wapCode", 1026);
                        mIntent.putExtra("menuUrl", menuList.get(i).getMenuUrl());
                        mIntent.putExtra("menuTitle", menuList.get(
                                i).getMenuName());
                        mIntent.putExtra("ACTIVITY_ID",
                                menuList.get(i).getId());
                        mIntent.putExtra("COMMENT_TYPE",
                                "ACTIVITY_DETAIL");
                        startActivity(mIntent);
                    }
                }else if("7".equals(menuList.get(i).getOperationType())) {    //聚合版本升级
                    downloadJHApk(menuList.get(i));
                }else {
                    // Uri.parse is given the raw menu URL with no empty check. A null URL fails
                    // here, outside the try block.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(menuList.get(i).getMenuUrl()));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }


    };

    private DialogShare mDialogShare;
    private PosterPagerAdapter mPosterPagerAdapter;
    private FrameLayout frame_layout_view_pager;
    private LinearLayout pointsLayout;
    private AutoScrollViewPager mPosterPager;
    private List<ImageView> points;

    private LinearLayout ll_home_min = null;

    private ArrayList<MyMenuListMenuTheme> menuThemeList = null;
    private ArrayList<MyMenuListUserMenuBean> menuListTotal = null;
    private GridViewForScrollView gv_home_actmenu = null;    //用户已订阅的菜单列表
    private HomeMenuInfoAdp menuInfoAdp = null;

    private int index = 0;    //代表开始播放的那个item
    private int interval = 3000;
    private ArrayList<GetHomeActivityList> getHomeActivityLists = null;    //管理后台配置的滚动图片
    private ArrayList<GetHomeActivityList> getMenuDiscountLists = null;    //菜单配置的活动或优惠
    private int mainBannerListCount = 0;

    private ImageView acttitle_img;//首页两个固定享优惠图标
    private TextView acttitle_name, acttitle_more;

    private LinearLayout ll_home_activity = null;    //活动或优惠整块布局
    private RecyclerView rv_homepagenew_activity;//菜单配置的活动或优惠的菜单

    public static HPFragment hpFragment;

    /**
     * 描述：初始化fragment布局
     **/
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout inflated here is the one every V.f lookup below relies on. mView must be set
        // before findViewById, initListener and initView run.
        mView = inflater.inflate(R.layout.aty_mainpage_new, container, false);
        return mView;
    }

    /**
     * 描述：创建fragment时获取上下文并上报访问
     **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context is captured once in onCreate. Callbacks that arrive later still use this
        // activity even if the fragment has since been detached.
        mContext = getActivity();

        CommonTasks.getInstance().uploadUserDataLog("VISIT_HOME", "1");
    }

    /**
     * 描述：fragmentActivity创建完成后
     **/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mainPageNewAty = (MainPageNewAty) getActivity();
        CommonTasks.getInstance().uploadUserDataLog("VISIT_SJ", "1");
    }


    /**
     * 描述：findviewbyid
     **/
    @Override
    public void findViewById() {
        psv_homepage = (VerticalSwipeRefreshLayout) V.f(mView, R.id.psv_homepage);
        vp_mpn = (ViewPager) V.f(mView, R.id.vp_mpn);
        tv_mpn_date = (TextView) V.f(mView, R.id.tv_mpn_date);
        tv_mpn_phone = (TextView) V.f(mView, R.id.tv_mpn_phone);
        iv_mpn_setting = (ImageView) V.f(mView, R.id.iv_mpn_setting);
        pull_webview = (X5WebView) V.f(mView, R.id.pull_webview);
        iv_mpn_msg = (ImageView) V.f(mView, R.id.iv_mpn_msg);
        iv_open_menu = (ImageView) V.f(mView, R.id.iv_open_menu);
        tv_mpn_msg_count = (TextView) V.f(mView, R.id.tv_mpn_msg_count);
        mpn_indicator = (MagicIndicator) V.f(mView, R.id.mpn_indicator);
        ll_home_min = (LinearLayout) V.f(mView, R.id.ll_home_min);
        gv_home_actmenu = (GridViewForScrollView) V.f(mView, R.id.gv_home_actmenu);
    }

    /**
     * 描述：initListener
     **/
    @Override
    public void initListener() {
        psv_homepage.setOnRefreshListener(this);
        iv_mpn_setting.setOnClickListener(this);
        iv_mpn_msg.setOnClickListener(this);
        iv_open_menu.setOnClickListener(this);
        gv_home_actmenu.setOnItemClickListener(menuItemListener);


    }

    /**
     * 描述：initView
     **/
    @Override
    public void initView() {
        // The same color is passed four times, so the refresh spinner never cycles colors.
        psv_homepage.setColorSchemeResources(R.color.base_blue, R.color.base_blue, R.color.base_blue, R.color.base_blue);
        psv_homepage.setDistanceToTriggerSync(200);
        psv_homepage.setProgressBackgroundColor(R.color.base_background);
        //计算每次进入的时间
        SDKTools.putCacheString("app_refresh_jf", String.valueOf(System.currentTimeMillis()));
        SDKTools.putCacheString("app_refresh_ll", String.valueOf(System.currentTimeMillis()));

        // Three placeholder tabs are built first so the pager has content before queryMpnTabConfig
        // returns. If that request fails, these placeholders stay.
        setUpDefaultTab();

        // Touches on the outer container are forwarded to the pager. This lets swipes that start
        // outside the pager's bounds still change cards.
        mView.findViewById(R.id.fl_mpn_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_mpn.dispatchTouchEvent(event);
            }
        });
        vp_mpn.setPageTransformer(true, new SwitchTransformer());
        queryMpnTabConfig();

        myMenuList();    //获取已订阅的菜单

        queryHomeUserInfo();
        loadMigrationUserAccountUrl();
    }

    private void setUpDefaultTab() {
        // The indicator titles follow the order of mpnFragments. Both lists must stay the same
        // length and order, because a title tap selects the pager page with the same index.
        indicatorText.add("话费");
        indicatorText.add("流量");
        indicatorText.add("积分");

        mpnFragments = new ArrayList<>();
        mpnFragments.add(FragMpnFirst.newInstance(null, null, true));
        mpnFragments.add(FragMpnSecond.newInstance(null, null, true));
        mpnFragments.add(FragMpnThird.newInstance(null, null, true));
        mpnFragmentPagerAdapter = new MpnFragmentPagerAdapter(getChildFragmentManager(), mpnFragments);
        vp_mpn.setAdapter(mpnFragmentPagerAdapter);
        // A limit of 3 keeps every placeholder page alive, so swiping never rebuilds a card.
        vp_mpn.setOffscreenPageLimit(3);
        vp_mpn.setCurrentItem(0);
        mpnTextNavigator = new CommonNavigator(getActivity());
        mpnTextNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorText.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView textView = new IndicatorTextView(context);
                textView.setText(indicatorText.get(index));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indicatorCode stays empty until the server config arrives. While the
                        // placeholder tabs are showing, tab taps are not logged.
                        if (indicatorCode.size() > 0)
                            CommonTasks.getInstance().uploadUserDataLog(indicatorCode.get(index), "1");
                        vp_mpn.setCurrentItem(index);
                    }
                });
                return textView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dip2px(context, 20));
                indicator.setLineHeight(DisplayUtils.dip2px(context, 2));
                indicator.setYOffset(DisplayUtils.dip2px(context, 6));
                return indicator;
            }
        });
        mpn_indicator.setNavigator(mpnTextNavigator);
        vp_mpn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mpn_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // This fires for both swipes and tab taps, so a tab tap logs two visit events once
                // server codes are present.
                if (indicatorCode.size() > 0)
                    CommonTasks.getInstance().uploadUserDataLog(indicatorCode.get(position), "1");
                mpn_indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mpn_indicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void queryMpnTabConfig() {
        SelfServiceTasks.getInstance().queryHomeCardList()
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int resultCode,
                                                  String resultData) {
                        HomeCardList homeCardList = null;
                        try {
                            homeCardList = SDKTools.parseJson(
                                    resultData, HomeCardList.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The response is applied only if it parsed, the fragment can still take
                        // async results, the head's code is 0 and a body exists. getHead() itself
                        // is not null-checked.
                        if (homeCardList != null && !canNotHandleAsync()
                                && homeCardList.getHead()
                                .getRespCode() == 0 && homeCardList.getBody() != null) {
                            // The three lists are cleared together and refilled in one loop. This
                            // keeps each title, code and page at the same index.
                            indicatorText.clear();
                            indicatorCode.clear();
                            mpnFragments.clear();
                            List<HomeCardItem> cards = homeCardList.getBody();
                            for (HomeCardItem card : cards) {
                                indicatorText.add(card.getCardName());
                                indicatorCode.add(card.getCardCode());
                                buildFragmentForViewPager(card);
                            }
                            mpnTextNavigator.notifyDataSetChanged();
                            // A new adapter is built instead of notifying the old one. With
                            // FragmentStatePagerAdapter and POSITION_NONE, this drops the
                            // placeholder pages.
                            mpnFragmentPagerAdapter = new MpnFragmentPagerAdapter(getChildFragmentManager(), mpnFragments);
                            vp_mpn.setAdapter(mpnFragmentPagerAdapter);
                            // The offscreen limit tracks the card count, so every server card
                            // stays loaded. For example, 5 cards keep 4 neighbours alive.
                            vp_mpn.setOffscreenPageLimit(mpnFragments.size());
                            vp_mpn.setCurrentItem(0);
                        }

                    }

                    private void buildFragmentForViewPager(HomeCardItem card) {
                        // Card codes not listed below add a title and code but no page. That would
                        // leave the titles out of step with the pages.
                        switch (card.getCardCode()) {
                            case "CARD_HF":
                                mpnFragments.add(FragMpnFirst.newInstance(card.getItems(), card.getInItems(), false));
                                break;
                            case "CARD_LL":
                                mpnFragments.add(FragMpnSecond.newInstance(card.getItems(), card.getInItems(), false));
                                break;
                            case "CARD_JF":
                                mpnFragments.add(FragMpnThird.newInstance(card.getItems(), card.getInItems(), false));
                                break;
                            case "CARD_KD":
                                mpnFragments.add(FragMpnFourth.newInstance(card.getItems(), card.getInItems(), false));
                                break;
                            case "CARD_YZF":
                                mpnFragments.add(FragMpnFive.newInstance(card.getItems(), card.getInItems(), false));
                                break;
                        }
                    }

                    @Override
                    public void taskResultFail(int resultCode,
                                               String resultData) {


                    }
                });
    }

    /**
     * 我的新消息查询，集成新短信查询，广播消息的条数的获取
     */

    public void setupNoReadMsg() {
        // Only the reply count is fetched remotely. setUpAllNoReadMsg adds the local unread count
        // to it.
        queryMyMsgRedPoint();
    }

    /*获取未读回复消息的条数*/

    private void queryMyMsgRedPoint() {
        SelfServiceTasks.getInstance().queryMyMsgRedPoint().addTask(
                new TaskHandler() {

                    @Override
                    public void taskResultSuccess(int resultCode, String resultData) {
                        // Unlike the other handlers, a parse failure is not caught here.
                        ServiceReplyUnread entity =
                                SDKTools.parseJson(resultData, ServiceReplyUnread.class);
                        // This returns without touching the badge. A failed parse or a missing
                        // head leaves the previous badge in place.
                        if (entity == null || entity.getHead() == null
                                || canNotHandleAsync())
                            return;
                        if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                            unreadCnt = entity.getBody().getUnreadCnt();
                            setUpAllNoReadMsg(unreadCnt);
                        } else {
                            setUpAllNoReadMsg("0");
                        }
                    }

                    @Override
                    public void taskResultFail(int resultCode, String resultData) {
                        setUpAllNoReadMsg("0");
                    }
                });
    }

    /*用于设置消息的红点显示*/

    private void setUpAllNoReadMsg(String replyCount) {
        // The badge shows remote replies plus local unread messages. A non-numeric reply count is
        // counted as 0. For example, "3" plus 4 local messages shows 7.
        int unRead = 0;
        int noReadMsgCount = MsgDBHelper.getInstance().getNoReadMsgCount();
        try {
            unRead += Integer.parseInt(replyCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        unRead += noReadMsgCount;


        // Zero hides the badge and keeps its space. A total above 10 shows the letter "n" instead
        // of a number, and exactly 10 is still shown as a number.
        if (unRead == 0) {
            tv_mpn_msg_count.setVisibility(View.INVISIBLE);
        } else if (unRead > 10) {
            tv_mpn_msg_count.setVisibility(View.VISIBLE);
            tv_mpn_msg_count.setText("n");
        } else {
            tv_mpn_msg_count.setVisibility(View.VISIBLE);
            tv_mpn_msg_count.setText(String.valueOf(unRead));
        }
    }

    private void loadMigrationUserAccountUrl() {
        // The session cookie is written for this URL before loadUrl. The page has to receive
        // CloudSessionID on its first request.
        String pageUrl = InterfaceConfig.POST_URL + "/lls-self-service/sso/migrationUserAccount";
        SDKTools.synCookies(mContext, pull_webview, pageUrl, "CloudSessionID="+LLSCache.getInstance().getCloudsessionID());
        LogUtils.e("pageUrl: " + pageUrl);
        pull_webview.loadUrl(pageUrl);
    }

    /**下载聚合版本的DFgm*/
    private void downloadJHApk(final MyMenuListUserMenuBean item){
        final DownloadJHApkDFgm broadbandPromptDFgm = new DownloadJHApkDFgm();
        final MyMenuListUserMenuBean.Other other = item.getOther();
        Bundle bundle = new Bundle();
        // Without an "Other" block, the dialog gets no content string and the update message stays
        // empty.
        if (other != null)
            bundle.putString("content", other.getClick());
        broadbandPromptDFgm.setArguments(bundle);
        // This assumes the context captured in onCreate is a FragmentActivity.
        final FragmentActivity activity = (FragmentActivity) mContext;
        broadbandPromptDFgm.show(activity.getSupportFragmentManager(), "BroadbandPromptDFgm");
        broadbandPromptDFgm.setOnDownload(new DownloadJHApkDFgm.OnDownload() {
            @Override
            public void onDownload() {
                String update = "";
                if (other != null){
                    update = other.getUpdate();
                }
                activity.startActivity(new Intent(mContext, UpdateAty.class)
                        .putExtra("versionCode", 100)
                        .putExtra("upgradeUrl", item.getMenuUrl())
                        .putExtra("jhUpdateMsg", update));
            }
        });
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.acttitle_more:
                mainPageNewAty.showEventFragment();
                CommonTasks.getInstance().uploadUserDataLog("VISIT_SY_HD_GD", "1");
                break;

            case R.id.iv_mpn_msg:
                startActivity(new Intent(mContext, MyMsgAty.class));
                CommonTasks.getInstance().uploadUserDataLog("VISIT_WDXX", "1");
                break;
            case R.id.iv_mpn_setting:
                // The share button's listener is detached until showShareDialog runs again. This
                // stops repeated taps from taking several screenshots while the delayed task is
                // pending.
                iv_mpn_setting.setOnClickListener(null);
                showLoading(mContext);
                // The 400 ms delay lets the loading indicator be dismissed before the screenshot.
                // The screenshot is saved as "niubilitypage", and showShare later reads that file.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Bitmap bitmap = SDKTools.getInstance().getScreenShot(getActivity());
                        SDKTools.saveBitmapToDisk(getActivity(), "niubilitypage", bitmap);
                        showShareDialog();
                    }
                }, 400);
                break;
            case R.id.iv_open_menu:
                if (mainPageNewAty != null)
                    mainPageNewAty.openDrawerLayout();
                CommonTasks.getInstance().uploadUserDataLog("VISIT_ZCL", "1");
                break;
            default:
                break;
        }
    }

    public void showShareDialog() {
        mDialogShare = new DialogShare(mContext);
        Window window = mDialogShare.getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog spans the full display width and is anchored to the bottom of the window.
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_redbag_moments:
                        showShare(true, WechatMoments.NAME);// true 不走九宫格
                        break;
                    case R.id.share_redbag_wechat:
                        showShare(true, Wechat.NAME);// true 不走九宫格
                        break;

                    case R.id.share_redbag_qq:
                        showShare(true, QQ.NAME);// true 不走九宫格
                        break;
                    case R.id.share_redbag_yixin:
                        showShare(true, Yixin.NAME);// true 不走九宫格
                        break;
                }

                mDialogShare.dismiss();
            }
        });

        mDialogShare.show();
        // This re-attaches the share button listener that onClick removed.
        iv_mpn_setting.setOnClickListener(this);
    }

    private void showShare(boolean silent, String platform) {
        // This must match the file name saved in onClick. A missing file means the screenshot was
        // not written, so a busy message is shown instead of sharing.
        File file = new File(FileUtils.getLLSEXSDCardPath()
                + "niubilitypage.png");
        if (!file.exists()) {
            toast("系统繁忙，请稍后再试");
        } else {
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
            oks.setImagePath(FileUtils.getLLSEXSDCardPath()
                    + "niubilitypage.png");

            oks.setSite("流流顺");

            // Passing true shares straight to the given platform instead of showing a platform
            // picker.
            oks.setSilent(silent);

            if (null != platform) {
                oks.setPlatform(platform);
            }
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> inviteCode) {
                    // The saved screenshot is deleted after a completed or cancelled share but not
                    // after an error.
                    SDKTools.deletePersonalShare();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    SDKTools.deletePersonalShare();
                }
            });
            oks.show(mContext);
        }

    }


    /**
     * Description: 获取fragment单例.
     **/
    public static HPFragment getInstance() {
        // This is a lazily created static instance, cleared by resetFragment. It is not
        // thread-safe, and it is expected to be used on the main thread.
        if (hpFragment == null) {
            hpFragment = new HPFragment();
        }
        return hpFragment;
    }

    /**
     * 获取已订阅的菜单
     **/
    public void myMenuList() {
        SelfServiceTasks.getInstance().myMenuList().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int resultCode, String resultData) {


                MyMenuListEntity entity = null;
                try {
                    entity = SDKTools.parseJson(resultData, MyMenuListEntity.class);
                } catch (Exception e) {
                }
                // getHead() is dereferenced without a null check. Only a fully successful response
                // is cached and applied, and the raw JSON is what onResume later reparses.
                if (entity != null && entity.getHead().getRespCode() == 0 && entity.getBody() != null) {    //请求成功

                    LLSCache.getInstance().putAppUserMenu(resultData);
                    // The old adapter is detached first. If this response has no user menus, the
                    // grid stays empty.
                    gv_home_actmenu.setAdapter(null);
                    MyMenuListBody rltBody = entity.getBody();
                    if (rltBody != null) {
                        if (menuListTotal == null) {
                            menuListTotal = new ArrayList<MyMenuListUserMenuBean>();
                        }
                        ArrayList<MyMenuListUserMenuBean> moreMenu = new ArrayList<MyMenuListUserMenuBean>();
                        if (rltBody.getUserMenu() != null && rltBody.getUserMenu().size() > 0) {    // 判断是否有已订阅菜单
                            // This appends rather than replaces. Calling myMenuList a second time
                            // on the same instance would list every menu twice.
                            menuListTotal.addAll(rltBody.getUserMenu());
                            // This assumes getMoreMenu() is non-null whenever user menus exist.
                            for (MyMenuListMoreMenuBean b : rltBody.getMoreMenu()) {
                                moreMenu.addAll(b.getMenuList());
                            }

                            ll_home_min.setVisibility(View.VISIBLE);
                            if (rltBody.getMenuTheme() != null) {    //判断主题是否为空，菜单图标样式
                                menuThemeList = rltBody.getMenuTheme();
                                // Themes are sorted by their sort field, then applied to menus by
                                // position. Theme i's icon goes to menu i, and extra themes or
                                // extra menus are ignored. For example, 5 themes and 3 menus set
                                // icons on menus 0 to 2.
                                sortMenuThemeBySortField(menuThemeList);
                                for (int i = 0; i < menuThemeList.size(); i++) {
                                    if (i < menuListTotal.size()) {
                                        menuListTotal.get(i).setMenuIcon(
                                                rltBody.getMenuTheme().get(i)
                                                        .getImgUrl());
                                    } else {
                                        break;
                                    }
                                }
                            }

                            menuInfoAdp = new HomeMenuInfoAdp(mContext, menuListTotal, moreMenu);    //刷新列表
                            gv_home_actmenu.setAdapter(menuInfoAdp);
                            gv_home_actmenu.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                        }
                    }

                    // Both activity requests run only after a successful menu load. A failed menu
                    // request leaves the banner and the discount tiles unloaded.
                    getHomeActivityList();    //获取活动列表
                    getMenuDiscountList();    //获取活动列表
                }
            }

            @Override
            public void taskResultFail(int resultCode, String resultData) {
            }


        });
    }

    /**
     * 功能描述：按照sortfiled字段对Entity进行排序 排序规则：值大的排在小的后（从小到大排序）
     *
     * @param menuTheme 主题
     */
    private void sortMenuThemeBySortField(ArrayList<MyMenuListMenuTheme> menuTheme) {
        try {
            Collections.sort(menuTheme, new SortMyMenuListMenuTheme());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class SortMyMenuListMenuTheme implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            MyMenuListMenuTheme entity1 = (MyMenuListMenuTheme) o1;
            MyMenuListMenuTheme entity2 = (MyMenuListMenuTheme) o2;
            // Never returns 0, so equal sort values compare as -1 both ways. That breaks the
            // Comparator contract, and TimSort can throw. The catch in sortMenuThemeBySortField
            // then leaves the list partly sorted.
            return entity1.getSort() > entity2.getSort() ? 1 : -1;
        }

    }

    /*
     * @功能描述：和acitivty平级Fragment被重新reset,此处将单例清空
     */
    @Override
    public void resetFragment() {
        if (hpFragment != null) {
            hpFragment = null;
        }
    }

    /**
     * This adapter holds the same list instance that queryMpnTabConfig clears and refills. It must
     * be rebuilt or notified after every change to that list.
     */
    private class MpnFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public MpnFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 调用此方法refresh ViewPager界面
         *
         * @return return POSITION_NONE
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page count as changed, so the pager recreates
            // all pages on each data change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.e("instantiateItem: " + position);
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }

    /**
     * 功能描述：初始化菜单列表的整块widget
     */
    private void initMainMenuInfo() {
        ll_home_min = (LinearLayout) V.f(mView, R.id.ll_home_min);
        gv_home_actmenu = (GridViewForScrollView) V.f(mView, R.id.gv_home_actmenu);
    }

    /**
     * 功能描述：初始化菜单化配置的两个固定活动或优惠的整块widget
     */
    private void initFixationAct() {
        acttitle_img = (ImageView) V.f(mView, R.id.acttitle_img);
        acttitle_name = (TextView) V.f(mView, R.id.acttitle_name);
        ll_home_activity = (LinearLayout) V.f(mView, R.id.ll_home_activity);

        rv_homepagenew_activity = (RecyclerView) V.f(mView, R.id.rv_homepagenew_activity);
        // This stops the nested RecyclerView from taking focus, which would make the enclosing
        // layout scroll to it.
        rv_homepagenew_activity.setFocusable(false);
    }

    /**
     * 功能描述：绘制菜单化配置的两个活动或优惠
     */
    private void showMainFixationAct() {
        initFixationAct();

        // The header is shown only when discounts exist, but the adapter is attached regardless.
        if (getMenuDiscountLists != null && getMenuDiscountLists.size() > 0) {
            ll_home_activity.setVisibility(View.VISIBLE);    //初始默认不显示，有数据再显示
            SDKTools.showImagesToView(mContext, R.mipmap.iv_lls_new_1, acttitle_img);
            acttitle_name.setText(R.string.str_lls_new_desc_1);
        }


        // Tiles are laid out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        rv_homepagenew_activity.setLayoutManager(layoutManager);
        HomePageActAdp mAdapter = new HomePageActAdp(getMenuDiscountLists, mContext);
        rv_homepagenew_activity.setAdapter(mAdapter);

        // Each call adds another divider. Running this method again stacks dividers on the same
        // RecyclerView.
        rv_homepagenew_activity.addItemDecoration(new RecycleViewDivider(mContext));

        mAdapter.setOnItemClickListener(new HomePageActAdp.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, Object data) {
                GetHomeActivityList entity = (GetHomeActivityList) data;
                if (entity != null) {
                    Intent intent = new Intent(
                            mContext,
                            CommonWapAty.class);
                    intent.putExtra("wapCode", 1008);
                    intent.putExtra("menuUrl",
                            entity.getMenuUrl());
                    intent.putExtra("ACTIVITY_ID", entity.getId());
                    intent.putExtra("COMMENT_TYPE", "MESSAGE_HOME_YH");
                    getActivity().startActivity(intent);


                }
            }
        });
    }

    /**
     * 功能描述：上面的图片轮播
     */
    private void initMainBanner() {
        acttitle_img = (ImageView) V.f(mView, R.id.acttitle_img);
        acttitle_name = (TextView) V.f(mView, R.id.acttitle_name);
        ll_home_activity = (LinearLayout) V.f(mView, R.id.ll_home_activity);

        rv_homepagenew_activity = (RecyclerView) V.f(mView, R.id.rv_homepagenew_activity);
    }

    @SuppressWarnings("unchecked")
    private void loadLocalMainActInfo() {
        initMainBanner();

        ArrayList<GetHomeActivityList> list =
                (ArrayList<GetHomeActivityList>) SDKTools.getCacheSerializable("getHomeActivityList");

        // A cached list is shown straight away, and a fresh request follows whatever the cache
        // held.
        if (list != null) {//如果轮播图的list返回的数据不为空
            showMainAct(list);
        }
        getHomeActivityList();
    }

    /**
     * 功能描述：展示缓存里的轮播图片
     */

    private void showMainAct(ArrayList<GetHomeActivityList> getHomeActivityLists) {

        if (getHomeActivityLists != null && getHomeActivityLists.size() > 0) {
            ll_home_activity.setVisibility(View.VISIBLE);    //初始默认不显示，有数据再显示

            SDKTools.showImagesToView(mContext, R.mipmap.iv_lls_new_1, acttitle_img);
            acttitle_name.setText(R.string.str_lls_new_desc_1);
        }


        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        rv_homepagenew_activity.setLayoutManager(layoutManager);
        HomePageActAdp mAdapter = new HomePageActAdp(getHomeActivityLists, mContext);
        rv_homepagenew_activity.setAdapter(mAdapter);

        rv_homepagenew_activity.addItemDecoration(new RecycleViewDivider(mContext));

        mAdapter.setOnItemClickListener(new HomePageActAdp.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, Object data) {
                GetHomeActivityList entity = (GetHomeActivityList) data;
                if (entity != null) {
                    Intent intent = new Intent(
                            mContext,
                            CommonWapAty.class);
                    intent.putExtra("wapCode", 1008);
                    intent.putExtra("menuUrl",
                            entity.getMenuUrl());
                    intent.putExtra("ACTIVITY_ID", entity.getId());
                    intent.putExtra("COMMENT_TYPE", "MESSAGE_HOME_YH");
                    getActivity().startActivity(intent);


                }
            }
        });

    }

    /**
     * 功能描述：获取轮播活动或优惠
     */
    private void getHomeActivityList() {
        HomePageTasks.getInstance().getHomeActivityList()
                .addTask(new TaskHandler() {

                    @Override
                    public void taskResultSuccess(int resultCode,
                                                  String resultData) {
                        GetHomeActivityListRltEntity rltEntity = null;
                        try {
                            rltEntity = SDKTools
                                    .parseJson(
                                            resultData,
                                            GetHomeActivityListRltEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (rltEntity != null && rltEntity.getHead().getRespCode() == 0
                                && rltEntity.getBody() != null) {    //请求成功
                            getHomeActivityLists = rltEntity.getBody()
                                    .getMenuList();
                            // An empty or missing list leaves the existing banner and the cache
                            // untouched.
                            if (getHomeActivityLists != null && getHomeActivityLists.size() > 0) {
                                setBannerData();
                                SDKTools.putCacheSerializable(
                                        "getHomeActivityList",
                                        getHomeActivityLists);
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int resultCode,
                                               String resultData) {
                    }
                });
    }

    private void setBannerData() {
        loadBannerView();

        initPoints();
        initPoster();
    }

    private void loadBannerView() {
        frame_layout_view_pager = (FrameLayout) V.f(mView, R.id.frame_layout_view_pager);
        mPosterPager = (AutoScrollViewPager) V.f(mView, R.id.asv_viewpager);
        pointsLayout = (LinearLayout) V.f(mView, R.id.points);
    }

    private void initPoints() {
        // Each call adds new dots to pointsLayout without removing the old ones. Repeated banner
        // loads append more dots.
        points = new LinkedList<>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 4),
                DisplayUtils.dip2px(mContext, 4));
        lp.setMargins(8, 8, 8, 8);

        // A single banner shows no dots, and the pager does not auto-scroll.
        if (getHomeActivityLists.size() != 1) {
            for (int i = 0; i < getHomeActivityLists.size(); i++) {
                if (getActivity() != null) {
                    ImageView point = new ImageView(getActivity());
                    // index holds the last selected pager position, so the modulo maps it back to
                    // a banner. For example, position 1502 of 3 banners highlights dot 2.
                    if (i == index % getHomeActivityLists.size()) {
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
    }

    class PosterPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With more than one banner the count is effectively infinite, which gives a looping
            // carousel. Every position maps back to a banner with position % size.
            return getHomeActivityLists.size() > 1 ? Integer.MAX_VALUE : getHomeActivityLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            SDKTools.showImagesToView(mContext, getHomeActivityLists.get(position
                    % getHomeActivityLists.size()).getMenuIcon(), imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new PosterClickListener(position % getHomeActivityLists.size()));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    private void initPoster() {
        mPosterPager.setVisibility(View.VISIBLE);
        mPosterPagerAdapter = new PosterPagerAdapter();
        mPosterPager.setAdapter(mPosterPagerAdapter);
        if (getHomeActivityLists.size() != 1) {
            // Starting at size × 500 puts the pager far from position 0, so the user can swipe
            // left for a long way. For example, 4 banners start at 2000, which is banner 0.
            mPosterPager.setCurrentItem(getHomeActivityLists.size() * 500);
            mPosterPager.setInterval(interval);
            mPosterPager.setOnPageChangeListener(new PosterPageChange());
            mPosterPager.setSlideBorderMode(1);
            mPosterPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Auto-scroll pauses while the finger is down and resumes on move or up.
                    // Returning false lets the pager still handle the swipe.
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
                        default:
                            break;
                    }
                    return false;
                }
            });
            mPosterPager.startAutoScroll();
        }
    }

    @NBSInstrumented
    class PosterPageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            index = i;

            // Every dot is reset before the current one is highlighted. If there are fewer dots
            // than banners, the method returns early and no dot is highlighted.
            for (int j = 0; j < getHomeActivityLists.size(); j++) {
                if (j < points.size()) {
                    points.get(j).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feature_point));
                } else {
                    return;
                }
            }
            points.get(i % getHomeActivityLists.size()).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feature_point_cur));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @NBSInstrumented
    class PosterClickListener implements View.OnClickListener {

        private int position;

        public PosterClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // A non-empty menu code opens a native screen, and codes not listed here do nothing.
            // Without a menu code, the banner opens its URL as a web page, passed under "typeId".
            if (!TextUtils.isEmpty(getHomeActivityLists.get(position).getMenuCode())) {
                String encode = getHomeActivityLists.get(position).getMenuCode();
                if (encode.equals("LLS-QD")) {//签到
                    Intent intent = new Intent(
                            getActivity(),
                            GoldSignNewAty.class);
                    getActivity().startActivity(intent);
                } else if (encode.equals("LLS-LLQB")) {//流量钱包
                    Intent intent = new Intent(
                            getActivity(),
                            FBWalletAty.class);
                    getActivity().startActivity(intent);
                } else if (encode.equals("LLS-ZLL")) {
                    Intent intent = new Intent(
                            getActivity(),
                            EarnFlowAty.class);
                    getActivity().startActivity(intent);//赚流量
                } else if (encode.equals("LLS-WDZD")) {
                    Intent intent = new Intent(
                            getActivity(),
                            NewBillAty.class);
                    getActivity().startActivity(intent);//我的账单
                } else if (encode.equals("LLS-GBGY")) {
                    Intent intent = new Intent(
                            getActivity(),
                            GoldParkAty.class);
                    getActivity().startActivity(intent);//钢板共园
                } else if ("LLS-LLSHOP".equals(encode)) {   //流量商城
                    Intent mIntent = new Intent(mContext, FBMainAty.class);
                    startActivity(mIntent);
                }

            } else {
                Intent intent = new Intent(
                        getActivity(),
                        CommonWapAty.class);
                intent.putExtra("wapCode", 1011);
                intent.putExtra("typeId",
                        getHomeActivityLists.get(position).getMenuUrl());
                intent.putExtra("ACTIVITY_ID", getHomeActivityLists.get(position).getId());
                intent.putExtra("COMMENT_TYPE", "MESSAGE_BANNER");
                getActivity().startActivity(intent);
            }
            CommonTasks.getInstance().uploadUserDataLog("VISIT_SYHD", "1");
        }
    }

    /**
     * 功能描述：获取菜单化配置的两个活动或优惠
     */
    private void getMenuDiscountList() {
        HomePageTasks.getInstance().getMenuDiscountList()
                .addTask(new TaskHandler() {

                    @Override
                    public void taskResultSuccess(int resultCode,
                                                  String resultData) {
                        GetHomeActivityListRltEntity rltEntity = null;
                        try {
                            rltEntity = SDKTools
                                    .parseJson(
                                            resultData,
                                            GetHomeActivityListRltEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (rltEntity != null && rltEntity.getHead().getRespCode() == 0
                                && rltEntity.getBody() != null) {    //请求成功
                            getMenuDiscountLists = rltEntity.getBody().getMenuList();

                            if (getMenuDiscountLists != null && getMenuDiscountLists.size() > 0) {
                                acttitle_more = (TextView) V.f(mView, R.id.acttitle_more);
                                acttitle_more.setOnClickListener(HPFragment.this);

                                // This caches the banner list under the discount key, not
                                // getMenuDiscountLists.
                                SDKTools.putCacheSerializable("getMenuDiscountLists", getHomeActivityLists);
                                showMainFixationAct();
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int resultCode,
                                               String resultData) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**新消息总数*/
        setUpAllNoReadMsg("0");

        if (LLS.isUserMenuChanged) {
            String userMenuStrs = LLSCache.getInstance().getAppUserMenu();
            if (!TextUtils.isEmpty(userMenuStrs)) {
                MyMenuListEntity entity = SDKTools.parseJson(userMenuStrs, MyMenuListEntity.class);

                // This returns early, which skips the red-dot and banner steps below. It also
                // leaves isUserMenuChanged set, so the reparse is tried again on the next resume.
                if (entity == null || entity.getBody() == null || entity.getBody().getUserMenu() == null) {
                    return;
                }
                // Theme icons are applied by position, as in myMenuList, using the themes already
                // sorted there.
                if (menuThemeList != null)
                    for (int m = 0; m < entity.getBody().getUserMenu()
                            .size(); m++) {
                        if (m < menuThemeList.size()) {
                            entity.getBody().getUserMenu().get(m)
                                    .setMenuIcon(menuThemeList.get(m)
                                            .getImgUrl());
                        } else {
                            break;
                        }
                    }
                // If myMenuList has not filled the grid yet, the list and adapter are created here.
                if (menuListTotal == null) {
                    menuListTotal = new ArrayList<MyMenuListUserMenuBean>();
                }
                menuListTotal.clear();
                menuListTotal.addAll(entity.getBody().getUserMenu());
                if (menuInfoAdp == null) {
                    ArrayList<MyMenuListUserMenuBean> moreMenu = new ArrayList<MyMenuListUserMenuBean>();
                    if (entity.getBody().getMoreMenu() != null) {
                        for (MyMenuListMoreMenuBean b : entity.getBody().getMoreMenu()) {
                            moreMenu.addAll(b.getMenuList());
                        }
                    }
                    menuInfoAdp = new HomeMenuInfoAdp(mContext, menuListTotal, moreMenu);
                    gv_home_actmenu.setAdapter(menuInfoAdp);
                    gv_home_actmenu.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                    ll_home_min.setVisibility(View.VISIBLE);
                } else {
                    menuInfoAdp.notifyDataSetChanged();
                }
            }
            LLS.isUserMenuChanged = false;
        }
        if (LLS.isRefreshHomeMenuRedDot) {
            LLS.isRefreshHomeMenuRedDot = false;
            if (menuInfoAdp != null)
                menuInfoAdp.notifyDataSetChanged();
        }


        // Auto-scroll restarts only for multi-banner carousels, matching initPoster.
        if (mPosterPager != null && getHomeActivityLists != null && getHomeActivityLists.size() > 1) {
            mPosterPager.startAutoScroll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPosterPager != null) {
            mPosterPager.stopAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        //刷新流量或者积分 增加时间拦截

        String refreshTime = SDKTools.getCacheString("app_last_refresh_time");
        // The throttle timestamps are refreshed only when a refresh has happened before. "jf" is
        // renewed after 30 minutes and "ll" after 10 minutes. For example, "ll" set 11 minutes ago
        // gets reset.
        if (!TextUtils.isEmpty(refreshTime)) {
            long compareTime = System.currentTimeMillis() - Long.parseLong(SDKTools.getCacheString("app_refresh_jf"));
            long refresh_interval = DateUtils.MINUTE_IN_MILLIS * 30;
            long l_flow_refresh = DateUtils.MINUTE_IN_MILLIS * 10;
            if (compareTime > refresh_interval) {
                SDKTools.putCacheString("app_refresh_jf",
                        String.valueOf(System.currentTimeMillis()));
            }

            if ((System.currentTimeMillis() - Long.parseLong(SDKTools.getCacheString("app_refresh_ll"))) > l_flow_refresh) {
                SDKTools.putCacheString("app_refresh_ll",
                        String.valueOf(System.currentTimeMillis()));
            }
        }

        SDKTools.putCacheString("app_last_refresh_time", String.valueOf(System.currentTimeMillis()));
        // The spinner is always dismissed after 2 seconds. This handler issues no request of its
        // own.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissSwipeLoading(psv_homepage);
            }
        }, 2000);
    }

    private void queryHomeUserInfo() {
        SelfServiceTasks.getInstance().queryHomeUserInfo()
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int resultCode, String resultData) {
                        // Unlike the menu handlers, a parse failure is not caught here.
                        HomeFlowBallRltEntity entity = SDKTools.parseJson(resultData, HomeFlowBallRltEntity.class);
                        if (entity == null || entity.getHead() == null || canNotHandleAsync())
                            return;

                        if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                            tv_mpn_phone.setText(entity.getBody().getAccNbrCurrent());
                            tv_mpn_date.setText(entity.getBody().getCurrentDate());
                        }
                    }

                    @Override
                    public void taskResultFail(int resultCode, String resultData) {

                    }
                });
    }
}
