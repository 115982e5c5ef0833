/*
 * Shows event lists split into tabs. On view creation it fetches the city code list, then the
 * events for a city, then strategy entries; each request starts from the previous one's success
 * callback. The event groups become tabs in a horizontal bar and pages of a ViewPager, each page a
 * FragEventList that receives its group's items through a Bundle. A sliding indicator image
 * follows page scrolls, using the shared fields beginPosition, endPosition, currentFragmentIndex
 * and item_width. A response code of 90000 records the failed request in tokenFlag and starts a
 * re-login, and mTokenHandler repeats that request on message 10001.
 */
package fennotec.lls.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.CCListCodeEntity;
import fennotec.lls.bean.base.CityCodeListEntity;
import fennotec.lls.bean.base.events.EventListEntity;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.bean.base.events.EventsListSecEntity;
import fennotec.lls.bean.base.events.StrategyListModel;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.tony.fragment.FragEventList;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * The lint check is suppressed for the anonymous Handler assigned to mTokenHandler, which holds an
 * implicit reference to this fragment.
 */
@SuppressLint("HandlerLeak")
public class EventListFragment extends BaseFragment implements View.OnClickListener {
    private HorizontalScrollView mHorizontalScrollView;//上边滚动条
    private LinearLayout mLinearLayout;//XML中镶嵌在HorizontalScrollView里面的布局
    private ImageView mImageView;//滑动的图片
    private ViewPager pager;
    private MainPageAty mainPageAty;
    /**
     * Tab containers added by initNav, kept so removeView can detach them from mLinearLayout
     * before the tabs are rebuilt.
     */
    private ArrayList<RelativeLayout> layouts;
    private ArrayList<TextView> tvList;//存放Tv（用于改变颜色）
    private RelativeLayout layout;//存放HorizontalScrollView里每个标签的布局
    private int item_width;//存放HorizontalScrollView里每个标签的宽度
    private int mScreenWidth;//屏幕宽度

    /**
     * X offsets in pixels where the indicator's current translation starts and ends; both are
     * reset to 0 when the tabs are rebuilt.
     */
    private int beginPosition;
    private int endPosition;
    private int currentFragmentIndex;//表示当前处于哪个页面
    /**
     * True while the pager is settling, which stops onPageScrolled from moving the indicator.
     */
    private boolean isEnd;
    /**
     * Pages built by initViewPager, one per group; null until the first build, and addToEventList
     * checks this to decide whether to create pages or fill the first one.
     */
    private ArrayList<Fragment> fragments;
    private Context mContext;

    private RelativeLayout rl_eventlist_nomsg;//没有推荐活动的标识
    private TextView tv_eventlist_nomsg;
    /**
     * Message from the event list response, shown as the empty notice when initNav gets no groups.
     */
    private String mNoEventsStr;

    /**
     * Groups from the latest event list response with code 1.
     */
    private List<EventsListSecEntity> listSecEntity = null;
    /**
     * Records which request got code 90000 (1 city list, 2 strategy, 3 event list), so
     * mTokenHandler can repeat it after re-login; 0 repeats nothing.
     */
    private int tokenFlag = 0;
    /**
     * Last parsed event list response; addToEventList uses its message as the empty text.
     */
    private EventListEntity elEntity = null;
    private List<EventsDetailEntity> strategyList = null;
    /**
     * Fallback empty text for addToEventList; while it is empty, the fixed text "暂无数据" is used
     * instead.
     */
    private String resultStr = "";
    /**
     * The host activity's handler, used to report the current city name.
     */
    private Handler mEventHandler;
    /**
     * Spacer view whose height is set from the status bar height on API 21 and later.
     */
    private View v_empty_event;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainPageAty, otherwise this cast throws ClassCastException.
        mContext = getActivity();
        mainPageAty = (MainPageAty) getActivity();
        View v = inflater.inflate(R.layout.aty_eventlist, container, false);
        mHorizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.hsv_view);
        mLinearLayout = (LinearLayout) v.findViewById(R.id.hsv_content);
        rl_eventlist_nomsg = (RelativeLayout) v.findViewById(R.id.rl_eventlist_nomsg);
        tv_eventlist_nomsg = (TextView) v.findViewById(R.id.tv_eventlist_nomsg);
        mImageView = (ImageView) v.findViewById(R.id.img1);
        v_empty_event = V.f(v, R.id.v_empty_event);
        pager = (ViewPager) v.findViewById(R.id.pager);

        // The spacer gets the status bar height plus 46 dp, converted to pixels; for example, a
        // statusBarHeight of 24 passes 70 to dp2px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getInstance(mContext).dp2px(LLS.statusBarHeight + 46));
            v_empty_event.setLayoutParams(params);
        }

        // layouts must exist before the request chain starts, because later callbacks call
        // removeView, which iterates over it.
        layouts = new ArrayList<>();
        // Starts the chain city list → event list → strategy; all views are already bound, so the
        // callbacks can update them.
        queryCitycodeList();
        return v;
    }

    /**
     * 初始化ViewPager控件
     */
    private void initViewPager(int detailPages, ArrayList<EventsListSecEntity> secEntity) {
        // Builds one FragEventList per group index from 0 to detailPages - 1, so detailPages must
        // not exceed secEntity.size(); the raw cast requires getList to return an ArrayList.
        fragments = new ArrayList<>();
        for (int i = 0; i < detailPages; i++) {
            Bundle b = new Bundle();
            b.putParcelableArrayList("list", (ArrayList) secEntity.get(i).getList());//把集合放入bundle中
            FragEventList fragment = new FragEventList();
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        // A new adapter is made on each rebuild, and because getItemPosition returns
        // POSITION_NONE, old pages are dropped instead of reused.
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        fragmentPagerAdapter.notifyDataSetChanged();
        pager.setAdapter(fragmentPagerAdapter);
        // The listener moves the indicator, scrolls the tab bar and recolours the tab titles.
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Starts on the first page, matching the indicator reset and the first-tab highlight in
        // initNav.
        pager.setCurrentItem(0);
    }

    private void removeView() {
        for (int i = 0; i < layouts.size(); i++) {
            mLinearLayout.removeView(layouts.get(i));
        }
    }

    /**
     * 动态添加标签到类别栏
     */
    private void initNav(final List<EventsListSecEntity> listSecEntity) {
        // A non-empty list rebuilds the tabs and pages; a null or empty list shows the empty
        // notice with mNoEventsStr and hides the bar and pager.
        if (listSecEntity != null && listSecEntity.size() > 0) {
            removeView();
            int size = listSecEntity.size();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            mScreenWidth = dm.widthPixels;
            // The screen width is shared by at most four visible tabs, and any extra tabs scroll.
            // The division is integer, so the added 0.5 is truncated away: 1080 px over 3 groups
            // gives 360, and 1080 px over 6 groups gives 1080/4 = 270.
            item_width = (int) (mScreenWidth / (size >= 4 ? 4 : size) + 0.5f);
            // The indicator is exactly one tab wide, so its x offset for tab i is i * item_width.
            mImageView.getLayoutParams().width = item_width;
            // The tab bar is built only for two or more groups; a single group shows just its
            // page, with the bar hidden.
            if (size > 1) {
                beginPosition = 0;
                endPosition = 0;
                currentFragmentIndex = 0;

                // A zero-offset, 1 ms animation with fill-after returns the indicator to x = 0,
                // clearing any translation left from an earlier list.
                Animation animation = new TranslateAnimation(0, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(1);
                mImageView.startAnimation(animation);
                mHorizontalScrollView.smoothScrollTo(0, 0);
                tvList = new ArrayList<TextView>();
                for (int i = 0; i < size; i++) {
                    layout = new RelativeLayout(getActivity());
                    TextView v = new TextView(getActivity());
                    v.setTextSize(16);
                    v.setText(listSecEntity.get(i).getActTypeName());
                    v.setTextColor(getResources().getColor(R.color.base_text_gray));
                    tvList.add(v);
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    para.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layout.addView(v, para);
                    // The tab width uses the same formula as item_width so the tabs line up with
                    // the indicator; the height comes from the WRAP_CONTENT params that addView
                    // just gave the TextView.
                    mLinearLayout.addView(layout, (int) (mScreenWidth / (size >= 4 ? 4 : size) + 0.5f), v.getLayoutParams().height);
                    layout.setOnClickListener(this);//在本Fragment中响应点击事件
                    // The tag is the page index, which onClick passes to the pager.
                    layout.setTag(i);//设置标识
                    layouts.add(layout);
                }
                mHorizontalScrollView.setVisibility(View.VISIBLE);
            } else {
                mHorizontalScrollView.setVisibility(View.GONE);
            }
            // Highlights the first tab to match page 0.
            if (tvList != null && tvList.size() > 0) {
                tvList.get(0).setTextColor(getResources().getColor(R.color.base_blue));
            }
            // The cast requires the caller to pass an ArrayList, which both the event response
            // path and addToEventList have to provide.
            initViewPager(size, (ArrayList<EventsListSecEntity>) listSecEntity);
            rl_eventlist_nomsg.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        } else {
            rl_eventlist_nomsg.setVisibility(View.VISIBLE);
            tv_eventlist_nomsg.setText(mNoEventsStr);
            mHorizontalScrollView.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        //在标签上点击切换到指定页面
        pager.setCurrentItem((int) v.getTag());
    }

    /**
     * 查询所有城市编码列表接口
     */
    public void queryCitycodeList() {
        // The loading view stays up into queryActList, which shows it again and dismisses it on
        // response; a failed request dismisses it here.
        showLoading(mContext);
        String url = "/lls/querycitycodelist/{token}";
        // The login token is placed in the URL path instead of in the parameters.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int resultCode, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    CityCodeListEntity ccle = gson.fromJson(result, CityCodeListEntity.class);
                    // Code 1 is success and code 90000 means the token has expired; any other code
                    // ends the chain without a further request.
                    if (ccle.getResult().getCode() == 1) {
                        if (ccle.getList() != null && ccle.getList().size() > 0) {
                            // Each row holds [name, citycode] for one city, in the order of the
                            // response list.
                            String[][] provInofo = new String[ccle.getList().size()][2];
                            AppCache.getInstance(mContext).saveCurrentCityName(ccle.getCurrentName());
                            mEventHandler = mainPageAty.mFragHandler;
                            Message msg = new Message();
                            // Message 100 carries the current city name to the host activity's
                            // handler.
                            msg.what = 100;
                            msg.obj = ccle.getCurrentName();
                            mEventHandler.sendMessage(msg);
                            for (int i = 0; i < ccle.getList().size(); i++) {
                                CCListCodeEntity cc = ccle.getList().get(i);
                                provInofo[i][0] = cc.getName();
                                provInofo[i][1] = cc.getCitycode();
                            }
                            LLS.setCityArrs(provInofo);
                        }
                        // Runs for every code-1 response, even when the city list is empty; null
                        // makes queryActList use the login's city code.
                        queryActList(null);
                    } else if (ccle.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        // tokenFlag is set before the login starts, so the handler knows to repeat
                        // this query when the login succeeds.
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int resultCode, String result) {
                dismissLoading();
                LogUtils.e("queryCitycodeList", result);
            }
        });
    }

    /**
     * 根据城市编码查询全部活动
     */
    public void queryActList(String code) {
        String url = "/lls/queryActList";
        Map<String, String> params = new HashMap<>();
        params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        LogUtils.e("cityCode", code);
        // A null code falls back to the city code stored with the login info.
        params.put("cityCode", code == null ? AppCache.getInstance(mContext).getLoginInfo().getCityCode() : code);
        params.put("actFlag", "PACT");
        showLoading(mContext);   //显示加载动画
        OkHttpTaskManager.addTask(url, params, new TaskHandler() {
            @Override
            public void taskResultSuccess(int resultCode, String result) {
                dismissLoading();   //隐藏加载动画
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    elEntity = gson.fromJson(result, EventListEntity.class);
                    if (elEntity.getResult().getCode() == 1) {
                        listSecEntity = elEntity.getList();
                        // Only on the first load are the IDs of all activities saved; the flag is
                        // then cleared so later loads keep that first list.
                        if (AppCache.getInstance(mContext).getIsFirstActId()) {
                            saveEventListActId(listSecEntity);
                            AppCache.getInstance(mContext).saveIsFirstActId(false);
                        }
                        // The message is stored before initNav, so an empty group list shows it.
                        mNoEventsStr = elEntity.getResult().getMessage();
                        initNav(listSecEntity);
                        // The strategy request is sent after the pages are built, so
                        // addToEventList can find fragments and fill the first page.
                        queryStrategy();
                    } else if (elEntity.getResult().getCode() == 90000) {
                        // For code 90000 the tabs and pager are hidden during the re-login, and
                        // tokenFlag 3 makes mTokenHandler repeat this query.
                        tokenFlag = 3;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        removeView();
                        mHorizontalScrollView.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                    } else {
                        // Other codes show the server's message in place of the list.
                        removeView();
                        rl_eventlist_nomsg.setVisibility(View.VISIBLE);
                        tv_eventlist_nomsg.setText(elEntity.getResult().getMessage());
                        mHorizontalScrollView.setVisibility(View.GONE);
                        pager.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int resultCode, String result) {
                dismissLoading();
            }
        });
    }

    /**
     * 查询策略信息接口
     */
    public void queryStrategy() {
        // Sends only the token, with no city code.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

        OkHttpTaskManager.addTask("/lls/queryStrategy", params, new TaskHandler() {
            @Override
            public void taskResultSuccess(int resultCode, String result) {
                dismissLoading();
                Gson gson = GsonUtil.getInstance().buildGson();
                StrategyListModel strategyListModel = gson.fromJson(result, StrategyListModel.class);
                // Gson returns null for an empty body, so an empty response changes nothing.
                if (strategyListModel != null) {
                    if (strategyListModel.getResult().getCode() == 1) {
                        // The strategy entries go to the first page, or they form a page of their
                        // own when none exists.
                        strategyList = strategyListModel.getList();
                        addToEventList(strategyList);
                    } else if (strategyListModel.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int resultCode, String result) {
                dismissLoading();
            }
        });
    }

    private void addToEventList(List<EventsDetailEntity> list) {
        // With pages present, the list goes to the first FragEventList's updateListAdapter.
        // Otherwise one group wrapping the list is passed to initNav, which builds a single page
        // and hides the tab bar because the size is 1.
        if (list != null && list.size() != 0) {
            if (fragments != null && fragments.size() > 0) {
                ((FragEventList) fragments.get(0)).updateListAdapter(list);
            } else {
                List<EventsListSecEntity> listSecEntity = new ArrayList<>();
                EventsListSecEntity eventsListSecEntity = new EventsListSecEntity();
                eventsListSecEntity.setList(list);
                listSecEntity.add(eventsListSecEntity);
                initNav(listSecEntity);
            }
        } else {
            // An empty strategy list shows the notice only when no pages were ever built. The text
            // comes from elEntity's message, else resultStr, else the fixed text.
            if (fragments == null) {
                removeView();
                rl_eventlist_nomsg.setVisibility(View.VISIBLE);
                tv_eventlist_nomsg.setText(elEntity != null ? elEntity.getResult().getMessage() : TextUtils.isEmpty(resultStr) ? "暂无数据" : resultStr);
                mHorizontalScrollView.setVisibility(View.GONE);
                pager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 存入所有活动信息的id
     */
    private void saveEventListActId(List<EventsListSecEntity> list) {
        // Flattens the IDs across groups in order: groups [a, b] and [c] give [a, b, c]. Any
        // exception, such as a null inner list, discards the whole list, so a partial list is
        // never saved.
        if (list != null && list.size() != 0) {
            List<String> actIdList = new ArrayList<>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        actIdList.add(list.get(i).getList().get(j).getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                actIdList = null;
            }
            if (actIdList != null) {
                AppCache.getInstance(mContext).saveActIdList(actIdList);
            }
        }
    }

    //重新登录成功后重新发起对应的请求
    private Handler mTokenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 10001 is handled. tokenFlag chooses the request to repeat, and a flag
            // of 0 repeats nothing.
            switch (msg.what) {
                case 10001:
                    if (tokenFlag == 1) {
                        queryCitycodeList();
                    } else if (tokenFlag == 2) {
                        queryStrategy();
                    } else if (tokenFlag == 3) {
                        queryActList(null);
                    }
                    break;
            }
        }
    };

    /**
     * 为ViewPager设置适配器
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        /**
         * The same list object as the fragment's fragments field, so the count follows that list.
         */
        private ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fm = fragmentManager;
        }

        public MyFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fm = fragmentManager;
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
            // Returning POSITION_NONE makes the pager destroy and recreate every page when the
            // data changes, so a rebuilt list replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.e("msg", "instantiateItem: " + position);
            // The superclass returns the fragment it has kept for this position, or calls getItem
            // to create one.
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }

    /**
     * ViewPager滑动时改变上边滚动条
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        // state：1是手指正在拖动，2是松手后自动滑向目标页面
        @Override
        public void onPageScrollStateChanged(int state) {
            // While the finger drags, isEnd stays false, so onPageScrolled moves the indicator
            // along with the finger.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                // On settling, tracking stops and beginPosition returns to the current tab's slot.
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                // If the drag was released back onto the same page, onPageSelected will not fire,
                // so the indicator snaps to the current slot here in 1 ms.
                if (pager.getCurrentItem() == currentFragmentIndex) {
                    mImageView.clearAnimation();
                    Animation anima = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
                    anima.setFillAfter(true);
                    anima.setDuration(1);
                    mImageView.startAnimation(anima);
                    mHorizontalScrollView.invalidate();
                    endPosition = currentFragmentIndex * item_width;
                }

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Example with item_width 270 and current page 1: dragging toward page 2 at offset 0.4
            // (position 1) gives 270 + 108 = 378. Dragging toward page 0 at offset 0.75 (position
            // 0) gives 270 - (int)(270 * 0.25) = 270 - 67 = 203.
            if (!isEnd) {
                if (currentFragmentIndex == position) {
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }
                // The zero-duration animation moves the indicator at once from the last offset to
                // the new one, and beginPosition then advances, so the next frame continues from
                // here.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(0);
                mImageView.startAnimation(mAnimation);
                mHorizontalScrollView.invalidate();
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Slides the indicator over 100 ms from the last tracked offset to the chosen tab's
            // slot; for example, page 2 at width 270 ends at x = 540.
            Animation left_in_current = new TranslateAnimation(endPosition, item_width * position, 0, 0);
            beginPosition = item_width * position;
            currentFragmentIndex = position;
            if (left_in_current != null) {
                left_in_current.setFillAfter(true);
                left_in_current.setDuration(100);
                mImageView.startAnimation(left_in_current);
                // Scrolls the bar so that the tab before the chosen one sits at the left edge; for
                // page 0 the target of -270 is clamped to 0.
                mHorizontalScrollView.smoothScrollTo((currentFragmentIndex - 1) * item_width, 0);//让标签栏跟随页面滚动
            }
            // Every tab turns grey and the chosen one turns blue on each pass, so after the loop
            // only the chosen tab is blue; this requires position to be below tvList.size().
            if (tvList != null) {
                for (int i = 0; i < tvList.size(); i++) {
                    tvList.get(i).setTextColor(getResources().getColor(R.color.base_text_gray));
                    tvList.get(position).setTextColor(getResources().getColor(R.color.base_blue));
                }
            }
        }

    }
}
