/*
 * Shows the user's events as a row of category tabs above a swipeable pager, with one page per
 * category. initView calls queryActList, which posts the cached token and city code to the
 * event-list endpoint. A success code feeds initNav, which rebuilds the tab strip and then hands
 * the categories to initViewPager. Other codes hide both and either show a message panel or start
 * a re-login whose handler message repeats the query. MyOnPageChangeListener slides the tab
 * indicator using the shared pixel fields beginPosition, endPosition, item_width and
 * currentFragmentIndex. myOnClickListener builds event-item listeners that open a detail screen or
 * a share dialog that leads to showShare.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.events.EventListEntity;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.bean.base.events.EventsListSecEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.activity.tony.fragment.FragEventList;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.dialog.DialogShare;

public class MyEventListAty extends BaseChildAty {
    /**
     * Receives the re-login result; it is passed to LoginOutTimeUtil when the server answers code
     * 90000, so it must be created by initListener before such a response arrives.
     */
    private Handler mTokenHandler;

    ListView lv_myeventslist;

    private DialogShare mDialogShare;
    /* 活动 */
    private RelativeLayout layout;
    private TextView tv_eventlist_nomsg;
    private RelativeLayout rl_myeventlist_nomsg;

    /**
     * Cached by initView so the token handler can repeat the same query after a re-login.
     */
    private String cityCode;

    private List<EventsListSecEntity> listSecEntity;

    /**
     * Server message from the last successful response; initNav shows it when that response
     * carries no categories.
     */
    private String mNoEventsStr;

    /* 导航 */
    // 标签滚动块
    private ImageView mImageView;

    // 标签栏
    private HorizontalScrollView mHorizontalScrollView;

    // 内容盒子（LinearLayout）
    private LinearLayout mLinearLayout;

    // ViewPager
    private ViewPager pager;

    // 屏宽
    private int mScreenWidth;

    // 每个栏目的宽度
    private int item_width;

    /**
     * Tab labels in page order, so tvList.get(i) is the label for pager page i; recoloured on
     * every page selection.
     */
    private ArrayList<TextView> tvList;

    /**
     * Indicator x offset, in pixels, where the last indicator animation ended; used as the start
     * of the next one.
     */
    private int endPosition;
    /**
     * Indicator x offset, in pixels, that the next drag animation starts from; drag tracking and
     * page selection reset it.
     */
    private int beginPosition;

    /**
     * Every tab cell added to mLinearLayout; removeView walks this list to strip the cells before
     * the tabs are rebuilt.
     */
    private ArrayList<RelativeLayout> layouts;
    private ArrayList<Fragment> fragments;
    /**
     * Page the indicator currently belongs to; compared with the pager's position to tell a
     * forward drag from a backward one.
     */
    private int currentFragmentIndex;
    /**
     * True while the pager is settling, which stops onPageScrolled from moving the indicator;
     * false from the start of each drag.
     */
    private boolean isEnd;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_myeventlist);
    }

    @Override
    protected void findViewById() {
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_myview);

        mLinearLayout = (LinearLayout) findViewById(R.id.hsv_mycontent);
        rl_myeventlist_nomsg = (RelativeLayout) findViewById(R.id.rl_myeventlist_nomsg);
        tv_eventlist_nomsg = (TextView) findViewById(R.id.tv_myeventlist_nomsg);

        mImageView = (ImageView) findViewById(R.id.img1);

        pager = (ViewPager) findViewById(R.id.my_pager);

        // Created only here, so the list persists across every later query and rebuild of the
        // tabs.
        layouts = new ArrayList<RelativeLayout>();

    }

    @Override
    protected void initListener() {
        // Only listener set up here is the token handler; the tab and pager listeners are attached
        // when data arrives.
        initTokenHandler();
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.myevent);
        // City code comes from the stored login info and is kept for the retry path.
        cityCode = AppCache.getInstance(mContext).getLoginInfo().getCityCode();
        queryActList(cityCode);
    }

    private void initViewPager(int detailPages,
                               ArrayList<EventsListSecEntity> secEntity) {

        // A fresh list on every call, so the pages always match the latest response.
        fragments = new ArrayList<>();

        LogUtils.e("msg", "fragments2: " + fragments);

        for (int i = 0; i < detailPages; i++) {
            Bundle data = new Bundle();
            // Each page gets its category's events as a parcelable list under the "list" key; the
            // cast requires getList to return an ArrayList.
            data.putParcelableArrayList("list", (ArrayList<EventsDetailEntity>) secEntity.get(i).getList());
            FragEventList fragment = new FragEventList();
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);

        // The adapter returns POSITION_NONE for every item, so a notify makes the pager treat all
        // existing pages as stale.
        fragmentPagerAdapter.notifyDataSetChanged();
        pager.setAdapter(fragmentPagerAdapter);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(0);
    }

    /**
     * Shows the loading indicator and requests the event list; the spinner is dismissed on both
     * success and failure.
     */
    public void queryActList(String cityCode) {
        showLoading();
        String url = "/lls/queryActList";
        Map<String, String> map = new HashMap<String, String>();

        map.put("token", AppCache.getInstance(mContext).getLoginInfo()
                .getToken());

        map.put("cityCode", cityCode);

        map.put("actFlag", "M" + "ACT");

        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();

                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    EventListEntity elEntity = NBSGsonInstrumentation.fromJson(gson, result,
                            EventListEntity.class);
                    // Code 1 is the success case; the message is stored first because initNav
                    // falls back to it when the list is empty.
                    if (elEntity.getResult().getCode() == 1) {
                        listSecEntity = elEntity.getList();
                        mNoEventsStr = elEntity.getResult().getMessage();
                        initNav(listSecEntity);
                    } else if (elEntity.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        removeView();
                        mHorizontalScrollView.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                    } else {
                        removeView();
                        rl_myeventlist_nomsg.setVisibility(View.VISIBLE);
                        tv_eventlist_nomsg.setText(elEntity.getResult()
                                .getMessage());
                        mHorizontalScrollView.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // On a network failure only the spinner is dismissed; the previous tabs, pager or
                // message stay visible.
                dismissLoading();
            }

        });

    }

    /**
     * 获取short token 成功时回调
     */
    private void initTokenHandler() {
        // Created on the thread running initListener, so handleMessage runs there and can touch
        // views.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 triggers a new query, using the city code cached in initView.
                if (msg.what == 10001) {
                    try {
                        queryActList(cityCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Builds one listener per event, capturing that event. A tap on the image opens AtyEventDetail
     * with the event's URLs, id, name, intro and share data as extras. A tap on the share text
     * opens the share dialog.
     */
    public View.OnClickListener myOnClickListener(
            final EventsDetailEntity eventDetailEntity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.iv_eventsdetails:
                        Intent mWebDetailIntent = new Intent();
                        mWebDetailIntent.setClass(mContext,
                                AtyEventDetail.class);
                        mWebDetailIntent.putExtra("wapUrl",
                                eventDetailEntity.getWapUrl());
                        mWebDetailIntent.putExtra("urlParameter",
                                eventDetailEntity.getUrlParameter());
                        mWebDetailIntent.putExtra("id", eventDetailEntity.getId());
                        mWebDetailIntent.putExtra("actName",
                                eventDetailEntity.getActName());
                        mWebDetailIntent.putExtra("actIntro",
                                eventDetailEntity.getActIntroduce());
                        mWebDetailIntent.putExtra("shareUrl",
                                eventDetailEntity.getShareUrl());
                        mWebDetailIntent.putExtra("shareImg", eventDetailEntity.getShareImg());
                        startActivity(mWebDetailIntent);
                        break;

                    case R.id.tv_eventsdetails_share:
                        // Sharing is offered only when the event has a non-null, non-empty share
                        // URL; otherwise the tap does nothing.
                        if (eventDetailEntity.getShareUrl() != null
                                && !eventDetailEntity.getShareUrl().equals("")) {
                            showDialog(eventDetailEntity);
                        }
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Builds a new share dialog on each call and stores it in mDialogShare so the SNS buttons can
     * dismiss it.
     */
    public void showDialog(final EventsDetailEntity entity) {
        mDialogShare = new DialogShare(mContext);
        final Window window = mDialogShare.getWindow();
        WindowManager m = this.getWindowManager();
        Display display = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Width is set to the full display width; with bottom gravity the dialog appears as a
        // full-width sheet at the bottom of the screen.
        p.width = (int) (display.getWidth() * 1.0); // 设置宽度
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.DialogStyle); // 添加动画
        mDialogShare
                .setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Each of the four platform buttons shares the event with silent set to
                        // true, then closes the dialog; other ids do nothing.
                        switch (view.getId()) {
                            case R.id.share_redbag_moments:
                                showShare(true, WechatMoments.NAME, entity);
                                mDialogShare.dismiss();
                                break;
                            case R.id.share_redbag_wechat:
                                showShare(true, Wechat.NAME, entity);
                                mDialogShare.dismiss();
                                break;
                            case R.id.share_redbag_qq:
                                showShare(true, QQ.NAME, entity);
                                mDialogShare.dismiss();
                                break;
                            case R.id.share_redbag_yixin:
                                showShare(true, Yixin.NAME, entity);
                                mDialogShare.dismiss();
                                break;

                            default:
                                break;
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        mDialogShare.show();
    }

    /**
     * Fills a OnekeyShare request from the event: name as title, introduction as text, share URL
     * as both link and title link, and the event image.
     */
    private void showShare(boolean silent, String platform,
                           EventsDetailEntity configEntity) {
        // 1、创建一个OnekeyShare实例，这个类是ShareSDK 对外的接口类
        OnekeyShare oks = new OnekeyShare();
        // 2、根据分享内容的应用场景设置相应值
        // 设置标题
        oks.setTitle(configEntity.getActName());
        // 设置内容
        oks.setText(configEntity.getActIntroduce());
        oks.setUrl(configEntity.getShareUrl());
        oks.setImageUrl(configEntity.getActImage());
        oks.setTitleUrl(configEntity.getShareUrl());
        oks.setSite(getString(com.qiushui.blurredview.R.string.app_name));
        // 设置是否直接分享
        oks.setSilent(silent);
        // 指定分享平台
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.show(mContext);
    }

    /**
     * Removes every recorded cell from the tab strip; removing a view that is no longer a child
     * leaves the strip unchanged.
     */
    private void removeView() {
        for (int i = 0; i < layouts.size(); i++) {
            mLinearLayout.removeView(layouts.get(i));
        }
    }

    /**
     * Rebuilds the tab strip for the given categories and then the pager. An empty or null list
     * instead shows the stored message and hides both.
     */
    private void initNav(List<EventsListSecEntity> listSecEntity) {
        /*
         * 导航 start
         */
        if (listSecEntity != null && listSecEntity.size() > 0) {
            removeView();
            final int size = listSecEntity.size();
            // 把窗口平均分成所有栏目数目
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            // 最多显示4个栏目，不足4个时平分屏宽

            item_width = (int) ((mScreenWidth / (size >= 4 ? 4 : size)) + 0.5);
            mImageView.getLayoutParams().width = item_width;

            // A single category gets no tab strip; its page is still built below.
            if (size > 1) {// 显示导航
                beginPosition = 0;
                endPosition = 0;
                currentFragmentIndex = 0;
                // A zero-offset translation puts the indicator back at the first tab, and the
                // strip is scrolled back to its start, before the new tabs are added.
                Animation animation = new TranslateAnimation(0, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(1);
                mImageView.startAnimation(animation);
                mHorizontalScrollView.smoothScrollTo(0, 0);
                tvList = new ArrayList<TextView>();
                for (int i = 0; i < size; i++) {

                    layout = new RelativeLayout(mContext);
                    // 设置每小块的内容
                    TextView view = new TextView(mContext);
                    view.setTextSize(16);
                    view.setText(listSecEntity.get(i).getActTypeName());
                    view.setTextColor(getResources().getColor(
                            R.color.base_text_gray));

                    tvList.add(view);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layout.addView(view, params);

                    // Each cell has the same width as the indicator, and its height is the label's
                    // WRAP_CONTENT height, so tab i starts at i * item_width.
                    mLinearLayout
                            .addView(
                                    layout,
                                    (int) (mScreenWidth / (size >= 4 ? 4 : size) + 0.5),
                                    view.getLayoutParams().height);
                    // Each cell's click listener reads the tag, which holds the cell's index, and
                    // moves the pager to that page.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pager.setCurrentItem((Integer) v.getTag());
                        }
                    });
                    // The tag set here is the index the click listener above reads back.
                    layout.setTag(i);

                    layouts.add(layout);
                }
                mHorizontalScrollView.setVisibility(View.VISIBLE);
            } else {
                mHorizontalScrollView.setVisibility(View.GONE);
            }

            // 给第一个tab字体变色
            if (tvList != null && tvList.size() > 0) {
                tvList.get(0).setTextColor(
                        getResources().getColor(R.color.base_blue));
            }
            /*
             * 导航 end
             */
            initViewPager(size, (ArrayList<EventsListSecEntity>) listSecEntity);
            rl_myeventlist_nomsg.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        } else {
            rl_myeventlist_nomsg.setVisibility(View.VISIBLE);
            tv_eventlist_nomsg.setText(mNoEventsStr);
            mHorizontalScrollView.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
        }

    }

    /**
     * Serves the fragments built in initViewPager by position. It reports every item as changed so
     * that a new data set replaces all pages.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private FragmentManager fm;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create each page whenever the data set
            // changes.
            return android.support.v4.view.PagerAdapter.POSITION_NONE; // 无论什么时候都通知更新
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.e("msg", "instantiateItem: " + position);
            Object obj = super.instantiateItem(container, position);
            return obj;
        }

    }

    /**
     * Keeps the tab indicator and strip scroll in step with the pager. Drags move the indicator
     * pixel by pixel, and selection and settling snap it to a tab boundary.
     */
    @NBSInstrumented
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int i) {
            NBSEventTraceEngine.onPageSelectedEnter(i, this);
            // 滚动块从上次结束的位置移动到选中页对应的位置
            Animation animation = new TranslateAnimation(endPosition, item_width
                    * i, 0, 0);
            beginPosition = item_width * i;// 这个是起始点(现在的)

            currentFragmentIndex = i;
            if (animation != null) {
                animation.setFillAfter(true);// 动画保持在结束位置
                animation.setDuration(100);// 动画执行所用的时间
                mImageView.startAnimation(animation);
                // Scrolls the strip so the tab before the selected one sits at the left edge. For
                // example, with item_width 270, page 3 scrolls to 540.
                mHorizontalScrollView
                        .smoothScrollTo(((currentFragmentIndex - 1) * item_width),
                                0);
            }

            if (tvList != null) {
                // Each pass greys every tab and recolours tab i, so after the loop only the
                // selected tab is blue.
                for (int j = 0; j < tvList.size(); j++) {
                    tvList.get(j).setTextColor(
                            getResources().getColor(R.color.base_text_gray));
                    tvList.get(i).setTextColor(
                            getResources().getColor(R.color.base_blue));
                }
            }

            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            if (isEnd == false) {
                if (currentFragmentIndex == position) { // 向后一页滑动
                    // Dragging toward the next page. For example, with item_width 270, current 1
                    // and offset 0.25: 270 + 67 = 337.
                    endPosition = item_width * currentFragmentIndex
                            + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {// 向前一页滑动
                    // Dragging back to the previous page. For example, with current 1, position 0
                    // and offset 0.75: 270 - (int) 67.5 = 203.
                    endPosition = item_width * currentFragmentIndex
                            - (int) (item_width * (1 - positionOffset));
                }

                Animation mAnimation = new TranslateAnimation(beginPosition,
                        endPosition, 0, 0);
                mAnimation.setFillAfter(true);
                // Zero duration makes each drag step jump straight to endPosition, which then
                // becomes the next step's start.
                mAnimation.setDuration(0);// 持续为0,立即执行执行完
                mImageView.startAnimation(mAnimation);

                mHorizontalScrollView.invalidate();
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A new drag re-enables tracking; settling disables it and re-anchors beginPosition at
            // the current tab.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                // When the pager's current item still equals the tracked index, the page did not
                // change, so the indicator is sent from the drag position back to its tab.
                if (pager.getCurrentItem() == currentFragmentIndex) {// 同一个位置
                    mImageView.clearAnimation();// 消除动画的残留
                    // 滚动块回到当前页对应的位置
                    Animation animation = new TranslateAnimation(endPosition,
                            currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    mImageView.startAnimation(animation);
                    mHorizontalScrollView.invalidate();
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }

    }

}
