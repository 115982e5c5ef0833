/*
 * Runs the app market home screen: a rotating ad carousel above category tabs. findViewById binds
 * the views and builds the carousel from the still-empty image list, and initView sets the title
 * and sends initDate's single request, whose reply carries both the ad images and the app groups.
 * Each part is used only when its own result code is 1: the images rebuild the carousel and
 * restart its timer, and the groups build the tab pager. timerRunnable moves the carousel through
 * mAdIndicator, and index, shared with the page listener, holds the page to select next.
 */
package fennotec.lls.ui.activity.tony.market;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.market.AppGroupEntity;
import fennotec.lls.bean.base.market.HomeImgEntity;
import fennotec.lls.bean.base.market.RetAppMarket;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.AdFragmentAdapter;
import fennotec.lls.ui.widget.vpagerindicator.LinePageIndicator;
import fennotec.lls.ui.widget.vpagerindicator.TabPageIndicator;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;

/**
 * 应用市场首页
 */
@NBSInstrumented
public class AppMarketAty extends BaseChildAty {
    private ViewPager mAdPager;
    private LinePageIndicator mAdIndicator;
    private AdFragmentAdapter mAdapter;
    /**
     * Next page the timer selects; the page listener overwrites it with the page just selected.
     */
    private int index = 0;
    private LinearLayout mLlAppGroup;
    private ViewPager mMainPager;
    private AppClassMainAdapter appClassAdapter;
    private TabPageIndicator mMainIndicator;
    /**
     * Both lists start empty, so the first initHomeImg from findViewById has a list to show.
     */
    private ArrayList<AppGroupEntity> appGroup = new ArrayList<>();
    private ArrayList<HomeImgEntity> homeImg = new ArrayList<>();
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Rotation continues only while there are at least two images; with fewer it stops
            // without reposting until initHomeImg posts it again.
            if (homeImg != null && homeImg.size() >= 2) {
                // Trace with 3 images from index 0: successive ticks select pages 0, 1 and 2. Then
                // index 3 reaches the size, page 2 is selected again and index returns to 0, so
                // the last image stays for two ticks before the carousel goes back to page 0.
                if (index >= homeImg.size()) {
                    mAdIndicator.setCurrentItem(index - 1);
                    index = 0;
                } else {
                    mAdIndicator.setCurrentItem(index);
                    index++;
                }
                // Later ticks are 3 seconds apart; the first one, posted in initHomeImg, waits 5
                // seconds.
                timerHandler.postDelayed(timerRunnable, 3000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.act_app_market);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacks(timerRunnable);

    }

    private void initDate() {
        String url = "/lls/queryHomeInfo/{iosOrAndroid}";
        url = url.replace("{iosOrAndroid}", "ANDROID");
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                // Stays null if parsing fails, so after the toast nothing else is updated.
                RetAppMarket appMarket = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    appMarket = !(gson instanceof Gson)
                            ? gson.fromJson(result, RetAppMarket.class)
                            : NBSGsonInstrumentation.fromJson(gson, result, RetAppMarket.class);

                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }
                if (appMarket != null) {
                    //广告图数据
                    if (appMarket.getHomeImgResult().getResult().getCode() == 1) {
                        homeImg = appMarket.getHomeImgResult().getHomeImg();
                        initHomeImg();
                    }
                    //分类APP
                    if (appMarket.getAppGroupResult().getResult().getCode() == 1) {
                        // A null or empty group list builds no tabs. An adapter created earlier is
                        // still handed the new list below.
                        appGroup = appMarket.getAppGroupResult().getAppGroup();
                        if (appGroup != null && appGroup.size() > 0) {
                            initAppGroup();
                        }
                        if (appClassAdapter != null) {
                            appClassAdapter.setAppGroup(appGroup);
                            appClassAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                //失败接口
                toast(result);
                LogUtils.e("msg", result);
            }
        });
    }


    private void initHomeImg() {
        //设置轮播广告图
        mAdapter = new AdFragmentAdapter(getSupportFragmentManager(), homeImg);
        mAdPager.setAdapter(mAdapter);
        mAdIndicator.setViewPager(mAdPager);
        // findViewById calls this once with the empty initial list, and the request calls it
        // again. Each call drops any pending post before posting, so only one rotation loop runs.
        // onDestroy removes every pending post.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 5000);
    }

    private void initAppGroup() {
        mLlAppGroup.setVisibility(View.VISIBLE);
        // Looked up here rather than in findViewById, so these are bound only once groups exist.
        mMainPager = (ViewPager) findViewById(R.id.pager);
        mMainIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        //设置分类APP
        mMainPager.setOffscreenPageLimit(appGroup.size());
        appClassAdapter = new AppClassMainAdapter(getSupportFragmentManager(), appGroup);
        mMainPager.setAdapter(appClassAdapter);
        mMainIndicator.setViewPager(mMainPager);
    }

    @Override
    protected void findViewById() {
        mAdPager = (ViewPager) findViewById(R.id.pager_ad);
        mAdIndicator = (LinePageIndicator) findViewById(R.id.indicator_ad);
        mLlAppGroup = (LinearLayout) findViewById(R.id.ll_app_group);
        initHomeImg();
    }

    @Override
    protected void initListener() {
        mAdIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                // Recorded on every page selection of the carousel.
                DataCollectionUtil.getInstance(mContext, "JCYY_YYFL", "2").dataCollection();
                // Keeps the timer in step with a swipe: the next tick selects this page again and
                // then moves on from it.
                index = i;
                Log.d("index=====>", index+"=="+i);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mAdPager.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.appmarket);
        // Sends the single home request; its reply fills both the carousel and the tabs.
        initDate();
    }
}
