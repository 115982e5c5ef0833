/*
 * Builds the home screen fragment. It shows the user's balance, monthly traffic dial, credit and
 * badge counts, and sends taps and horizontal swipes to other screens or to a side panel that
 * slides in. On each resume it reloads the local warning config and menu flags. It then starts one
 * chain of GET requests: balance, then flow list, then credit, then merge window, then the home
 * popup check. Separate requests for activity badges, the gold request and the show config run
 * next to that chain. Touches on several containers feed a GestureDetector whose fling and scroll
 * callbacks open the side panel, and a static Handler lets the broadcast receiver post notices to
 * the instance that last resumed.
 */
package fennotec.lls.activity.jay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.MyApplication;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.events.ActEventsList;
import fennotec.lls.activity.jay.msg.ActMessageListDialog;
import fennotec.lls.activity.jay.order.ActTrafficOrder;
import fennotec.lls.activity.tony.dialog.DPopHome;
import fennotec.lls.activity.tony.redbag.ActRedbag;
import fennotec.lls.activity.w.FlowCheck.ActBar2FlowCheck;
import fennotec.lls.activity.w.fragment.SideFragment;
import fennotec.lls.activity.w.gold.ActGoldMakeGold;
import fennotec.lls.activity.w.gold.ActGoldParadise;
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.base.BaseFragment;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.tony.RedbagHomeEntity;
import fennotec.lls.model.tony.homePage.MainBalanceEntity;
import fennotec.lls.model.tony.homePage.MainMergeActivityEntity;
import fennotec.lls.model.tony.homePage.MainMergeWindowEntity;
import fennotec.lls.model.tony.homePage.MaincreditEntity;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.util.AnimationClass;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.VersionHelper;
import fennotec.lls.weight.ProgressRingView;

import org.json.JSONObject;

/**
 * Desc:首页
 */
@SuppressWarnings("deprecation")
public class ActNewHome extends BaseFragment implements OnGestureListener, OnTouchListener {
    /**
     * The detector is built with this fragment as its listener. onTouch feeds it raw events, and
     * it calls back onDown, onFling, onScroll and the other gesture methods below.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);
    private RotateAnimation pointRotateAnim = new AnimationClass().getAni_Rotate();

    /**
     * 我的积分liner
     */
    private LinearLayout myScoreLayout;
    /** 我的话费容器 */
    private LinearLayout myRechargeLayout;

    /** 流量部分的容器 */
    private LinearLayout flowCheckLayout;
    /** 流量部分的容器 */
    private LinearLayout buyFlowLayout;
    /** 我的风尚*/
    private LinearLayout partyLayout;
    /** 我的黄金 */
    private LinearLayout goldLayout;
    /** 我的话费 */
    private LinearLayout myBillLayout;
    /** 我的红包 */
    private LinearLayout redbagLayout;

    private ImageView flowPackageImage;
    private ImageView pointImage;
    private ImageView todayUsedImage;
    /** 本月已用 */
    private TextView monthUsedText;
    /** 本月共计 */
    private TextView monthFlushText;
    private TextView topOfBallText;
    /** 话费余额 */
    private TextView ballLeftText;
    /** 信用度Text */
    private TextView ballRightText;
    /** 上月累计有效流量 */
    private TextView lastMonthRemainText;
    private TextView todayUsedMsgText;
    private LinearLayout todayUsedLayout;
    private TextView ballTopLastFlueText;
    /**
     * Holds the ProgressRingView that initView creates and adds from code.
     */
    private FrameLayout ballFrame;
    private FrameLayout flowFrame;
    private FrameLayout homeFrame;
    /**
     * loadBalance sets the ring to full before its request. loadFlowList later restyles it and
     * sets its fill from the flow figures.
     */
    private ProgressRingView progressView;
    /** 我的模块滑动显示 */
    private FrameLayout sideFrame;
    /** 首页主模块 */
    private LinearLayout homeLayout;
    /**
     * Both slide animations are created in onActivityCreated, so they are null until then.
     * showSideView plays sideOutAnim, while hideSideView and the side fragment's finish callback
     * play sideInAnim.
     */
    private TranslateAnimation sideOutAnim;
    private TranslateAnimation sideInAnim;
    private LinearLayout yunchengLayout;
    private TextView ycllText;
    /**
     * Read from UserManager by loadWarningConfig. Its "warningNum" and "time" values are parsed
     * through toString, so both keys must be present.
     */
    private Map<String, Object> homeConfig;
    /**
     * Both values are replaced on every loadWarningConfig call, and warningNum drops to 0 once the
     * stored check time has expired.
     */
    private int warningNum = 0;
    private long lastCheckTime = 0;
    private boolean firstLoad = true;
    /**
     * Read only by updatePoint, where it alone decides whether pointImage ends up visible.
     */
    private boolean pointPending = false;
    FrameLayout bottomFrame;
    /**
     * Swipe thresholds used by onFling against distance in pixels and speeds, and reused by
     * onScroll against the distance moved per callback.
     */
    private int flingDistance = 80;
    private int flingMaxVelocityY = 50;
    private int flingMinVelocity = 40;
    private int homeState = 0;
    private LinearLayout fullScreenLayout;
    /** 红点 */
    private ImageView redPointImage;
    private int counter = 0;
    /**
     * Both flags are copied from UserManager on every resume. pointEnabled sets the menu icon's
     * visibility, and flowMenuVisible is read by updatePoint.
     */
    private boolean flowMenuVisible = true;
    private boolean pointEnabled = true;
    /**
     * Static so the static NoticeBroadReceiver can reach it. Each initNoticeHandler call replaces
     * it, so it belongs to the last instance that resumed, and it stays null until the first
     * resume.
     */
    private static Handler handler;
    private TextView redPoint2Text;
    /** 用户主面板信息实体 */
    private MainBalanceEntity balanceEntity;
    /**
     * Rebuilt by initLoginHandler and handed to LoginHelper.relogin. Its callback treats what
     * 10001 as a successful login and 10000 as a failure.
     */
    private Handler loginHandler;
    DecimalFormat decimalFormat = new DecimalFormat("######.##");

    String balanceText;
    /**
     * Updated only when the merge window returns a non-empty gold list, so an empty or missing
     * list keeps the previous count.
     */
    private int homeGoldCount = 0;
    /**
     * servState comes from the balance response, and user100mFlag and newTime come from the merge
     * window response. All three are read by showHomePopup and stay null until their response
     * arrives.
     */
    private String user100mFlag;
    private String servState;
    private String newTime;
    /**
     * Sent to the popup as the "homeGoldPackage" extra when the newTime part is due.
     */
    private ArrayList<RedbagHomeEntity> homeGoldPackages;
    /**
     * showSideView makes a new instance every time. hideSideView does nothing while this is still
     * null.
     */
    private SideFragment sideFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the init steps run, because initView looks up and wires its
        // children. The view actually returned comes from the base class.
        rootView = inflater.inflate(R.layout.act_bar_home, container, false);
        rootView.setLongClickable(true);
        initTopBar();
        balanceEntity = AppCache.balanceEntity == null ? null : AppCache.balanceEntity;
        // Loaded here before the view is built, and again on every resume, so warningNum reflects
        // an expired check time.
        loadWarningConfig();
        initView();
        initData();
        initTitle();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after onCreateView, so the listeners can use sideFrame and homeLayout, which
        // initView has already found.
        initAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reads the persisted flags, so once the back icon clears the menu point
        // it stays hidden.
        loadWarningConfig();
        flowMenuVisible = UserManager.getInstance(getActivity()).isSidePointShown();
        pointEnabled = UserManager.getInstance(getActivity()).isMenuPointShown();
        if (pointEnabled) {
            titleMenuIcon.setVisibility(View.VISIBLE);
        } else {
            titleMenuIcon.setVisibility(View.INVISIBLE);
        }
        // Starts the chain that ends in showHomePopup. The loads that follow do not wait for it
        // and may finish in any order.
        loadBalance();
        loadMergeActivity();
        loadMergeGold();
        // Replaces the static handler so that broadcasts reach this instance.
        initNoticeHandler();
        loadShowConfig();
    }

    private void initTitle() {
        titleText.setText("流流顺");
        // The back icon is shown but wired below to open ActMain's menu drawer.
        titleBackIcon.setVisibility(View.VISIBLE);
        titleBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_return));
        titleLeftLayout.setVisibility(View.GONE);
        titleRightLayout.setVisibility(View.VISIBLE);
        // 消息点击
        titleMsgIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.create(getActivity(), "SY_FWXX", "2").send();
                openActivity(ActMessageListDialog.class);
            }
        });
        titleBackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the persisted flag means onResume keeps the menu icon hidden from then
                // on.
                UserManager.getInstance(getActivity()).setMenuPointShown(false);
                titleMenuIcon.setVisibility(View.INVISIBLE);
                EventTracker.create(getActivity(), "ZCL_MAIN", "2").send();
                ActMain.menuDrawer.openMenu();
            }
        });
    }

    /**
     * Reads the persisted warning count and last check time. When a check time exists and
     * ChannelUtil reports it expired, the count is reset in storage and in the field. A stored
     * time of 0 never causes a reset.
     */
    private void loadWarningConfig() {
        // 绿动checkShow
        homeConfig = UserManager.getInstance(getActivity()).getWarningConfig();
        warningNum = Integer.parseInt(homeConfig.get("warningNum").toString());
        lastCheckTime = Long.parseLong(homeConfig.get("time").toString());
        if (lastCheckTime > 0 && ChannelUtil.isExpired(lastCheckTime)) {
            UserManager.getInstance(getActivity()).setWarningNum(0);
            warningNum = 0;
        }
    }

    /**
     * Side-out brings sideFrame to the front as it starts, so the panel draws above the home
     * layout while it slides in. Side-in brings homeLayout back to the front only when it ends, so
     * the panel stays visible while it slides away.
     */
    private void initAnimations() {
        sideOutAnim = new AnimationClass().getAni_Sideout();
        sideOutAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                sideFrame.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sideFrame.clearAnimation();
            }
        });
        sideInAnim = new AnimationClass().getAni_Sidein();
        sideInAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                homeLayout.bringToFront();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_home_topofball:
            	EventTracker.create(getActivity(), "SY_JYL", "2").send();
                launchActivity(ActTrafficOrder.class, null, false);
                break;

            case R.id.ll_home_myrecharge:
            	EventTracker.create(getActivity(), "SY_SYHF", "2").send();
                launchActivity(ActBar5MyBill.class, null, false);
                break;

            case R.id.fl_home_1:
            	EventTracker.create(getActivity(), "SY_JSQ", "2").send();
                showSideView();
                break;
            // 剩余流量
            case R.id.tv_home_ball_top_lastflue:
            	EventTracker.create(getActivity(), "SY_JSQ", "2").send();
                showSideView();
                break;
            // 我的积分

            case R.id.ll_home_myscore:

			{				
				// Opens the order screen in its score mode: intentFlag 3 and the "myScore" extra,
				// with an empty GoodsLisEntity under "orderGoodsList".
				EventTracker.create(getActivity(), "SY_KYJF", "2").send();
				GoodsLisEntity goodsLisEntity = new GoodsLisEntity();
				Intent mIntent = new Intent(getActivity(),
						ActTrafficOrder.class);
				mIntent.putExtra("intentFlag", 3);
				mIntent.putExtra("myScore", "myScore");
				Bundle bundledetail = new Bundle();
				bundledetail.putSerializable("orderGoodsList", goodsLisEntity);
				mIntent.putExtras(bundledetail);
				startActivity(mIntent);
			}
                break;
            // 点击领取黄金
            case R.id.iv_home_todayusedflush:
                // Opens the gold screen with uiid 1 and a left-push transition. No tracking event
                // is sent for this case.
                Intent intent = new Intent(getActivity(), ActGoldMakeGold.class);
                intent.putExtra("uiid",1);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.home_btn_flowpackage:
            	EventTracker.create(getActivity(), "SY_YCLJT", "2").send();
                showSideView();
                break;

            // Bar1流量查询
            case R.id.home_ll_bar1_flowcheck:
            	EventTracker.create(getActivity(), "SY_LLCX", "2").send();             	
            	openActivity(ActBar2FlowCheck.class);
                break;
            // Bar2购买流量

            case R.id.home_ll_bar2_buyflow:
            	EventTracker.create(getActivity(), "SY_LLDG", "2").send();           		
            	openActivity(ActTrafficOrder.class);
            	
                break;
            // Bar3党派风尚
            case R.id.home_ll_bar3_party:
                Intent intent5 = new Intent(getActivity(), ActEventsList.class);
                getActivity().startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                long nowLong = UserManager.getInstance(getActivity()).getActivityTime();
                // Hides the activity red point at once. loadMergeActivity shows it again only when
                // the server reports a time later than the stored one.
                redPointImage.setVisibility(View.GONE);
                
                // 关闭相关红点的关联
                break;
            // 我的话费
            case R.id.home_ll_bar5_mybill:
            	EventTracker.create(getActivity(), "SY_WDHF", "2").send();             		
                openActivity(ActBar5MyBill.class);
                break;
            // 我的黄金
            case R.id.home_ll_bar4_gold:
            	EventTracker.create(getActivity(), "SY_TJB", "2").send();            		
                openActivity(ActGoldParadise.class);
                break;
            // Bar6我的红包
            case R.id.home_ll_bar6_redbag:
            	EventTracker.create(getActivity(), "SY_JBHB", "2").send();            		
                openActivity(ActRedbag.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // Registers the host activity with AppManager each time the view is built.
        AppManager.getInstance().addActivity(getActivity());
        flowFrame = (FrameLayout) findView(R.id.fl_home_1);
        sideFrame = (FrameLayout) findView(R.id.fl_home_side_addview);
        homeFrame = (FrameLayout) findView(R.id.fl_home);
        // 模块的容器
        flowCheckLayout = (LinearLayout) findView(R.id.home_ll_bar1_flowcheck);
        buyFlowLayout = (LinearLayout) findView(R.id.home_ll_bar2_buyflow);
        partyLayout = (LinearLayout) findView(R.id.home_ll_bar3_party);
        goldLayout = (LinearLayout) findView(R.id.home_ll_bar4_gold);
        myBillLayout = (LinearLayout) findView(R.id.home_ll_bar5_mybill);
        redbagLayout = (LinearLayout) findView(R.id.home_ll_bar6_redbag);
        myScoreLayout = (LinearLayout) findView(R.id.ll_home_myscore);
        myRechargeLayout = (LinearLayout) findView(R.id.ll_home_myrecharge);
        flowPackageImage = (ImageView) findView(R.id.home_btn_flowpackage);
        pointImage = (ImageView) findView(R.id.iv_home_point);
        fullScreenLayout = (LinearLayout) findView(R.id.ll_home_fllscreenup);
        // 设置单击事件
        myRechargeLayout.setOnClickListener(this);
        myScoreLayout.setOnClickListener(this);
        flowPackageImage.setOnClickListener(this);
        flowCheckLayout.setOnClickListener(this);
        buyFlowLayout.setOnClickListener(this);
        partyLayout.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        myBillLayout.setOnClickListener(this);
        redbagLayout.setOnClickListener(this);
        bottomFrame = (FrameLayout) findView(R.id.fl_bo);
        // 红点
        redPointImage = (ImageView) findView(R.id.iv_red_point);
        homeLayout = (LinearLayout) findView(R.id.ll_home);
        // homeLayout starts in front of sideFrame. The side animations later swap which one is on
        // top.
        homeLayout.bringToFront();

        // 仪表盘里面的控件
        monthFlushText = (TextView) findView(R.id.tv_home_monthflush);
        monthUsedText = (TextView) findView(R.id.tv_home_monthusedflush);
        topOfBallText = (TextView) findView(R.id.tv_home_topofball);
        ballLeftText = (TextView) findView(R.id.tv_home_ball_left);
        ballRightText = (TextView) findView(R.id.tv_home_ball_right);
        lastMonthRemainText = (TextView) findView(R.id.tv_home_lastmouth_remain);

        todayUsedMsgText = (TextView) findView(R.id.tv_home_todayusedflushmsg);
        todayUsedLayout = (LinearLayout) findView(R.id.ll_home_todayusedflush);

        todayUsedImage = (ImageView) findView(R.id.iv_home_todayusedflush);
        redPoint2Text = (TextView) findView(R.id.tv_red_point2);
        // 先隐藏
        todayUsedImage.setVisibility(View.GONE);
        todayUsedImage.setOnClickListener(this);
        todayUsedLayout.setOnClickListener(this);
        todayUsedLayout.setClickable(false);
        ballTopLastFlueText = (TextView) findView(R.id.tv_home_ball_top_lastflue);

        flowFrame.setOnClickListener(this);
        ballTopLastFlueText.setOnClickListener(this);
        ballFrame = (FrameLayout) findView(R.id.fl_home_1_sub1);

        progressView = new ProgressRingView(getActivity());
        // Initial style for the ring. loadFlowList replaces it with colours once traffic data
        // arrives.
        progressView.setStyle(0, 0, 0, 0.3f, 0);
        ballFrame.addView(progressView);

        // 设置右边滑动菜单
        sideFrame.setOnClickListener(this);
        // 设置本月余额点击操作
        topOfBallText.setOnClickListener(this);
        // 云橙流量的显示
        yunchengLayout = (LinearLayout) findView(R.id.ll_yc);
        ycllText = (TextView) findView(R.id.tv_ycll);
        ycllText.setOnClickListener(this);
        // The same touch listener sits on four views, so a swipe that starts on any of them
        // reaches the gesture detector.
        homeLayout.setOnTouchListener(this);
        fullScreenLayout.setOnTouchListener(this);
        bottomFrame.setOnTouchListener(this);
        rootView.setOnTouchListener(this);
    }

    @Override
    protected void initListener() {
        // Called by showSideView before each add, so every opening gets a fresh fragment with its
        // own finish callback. On finish, the drawer touch mode is set to 2 and the panel plays
        // the slide-in animation.
        sideFragment = new SideFragment();
        sideFragment.setOnFinishListener(new OnFinishListener() {

            @Override
            public void onFinish(boolean isfinish) {
                ActMain.menuDrawer.setTouchMode(2);
                sideFrame.startAnimation(sideInAnim);
            }
        });
    }

    public void hideSideView() {
        if (sideFragment != null) {
            // Only plays the slide-in animation. The fragment stays in its container, and
            // homeLayout returns to the front when the animation ends.
            sideFrame.startAnimation(sideInAnim);
        }

    }

    public void showSideView() {
    	
    	EventTracker.create(getActivity(), "SY_YCL", "2").send();
        // The fragment must exist before the replace transaction below. commitAllowingStateLoss
        // lets the commit go through even after the activity has saved its state, where commit
        // would throw.
        initListener();
        // 加载侧滑过渡
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_side_addview, sideFragment)
                .commitAllowingStateLoss();

        // sideFrame is brought to the front before the animation, and the side-out listener does
        // the same again when it starts.
        sideFrame.bringToFront();
        // 执行动画
        sideFrame.startAnimation(sideOutAnim);
        AppCache.sideOpened = true;
        // Runs on every opening, so the warning config is reloaded here as well.
        updatePoint();
    }

    private void updatePoint() {
        // 隐藏按钮显示
        loadWarningConfig();
        // flowMenuVisible only decides whether the persisted side-point flag is cleared.
        // pointImage's visibility is then set from pointPending.
        if (flowMenuVisible) {
            UserManager.getInstance(getActivity()).setSidePointShown(false);
            pointImage.setVisibility(View.INVISIBLE);
        } else {
            pointImage.setVisibility(View.INVISIBLE);
        }
        if (pointPending) {
            pointImage.setVisibility(View.VISIBLE);
        } else {
            pointImage.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initNoticeHandler() {
        // Recreated on each resume. Messages posted here, including what 10002 from
        // NoticeBroadReceiver, arrive at this switch.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                }
            }
        };
    }

    /** 消息数量 */
    private void setMsgCount(int msgMum) {
        // Skipped once the fragment is detached. A count of 0 or less hides the badge, 1 to 9
        // shows the digit, and anything larger shows N; for example, 12 becomes N.
        if (getActivity() != null) {
            if (msgMum <= 0) {
                msgBadgeText.setVisibility(View.GONE);
            } else if (msgMum > 0 && msgMum <= 9) {
                msgBadgeText.setVisibility(View.VISIBLE);
                msgBadgeText.setText(String.valueOf(msgMum));
            } else {
                msgBadgeText.setVisibility(View.VISIBLE);
                msgBadgeText.setText("N");
            }
        }
    }

    private void initLoginHandler() {
        // Rebuilt by loadBalance and by the 90000 branches of the other loads. On 10001 it calls
        // loadBalance, which itself chains into the flow list, credit and merge window loads, so
        // those run twice after a re-login. Returning false lets the Handler go on to its own
        // handleMessage.
        loginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    loadBalance();
                    loadFlowList();
                    loadCredit();
                    loadMergeWindow();
                    loadShowConfig();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    // 屏幕触碰监听
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 滑动事件
        boolean result = false;
        // Every action, including the default case, goes to the gesture detector. The detector's
        // answer is returned as whether the touch was consumed.
        switch (event.getAction()) {
            // Primary pointer(first finger on the screen)
            case MotionEvent.ACTION_DOWN: {
                result = gestureDetector.onTouchEvent(event);
            }
            break;
            // Last touch event from and finger
            case MotionEvent.ACTION_UP: {
                result = gestureDetector.onTouchEvent(event);
            }

            break;
            case MotionEvent.ACTION_MOVE: {
                result = gestureDetector.onTouchEvent(event);
            }
            break;
            default: {
                result = gestureDetector.onTouchEvent(event);
            }
        }
        return result;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 使用一个boolean值保持手势的继续，一般要么永远true,要么永远false
        return true;
    }

    /**
     * 监听滑动方向
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("===", "");
        // A right-to-left swipe must travel more than 80 px with horizontal speed above 40 and
        // vertical speed below 50. For example, start x 400, end x 300, velocityX -1200 and
        // velocityY 30 open the side panel. A matching left-to-right swipe is consumed with no
        // action, and anything else returns false.
        try {
            // e1.getX()表示在一定的范围内，由手指在屏幕上滑动而产生的移动事件终点到起点的距离，velocityX表示在x轴上每秒钟的移动量
            // 滑动距离>flingDistance,在x轴上每秒的移动量>flingMinVelocity,在y轴上的移动量小于flingMaxVelocityY
            if (e1.getX() - e2.getX() > flingDistance && Math.abs(velocityX) > flingMinVelocity
                    && Math.abs(velocityY) < flingMaxVelocityY) {
                // 右到左
                showSideView();
            } else if (e2.getX() - e1.getX() > flingDistance && Math.abs(velocityX) > flingMinVelocity
                    && Math.abs(velocityY) < flingMaxVelocityY) {
                // 左到右
            } else {
                return false;
            }
        } catch (NullPointerException exc) {
            // A null start event is caught and logged here, and the method then returns true.
            exc.printStackTrace();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Same test as onFling, but distanceX and distanceY are the movement since the previous
        // scroll callback, not a speed. Once the finger is more than 80 px left of where it went
        // down, a single step of over 40 px horizontally and under 50 px vertically opens the
        // panel. Many small steps never qualify, and each qualifying step calls showSideView
        // again.
        try {
            // e1.getX()表示在一定的范围内，由手指在屏幕上滑动而产生的移动事件终点到起点的距离
            // 滑动距离>flingDistance,在x轴上的移动量>flingMinVelocity,在y轴上的移动量小于flingMaxVelocityY
            if (e1.getX() - e2.getX() > flingDistance && Math.abs(distanceX) > flingMinVelocity
                    && Math.abs(distanceY) < flingMaxVelocityY) {
                // 右到左
                showSideView();
            } else if (e2.getX() - e1.getX() > flingDistance && Math.abs(distanceX) > flingMinVelocity
                    && Math.abs(distanceY) < flingMaxVelocityY) {
                // 左到右
            } else {
                return false;
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /** 获取余额信息 */
    protected void loadBalance() {
        // 设置loginHandler
        initLoginHandler();
        // Each call first rebuilds loginHandler, so a 90000 reply hands a live handler to relogin.
        // The ring is set full before the request, and both the success and failure paths go on to
        // loadFlowList.
        String url = "/lls/mainbalance/{token}";
        url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
        progressView.setPercentage(1);
        ApiClient.get(url, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String result) {
                if (code == 1) {
                    try {
                        // The parsed entity is saved to UserManager only while the fragment is
                        // attached. A parse failure shows a toast and returns without calling
                        // loadFlowList, which ends the chain for this refresh.
                        balanceEntity = JSON.parseObject(result, MainBalanceEntity.class);
                        if (getActivity() != null) {
                            UserManager.getInstance(getActivity()).saveMainBalance(balanceEntity);
                        }

                    } catch (Exception e1) {
                        showToast("数据解析出错了");
                        return;
                    }
                    // Only code 1 updates the cache, the balance text and servState. On 90000 a
                    // re-login starts and the old values stay.
                    AppCache.balanceEntity = balanceEntity;
                    ballLeftText.setText(balanceEntity.getBalance() + "");
                    balanceText = balanceEntity.getBalance() + "";
                    servState = balanceEntity.getServState();
                } else if (code == 90000) {
                    LoginHelper.getInstance(getActivity()).relogin(loginHandler);
                }
                loadFlowList();
            }

            @Override
            public void onFailure(int status, String result) {
                showError(result);
                loadFlowList();
            }
        });
    }

    /** 获取流量信息 */
    private void loadFlowList() {
        // The chain continues into loadCredit only when the response parses. A parse failure shows
        // a toast and stops the chain.
        String url = "/lls/newMainFlowList/{token}";
        url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
        ApiClient.get(url, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String result) {
                MainflowlistEntity mainflowlistEntity = null;
                try {
                    mainflowlistEntity = JSON.parseObject(result, MainflowlistEntity.class);
                } catch (Exception e) {
                    showToast("数据解析出错了");
                }
                if (mainflowlistEntity != null) {
                    if (mainflowlistEntity.getResult().getCode() == 1) {
                        UserManager.getInstance(context).saveMainFlowList(mainflowlistEntity);
                        // Each figure is taken only when its parsed value is positive, so zero or
                        // negative server values stay 0 and are shown as 0.00.
                        float monthFlush = 0;// 本月共计流量
                        float monthusedflush = 0;// 本月已用流量
                        float lastmonthremain = 0;// 上月结算结留流量
                        // 本月共计
                        if (Float.parseFloat(mainflowlistEntity.getTotalMonth()) > 0) {
                            monthFlush = Float.parseFloat(mainflowlistEntity.getTotalMonth());
                        }
                        // 本月已用
                        if (Float.parseFloat(mainflowlistEntity.getUsedMonth()) > 0) {
                            monthusedflush = Float.parseFloat(mainflowlistEntity.getUsedMonth());
                        }
                        // 上月结算剩余
                        if (Float.parseFloat(mainflowlistEntity.getLastMonthRemain()) > 0) {
                            lastmonthremain = Float.parseFloat(mainflowlistEntity.getLastMonthRemain());
                        }
                        // Always two decimals; for example, 12.5 shows as 12.50 and 1024 as
                        // 1024.00.
                        DecimalFormat df = new DecimalFormat("0.00");

                        // 云橙流量
                        if (mainflowlistEntity.getIsFlow() && Float.parseFloat(mainflowlistEntity.getFlow()) > 0) {
                            // 显示云橙流量
                            yunchengLayout.setVisibility(View.VISIBLE);
                            // With the extra flow flag set and a positive flow, the dial switches
                            // to the yellow style, shows the server proportion and hides the
                            // remaining text. For example, a flow of 12.5 shows 12.50M.
                            float flow = Float.parseFloat(mainflowlistEntity.getFlow());
                            ycllText.setText(df.format(flow) + "" + "M");
                            progressView.setStyle(0xFFFDD803, 0xFFFDD803, 0xFFFDD803, 1, 0);
                            progressView.setRefresh(mainflowlistEntity.getProportion());
                            ballTopLastFlueText.setVisibility(View.INVISIBLE);
                        } else {
                            // Otherwise the dial shows remainMonth over the month total: 256
                            // remaining of 1024 gives 0.25, with 剩余 on one line and 256.00M on the
                            // next. When the total stayed 0, the float division gives Infinity or
                            // NaN instead of throwing.
                            yunchengLayout.setVisibility(View.INVISIBLE);
                            ballTopLastFlueText.setText("剩余" + "\n"
                                    + df.format(Float.parseFloat(mainflowlistEntity.getRemainMonth())) + "M");// 本月剩余
                            progressView.setStyle(0xFFFF0F04, 0xFF00ED04, 0xFFFDD803, 0.3f, 0);
                            progressView.setRefresh(Float.parseFloat(mainflowlistEntity.getRemainMonth()) / monthFlush);
                        }

                        if (monthFlush == 0) {
                            monthFlushText.setText("0.00");
                        } else {
                            monthFlushText.setText(df.format(monthFlush) + "");
                        }
                        // 上月结算剩余
                        if (lastmonthremain == 0) {
                            lastMonthRemainText.setText("0.00");
                        } else {
                            lastMonthRemainText.setText(df.format(lastmonthremain) + "");

                        }
                        if (monthusedflush == 0) {
                            monthUsedText.setText("0.00");
                        } else {
                            monthUsedText.setText(df.format(monthusedflush) + "");
                        }
                    } else if (mainflowlistEntity.getResult().getCode() == 90000) {
                        // A 90000 reply here only rebuilds loginHandler; this branch makes no
                        // relogin call.
                        initLoginHandler();
                    } else {
                        Log.e("msg", result);
                    }
                    // Reached for every parsed response, whatever its code, so the chain goes on
                    // to credit.
                    loadCredit();
                }
            }

            @Override
            public void onFailure(int status, String result) {
                Log.e("msg", "fail: " + result);
                // Failure also goes on to credit, so one failed request does not stop the merge
                // window and popup steps.
                loadCredit();
            }
        });
    }

    /** 获取信用度 */
    private void loadCredit() {
        String url = "/lls/maincredit/{token}";
        url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
        ApiClient.get(url, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                MaincreditEntity maincreditEntity = null;
                try {
                    maincreditEntity = JSON.parseObject(result, MaincreditEntity.class);
                } catch (Exception e) {
                    showToast("数据解析出错了");
                }
                if (maincreditEntity != null) {
                    if (maincreditEntity.getResult().getCode() == 1) {
                        // A null or empty credit shows 0.00; any other value is shown exactly as
                        // the server sent it.
                        if (maincreditEntity.getCredit() != null && !maincreditEntity.getCredit().equals("")) {
                            ballRightText.setText(maincreditEntity.getCredit() + "");
                        } else {
                            ballRightText.setText("0.00");
                        }
                        UserManager.getInstance(context).saveMainCredit(maincreditEntity);

                    } else if (maincreditEntity.getResult().getCode() == 90000) {
                        initLoginHandler();
                    }

                    // The chain continues only when parsing succeeded.
                    loadMergeWindow();
                }
            }

            @Override
            public void onFailure(int status, String result) {
                Log.e("msg", result);
                loadMergeWindow();
            }
        });
    }

    /** 获取领流量座驾黄金红包信息 */
    private void loadMergeWindow() {
        String url = "/lls/mainMergeWindow/{token}";
        url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
        ApiClient.get(url, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                MainMergeWindowEntity mainMergeWindowEntity;
                try {
                    mainMergeWindowEntity = JSON.parseObject(result, MainMergeWindowEntity.class);
                } catch (Exception e) {
                    showToast("数据解析出错了");
                    // A parse failure returns before showHomePopup, so no popup is checked for
                    // this refresh.
                    return;
                }
                if (mainMergeWindowEntity.getResult().getCode() == 1) {
                    // 首页展示黄金包
                    homeGoldPackages = mainMergeWindowEntity.getHomeGoldPackage();
                    if (homeGoldPackages != null && homeGoldPackages.size() > 0) {
                        homeGoldCount = homeGoldPackages.size();
                    }
                    // 用户标识
                    user100mFlag = mainMergeWindowEntity.getUser_100m();

                    // S sets the application flag to 0, and any other value sets it to 1. A null
                    // flag would throw from equals.
                    if (user100mFlag.equals("S")) {
                        MyApplication.setIsOneHundred(0);

                    } else {
                        MyApplication.setIsOneHundred(1);
                    }

                    newTime = mainMergeWindowEntity.getNewTime();
                } else if (mainMergeWindowEntity.getResult().getCode() == 90000) {
                    initLoginHandler();
                }
                // Reached for every result code, so the popup check uses whatever values the
                // earlier responses left.
                showHomePopup();
            }

            @Override
            public void onFailure(int status, String result) {
                showHomePopup();
            }
        });
    }


    /** 获取活动红点，红包数量，消息数量，金币数量 */
    private void loadMergeActivity() {
        // Runs outside the balance chain, with the platform fixed as ANDROID in the path.
        String url = "/lls/mainMergeActivity/{iosAndroid}/{token}";
        url = url.replace("{iosAndroid}", "ANDROID");
        url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
        ApiClient.get(url, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {

                MainMergeActivityEntity mainMergeActivityEntity;
                try {
                    mainMergeActivityEntity = JSON.parseObject(result, MainMergeActivityEntity.class);
                } catch (Exception e) {
                    showToast("数据解析出错了");
                    return;
                }
                if (mainMergeActivityEntity.getResult().getCode() == 1) {
                    if (!TextUtils.isEmpty(mainMergeActivityEntity.getTime())) {
                        // 服务器返回的时间
                        if (getActivity() != null) {
                            long time = UserManager.getInstance(getActivity()).getActivityTime();
                            // time为0 或者 现有数据小于服务器返回时间显示红点
                            if (time == 0 || time < Long.parseLong(mainMergeActivityEntity.getTime())) {
                                redPointImage.setVisibility(View.VISIBLE);
                                UserManager.getInstance(getActivity())
                                        .setActivityTime(Long.valueOf(Long.parseLong(mainMergeActivityEntity.getTime())));
                            } else {
                                redPointImage.setVisibility(View.GONE);

                            }
                        }
                    }
                    // 红包数量

                    String redbagnum = mainMergeActivityEntity.getReceiveNum();
                    // "3" shows 3, and "15" shows N. Any other non-zero value, negative ones
                    // included, also shows N, and "0" hides the text. An empty value leaves the
                    // text as it was.
                    if (!TextUtils.isEmpty(mainMergeActivityEntity.getReceiveNum())) {
                        // 显示在枚举的红色数字 >0 而且<=9
                        if (Integer.parseInt(redbagnum) > 0 && Integer.parseInt(redbagnum) <= 9) {
                            redPoint2Text.setVisibility(View.VISIBLE);
                            redPoint2Text.setText(redbagnum);

                        } else if (Integer.parseInt(redbagnum) != 0) {
                            // 其他数量用N替代
                            redPoint2Text.setVisibility(View.VISIBLE);
                            redPoint2Text.setText("N");
                        } else {
                            redPoint2Text.setVisibility(View.INVISIBLE);
                        }
                    }
                    // 消息红点数量
                    if (!TextUtils.isEmpty(mainMergeActivityEntity.getMsgCount())) {
                        setMsgCount(Integer.parseInt(mainMergeActivityEntity.getMsgCount()));
                    }
                    // 金币数量
                    if (!mainMergeActivityEntity.getCoinTotal().equals("0")) {
                        // The coin total is stored only when the server value is not "0", so a
                        // drop to zero keeps the previous stored total.
                        UserManager.getInstance(context).setCoinTotal(Integer.parseInt(mainMergeActivityEntity.getCoinTotal()));
                    }
                }
            }

            @Override
            public void onFailure(int status, String result) {
                Log.e("msg", result);
            }
        });
    }

    /** 请求mainMergeGold接口，结果不处理 */
    private void loadMergeGold() {
        // Only builds and sends the request; the response body is ignored. Exceptions while
        // reading the channel, the version info or the token are caught, and the request is then
        // not sent.
        String url = "/lls/mainMergeGold/{channel}/{versionCode}/{token}";
        try {
            url = url.replace("{channel}", ChannelUtil.getChannel(getActivity()) + "");
            VersionHelper versionHelper = new VersionHelper(getActivity());
            url = url.replace("{versionCode}", versionHelper.getVersionInfo()[0]);
            url = url.replace("{token}", UserManager.getInstance(getActivity()).getUser().getToken());
            ApiClient.get(url, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String result) {

                }

                @Override
                public void onFailure(int status, String result) {
                    Log.e("msg", result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 获取展示配置 */
    private void loadShowConfig() {
        // Needs no token and is not part of the chain.
        String url = "/lls/hw/queryShowConfig/{iosAndroid}";
        url = url.replace("{iosAndroid}", "ANDROID");
        ApiClient.get(url, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject jResult = new JSONObject(result).getJSONObject("result");
                    if (jResult.getString("code").equals("1")) {
                        JSONObject jShowConfig = new JSONObject(result).getJSONObject("showConfig");
                        Log.e("msg", "config1: " + jShowConfig.getString("showCode"));
                        // A non-empty showCode is persisted together with its message, and an
                        // empty one only logs the message. A request failure sets showCode to "2".
                        // Parse errors are caught and leave the stored values unchanged.
                        if (!jShowConfig.getString("showCode").equals("")) {
                            UserManager.getInstance(context).setShowCode(jShowConfig.getString("showCode"));
                            UserManager.getInstance(context).setShowMessage(jShowConfig.getString("message"));
                        } else {
                            Log.e("msg", jShowConfig.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String result) {
                UserManager.getInstance(context).setShowCode("2");
                Log.e("msg1212", result);
            }
        });
    }

    /** 判断是否弹出首页提示窗 */
    private void showHomePopup() {

        try {
            // Each of three popup parts adds a boolean extra when its condition holds and
            // UserManager allows it. When any part is due, its shown time is recorded and DPopHome
            // starts once with all the extras. A null servState, user100mFlag or newTime, or a
            // newTime that is not a number, throws into the catch, and then no popup is shown.
            Intent intent = new Intent();
            // A non-null servStateDue, is100MDue or newTimeDue marks that this part of the popup is
            // due. Only null versus non-null matters, not the value.
            String servStateDue = null, is100MDue = null, newTimeDue = null;
            Log.e("msg", "步骤一：" + servState + "  " + UserManager.getInstance(getActivity()).isServStatePopEnabled());
            // 服务状态 A为正常
            if (!servState.equals("A")) {
                if (UserManager.getInstance(getActivity()).isServStatePopEnabled()) {
                    intent.putExtra("servState", true);
                    servStateDue = "";
                }
            }
            Log.e("msg", "步骤二：" + user100mFlag + "  " + UserManager.getInstance(getActivity()).is100MPopEnabled());
            if (user100mFlag.equals("S")) {
                if (UserManager.getInstance(getActivity()).is100MPopEnabled()) {
                    intent.putExtra("is100M", true);
                    is100MDue = "";
                }
            }
            // newTime "0" means nothing is pending. Otherwise UserManager decides from the parsed
            // time whether this part is allowed.
            Log.e("msg", "步骤三：" + newTime + "  " + UserManager.getInstance(getActivity()).isNewTimePopEnabled(Long.parseLong(newTime)));
            // 流量在途红包 0为无信息
            if (!newTime.equals("0")) {
                if (UserManager.getInstance(getActivity()).isNewTimePopEnabled(Long.parseLong(newTime))) {
                    intent.putExtra("newTime", true);
                    intent.putExtra("homeGoldPackage", homeGoldPackages);
                    newTimeDue = "";
                }
            }
            // Times are recorded before the popup starts, so the next check judges each part
            // against them. The newTime part stores the server time itself rather than the current
            // clock; for example, newTime "1700" is stored as 1700.
            if (servStateDue != null) {
                UserManager.getInstance(getActivity()).setServStatePopTime(System.currentTimeMillis());
            }
            if (is100MDue != null) {
                UserManager.getInstance(getActivity()).set100MPopTime(System.currentTimeMillis());
            }
            if (newTimeDue != null) {
                UserManager.getInstance(getActivity()).setNewTimePopTime(Long.parseLong(newTime));
            }

            // A single popup covers every due part, and no activity starts when none is due.
            if (servStateDue != null || is100MDue != null || newTimeDue != null) {
                intent.setClass(getActivity(), DPopHome.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so it reaches the fragment only through the static handler. It forwards a notice as
     * what 10002 when the action matches and the msg extra is true, and drops it while no handler
     * exists yet.
     */
    public static class NoticeBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dalvebex.handtrafficbible.broad_msg_action")) {
                boolean msg = intent.getBooleanExtra("msg", false);
                if (msg) {
                    Message message = new Message();
                    message.what = 10002;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }

}
