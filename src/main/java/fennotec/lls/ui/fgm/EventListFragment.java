/*
 * Loads and shows a city's event list. The city request starts from initView. Its success stores
 * every city in LLS as name/code pairs, shows the current city and then starts the event request.
 * That success fills the list and then starts the platform-event request, whose items are added to
 * the end. The three requests therefore run one after another, and each later one depends on state
 * set by the one before it. The adapter gets per-row tap handlers from myOnClickListener, and
 * showDialog/showShare open a share sheet. Picking a city in EventCityAty comes back through
 * onActivityResult and re-runs the event query for the new name.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.bean.activity.QueryActivityCityList;
import fennotec.lls.bean.activity.QueryActivityCityRltBody;
import fennotec.lls.bean.activity.QueryActivityCityRltEntity;
import fennotec.lls.bean.activity.QueryActivityList;
import fennotec.lls.bean.activity.QueryActivityListRltEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.presenter.EventListFragPstr;
import fennotec.lls.tasks.ActivityTasks;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.adp.EventListDetailsAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.activity.EventCityAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.DialogShare;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;
import fennotec.lls.module.onekeyshare.OnekeyShare;

public class EventListFragment extends NewBaseFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; resetFragment sets it back to null so the next
     * getInstance call builds a fresh fragment.
     */
    private static EventListFragment eventListFragment = null;

    private TextView tv_eventlist_selectcity;// 选择城市
    private RelativeLayout rl_eventlist_nomsg;
    private TextView tv_eventlist_nomsg;
    private ListView lv_eventslist;// ListView
    private EventListDetailsAdp eventDetailAdp;// Adapter

    /**
     * Backing list given to the adapter. It is null until the first successful non-empty event
     * query. After that it is cleared and refilled in place, so the adapter keeps pointing at the
     * same object.
     */
    private List<QueryActivityList> detailsListTotal = null;
    private DialogShare mDialogShare;

    /**
     * actId and shareName are read and reset by the share callback in showShare. Only the moments
     * share option assigns shareName.
     */
    private String actId = "";
    private String shareName = "";
    /**
     * currentCityName is the lookup key into the LLS city table. cityCode is derived from it by
     * getCityCode and keeps its old value when no city name matches.
     */
    private String currentCityName = "";
    private String cityCode = "";

    /**
     * Creates the instance on the first call and returns that same object on later calls until
     * resetFragment clears it.
     */
    public static EventListFragment getInstance() {
        if (eventListFragment == null) {
            eventListFragment = new EventListFragment();
        }
        return eventListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. Later calls return the same view, so its fields and list
        // contents survive the fragment view being recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frg_eventlist, container, false);
        }
        return mView;
    }

    @Override
    public void findViewById() {
        tv_eventlist_selectcity = (TextView) V.f(mView, R.id.tv_eventlist_selectcity);

        rl_eventlist_nomsg = (RelativeLayout) V.f(mView, R.id.rl_eventlist_nomsg);
        tv_eventlist_nomsg = (TextView) V.f(mView, R.id.tv_eventlist_nomsg);
        lv_eventslist = (ListView) V.f(mView, R.id.lv_eventslist);
    }

    @Override
    public void initListener() {
        tv_eventlist_selectcity.setOnClickListener(this);
    }

    @Override
    public void initView() {
        queryActivityCity();
    }

    /**
     * First step of the loading chain. It shows the loading indicator, and both success and
     * failure dismiss it. Only a fully valid response goes on to queryActivityList.
     */
    private void queryActivityCity() {
        showLoading(mContext);
        ActivityTasks.getInstance().queryActivityCity().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryActivityCityRltEntity rltEntity = null;
                try {
                    rltEntity = GsonUtil.parseJson(result, QueryActivityCityRltEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse error leaves rltEntity null, so the method returns silently after the
                // loading indicator has already been dismissed.
                if (rltEntity == null) {
                    return;
                }
                // Checked after parsing but before any view or activity is touched. When
                // canNotHandleAsync reports true, the result is dropped.
                if (canNotHandleAsync()) {
                    return;
                }
                if (rltEntity.getHead().getRespCode() != 0 || rltEntity.getBody() == null) {
                    // Codes are matched by their decimal text. For example, 5003 gives "5003",
                    // which starts with "5", so UserStatusExceptionAty opens with errCode 5003. A
                    // code such as 400 only returns, and so does -5, because its text is "-5".
                    if (String.valueOf(rltEntity.getHead().getRespCode()).startsWith("5")) {
                        startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra
                                ("errCode", rltEntity.getHead().getRespCode()));
                    }
                    return;
                }

                //更新当前城市名称
                updCurrentCityName(rltEntity.getBody());
                //更新提交查询使用的参数
                currentCityName = rltEntity.getBody().getCurrentName();
                //更新存入LLS城市信息.
                updCityList(rltEntity.getBody().getCityList());

                //显示选择城市按钮
                tv_eventlist_selectcity.setVisibility(View.VISIBLE);

                //查询活动列表
                queryActivityList();
            }

            @Override
            public void taskResultFail(int what, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Flattens the server city list into a two-column table. An empty or null list returns early
     * and leaves any table already stored in LLS unchanged.
     */
    private void updCityList(List<QueryActivityCityList> cityLists) {
        if (cityLists == null || cityLists.size() <= 0) {
            return;
        }
        // Row i holds [cityName, cityCode]. For example, three cities give a 3×2 array, and
        // data[1][1] is the second city's code.
        String[][] data = new String[cityLists.size()][2];
        for (int i = 0; i < cityLists.size(); i++) {
            QueryActivityCityList cityEntity = cityLists.get(i);
            data[i][0] = cityEntity.getCityName();
            data[i][1] = cityEntity.getCityCode();
        }
        LLS.setCityArrs(data);
    }

    /**
     * Linear search by exact name, and the first match wins. If the table is null or no row
     * matches, cityCode stays as it was, which starts out as "".
     */
    private void getCityCode() {
        if (LLS.getCityArrs() == null) {
            return;
        }
        for (int i = 0; i < LLS.getCityArrs().length; i++) {
            if (currentCityName.equals(LLS.getCityArrs()[i][0])) {
                cityCode = LLS.getCityArrs()[i][1];
                return;
            }
        }
    }

    /**
     * Public because onActivityResult also calls it after a city change. It resolves cityCode from
     * currentCityName before sending, so currentCityName must already be set.
     */
    public void queryActivityList() {
        getCityCode();
        // The returned value is discarded here.
        LLSCache.getInstance().getCloudsessionID();
        // 获取活动列表
        ActivityTasks.getInstance().queryActivityList(cityCode).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, final String result) {
                QueryActivityListRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryActivityListRltEntity.class);
                } catch (Exception e) {
                    // 解析json出现异常
                    e.printStackTrace();
                }
                if (rltEntity == null) {
                    return;
                }
                if (canNotHandleAsync()) {
                    return;
                }
                // The server message becomes the empty-state text. If respMsg is empty,
                // setNoDataShows takes its "has data" branch instead and the current list stays
                // visible.
                if (rltEntity.getHead().getRespCode() != 0 || rltEntity.getBody() == null) {
                    setNoDataShows(rltEntity.getHead().getRespMsg());
                    return;
                }
                // The list and its ids are cached before the empty check, so an empty result still
                // overwrites the cached event list.
                SDKTools.putArrayList("eventList", rltEntity.getBody().getActList());
                EventListFragPstr.saveEventListActId(rltEntity.getBody().getActList());

                if (rltEntity.getBody().getActList() == null || rltEntity.getBody().getActList().size() == 0) {
                    setNoDataShows(rltEntity.getHead().getRespMsg());
                    return;
                }

                // The first load creates the list and adapter and attaches them. Later loads reuse
                // both and only refresh, which keeps the adapter bound to detailsListTotal.
                if (detailsListTotal == null) {
                    detailsListTotal = new ArrayList<QueryActivityList>();
                    detailsListTotal.addAll(rltEntity.getBody().getActList());
                    eventDetailAdp = new EventListDetailsAdp(getActivity(), getActivity(), detailsListTotal, EventListFragment.this);
                    lv_eventslist.setAdapter(eventDetailAdp);
                    setNoDataShows("");
                } else {
                    detailsListTotal.clear();
                    detailsListTotal.addAll(rltEntity.getBody().getActList());
                    eventDetailAdp.notifyDataSetChanged();
                    setNoDataShows("");
                }

                // 查询平台运营活动
                queryPlatformActivity();
            }

            @Override
            public void taskResultFail(int what, String msg) {
            }
        });
    }

    /**
     * 设置无数据时点击提示
     */
    private void setNoDataShows(String message) {
        // An empty message means there is data: the placeholder is hidden and the list is shown.
        // Any other text replaces the list with the placeholder showing that text.
        if (TextUtils.isEmpty(message)) {
            rl_eventlist_nomsg.setVisibility(View.GONE);
            lv_eventslist.setVisibility(View.VISIBLE);
        } else {
            rl_eventlist_nomsg.setVisibility(View.VISIBLE);
            tv_eventlist_nomsg.setText(message);
            lv_eventslist.setVisibility(View.GONE);
        }
    }

    // 查询平台运营活动
    private void queryPlatformActivity() {
        // Runs only after the event list was filled with at least one item, so detailsListTotal
        // and eventDetailAdp already exist when addToEventList runs.
        ActivityTasks.getInstance().queryPlatformActivity().addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, final String result) {
                QueryActivityListRltEntity rltEntity = null;
                try {
                    rltEntity = SDKTools.parseJson(result, QueryActivityListRltEntity.class);
                } catch (Exception e) {
                    // 解析json出现异常
                    e.printStackTrace();
                }
                if (rltEntity == null) {
                    return;
                }
                if (canNotHandleAsync()) {
                    return;
                }

                // A failed or empty platform response is ignored without changing the screen, so
                // the city events stay as they are.
                if (rltEntity.getHead().getRespCode() != 0 || rltEntity.getBody() == null) {
                    return;
                }
                addToEventList(rltEntity.getBody().getActList());
            }

            @Override
            public void taskResultFail(int arg0, String arg1) {
            }
        });
    }

    /**
     * Adds platform events after the city events. On each city change, queryActivityList first
     * clears the list, so platform items are not added twice.
     */
    private void addToEventList(List<QueryActivityList> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        detailsListTotal.addAll(list);
        eventDetailAdp.notifyDataSetChanged();
    }

    /**
     * Stores the current name in the cache under "eventListCityName" and shows it as the
     * select-city button text.
     */
    private void updCurrentCityName(QueryActivityCityRltBody rltBody) {
        SDKTools.putCacheString("eventListCityName", rltBody.getCurrentName());
        tv_eventlist_selectcity.setText(rltBody.getCurrentName());
    }

    /**
     * Builds one listener per adapter row. mposition must be a valid index into detailsListTotal,
     * because the like path uses it to update that row's count.
     */
    public View.OnClickListener myOnClickListener(final int mposition, final QueryActivityList queryActivityList, final ImageView iv_event_newicon, final ImageView imageShare, final ImageView imageShareHover) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Detail tap. It reports a "V" visit, marks the event as seen, opens it and
                    // then uploads a usage log.
                    case R.id.iv_eventsdetails:
                        // 活动详情
                        doActivityVisit(queryActivityList.getId(), "V");

                        //设置是否点击过活动
                        ArrayList<String> actIdList = ((ArrayList<String>) SDKTools.getCacheSerializable("eventListID"));
                        // Only updates the seen list when the cache already holds an "eventListID"
                        // list. If it does not, nothing is recorded and the New icon stays
                        // visible.
                        if (actIdList != null) {
                            if (!actIdList.contains(queryActivityList.getId())) {
                                actIdList.add(queryActivityList.getId());
                                SDKTools.putArrayList("eventListID", actIdList);
                                //去掉New图标
                                if (iv_event_newicon != null) {
                                    iv_event_newicon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }

                        // These five fixed ids open waprUrl through ACTION_VIEW instead of in-app
                        // pages. The catch covers cases such as no installed app being able to
                        // handle the URL.
                        if (queryActivityList.getId().equals("77771") ||
                                queryActivityList.getId().equals("77772") ||
                                queryActivityList.getId().equals("77773") ||
                                queryActivityList.getId().equals("77774") ||
                                queryActivityList.getId().equals("77775")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(queryActivityList.getWaprUrl()));
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // actType "2" goes through JumpUtils. Every other type opens
                            // CommonWapAty with the event's fields as extras, and the id is sent
                            // under both "id" and "ACTIVITY_ID".
                            if ("2".equals(queryActivityList.getActType())) {
                                JumpUtils.getInstance().starVipJump(mContext, "", "2", "", queryActivityList.getWaprUrl(), "");
                            } else {
                                Intent mWebDetailIntent = new Intent();
                                mWebDetailIntent.setClass(mContext, CommonWapAty.class);
                                mWebDetailIntent.putExtra("wapCode", 1002);
                                mWebDetailIntent.putExtra("wapUrl", queryActivityList.getWaprUrl());
                                mWebDetailIntent.putExtra("urlParameter", queryActivityList.getUrlParameter());
                                mWebDetailIntent.putExtra("id", queryActivityList.getId());
                                mWebDetailIntent.putExtra("actType", queryActivityList.getActType());
                                mWebDetailIntent.putExtra("actName", queryActivityList.getActName());
                                mWebDetailIntent.putExtra("actIntro", queryActivityList.getActIntroduce());
                                mWebDetailIntent.putExtra("shareUrl", queryActivityList.getShareUrl());
                                mWebDetailIntent.putExtra("shareImg", queryActivityList.getShareImg());
                                mWebDetailIntent.putExtra("ACTIVITY_ID", queryActivityList.getId());
                                mWebDetailIntent.putExtra("COMMENT_TYPE", "ACTIVITY_DETAIL");
                                startActivity(mWebDetailIntent);
                            }
                        }

                        // 上报用户数据
                        CommonTasks.getInstance().uploadUserDataLog("VISIT_YHHD_XQ", "2", queryActivityList.getId());

                        break;
                    // Like tap. It reports a "Z" visit and then plays the animation and raises the
                    // local like count.
                    case R.id.tv_eventsdetails_share:
                        // 活动点赞
                        doActivityVisit(queryActivityList.getId(), "Z");
                        makeAnimForPraiseBtn(imageShare, imageShareHover, queryActivityList.getId(), mposition);
                        break;
                }
            }
        };
    }

    /**
     * 上报用户点赞分享信息
     */
    private void doActivityVisit(String actId, String opType) {
        // Fire-and-forget report. Success and failure are both ignored, so a failed report has no
        // effect on the UI.
        ActivityTasks.getInstance().doActivityVisit(actId, opType).addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int arg0, String arg1) {

            }

            @Override
            public void taskResultFail(int arg0, String arg1) {

            }
        });
    }

    /**
     * Builds a new share dialog on each call. It is as wide as the display, pinned to the bottom
     * and uses DialogStyle animations. Each option shares the given entity silently through one
     * platform.
     */
    public void showDialog(final EventsDetailEntity entity) {
        mDialogShare = new DialogShare(getActivity());
        Window window = mDialogShare.getWindow();

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying by 1 keeps the display width, so the dialog fills the whole screen width.
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {

            @Override
            public void onClick(View v) {
                // Only the moments branch also records shareName, which the share completion
                // callback compares later.
                switch (v.getId()) {
                    // 点击朋友圈
                    case R.id.share_redbag_moments:
                        shareName = WechatMoments.NAME;
                        showShare(true, WechatMoments.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    // 点击微信
                    case R.id.share_redbag_wechat:
                        showShare(true, Wechat.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    // 点击QQ
                    case R.id.share_redbag_qq:
                        showShare(true, QQ.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    // 点击易信
                    case R.id.share_redbag_yixin:
                        showShare(true, Yixin.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    case R.id.close_dialog:
                        mDialogShare.dismiss();
                        break;
                }

            }
        });

        mDialogShare.show();
    }

    /**
     * Fills a OnekeyShare from the event's name, introduction and share URL. When snsName is
     * non-null it targets that one platform, and with silent true the share goes straight to it.
     */
    private void showShare(boolean silent, String snsName, EventsDetailEntity configEntity) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(configEntity.getActName());
        oks.setText(configEntity.getActIntroduce());
        oks.setUrl(configEntity.getShareUrl());
        // A shareImg of "0" means the event has no image of its own, so a fixed default icon URL
        // is used instead.
        if (!configEntity.getShareImg().equals("0")) {
            oks.setImageUrl(configEntity.getShareImg());
        } else {
            oks.setImageUrl("http://static.example:8009/lls/lls-new/share-icon/66s_logo.png");
        }
        oks.setTitleUrl(configEntity.getShareUrl());
        oks.setSite(getActivity().getString(R.string.app_name));
        oks.setSilent(silent);
        if (snsName != null) {
            oks.setPlatform(snsName);
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Resets actId and shareName only when actId equals "23001" and the last option
                // chosen was moments. Any other completed share leaves both fields unchanged.
                if ((actId != null) && actId.equals("23001") && shareName.equals(WechatMoments.NAME)) {
                    actId = "";
                    shareName = "";
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        oks.show(getActivity());
    }

    /**
     * Swaps in the highlighted like image, shows the hover view and animates the original view
     * out. It then records the like and raises the row's count by one.
     */
    private void makeAnimForPraiseBtn(ImageView imageShare, ImageView imageShareHover, String actId, int mposition) {
        if (imageShare == null || imageShareHover == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_showlike);
        imageShare.setImageResource(R.mipmap.event_zan_hover);
        imageShareHover.setVisibility(View.VISIBLE);
        imageShare.startAnimation(animation);
        imageShare.setVisibility(View.INVISIBLE);
        try {
            // The id is appended without a duplicate check, so tapping like twice on the same
            // event stores it twice.
            ArrayList<String> mlist = (ArrayList<String>) SDKTools.getCacheSerializable("act_like_list");
            if (mlist == null) {
                mlist = new ArrayList<String>();
            }
            mlist.add(actId);
            SDKTools.putCacheSerializable("act_like_list", mlist);
            // The count is kept as text. For example, "12" is parsed and incremented, and "13" is
            // stored. Non-numeric text throws inside the try, so the count is left unchanged, but
            // the like was already added to the cache.
            detailsListTotal.get(mposition).setHumbupCnt(String.valueOf(Integer.parseInt(detailsListTotal.get(mposition).getHumbupCnt()) + 1));
            eventDetailAdp.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void resetFragment() {
        // Clears only the static instance. The fragment's own fields and views are left untouched.
        eventListFragment = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied on every focus gain. setCompoundDrawables draws nothing unless the
            // drawable has bounds, so the bounds are set from its minimum size first.
            Drawable drawable = getResources().getDrawable(R.mipmap.btn_event_selectcity);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_eventlist_selectcity.setCompoundDrawables(null, null, drawable, null);
            // The icon-to-text gap is four times the aty_mini_margin dimension, converted to
            // pixels.
            tv_eventlist_selectcity.setCompoundDrawablePadding((int) (4 * getResources().getDimension(R.dimen.aty_mini_margin)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_eventlist_selectcity:
                // Nothing happens until the city request has filled the LLS table. After that, the
                // picker gets only the first column (the names), in the table's order.
                if (LLS.getCityArrs() == null) {
                    return;
                }
                String[] strCityNameArrs = new String[LLS.getCityArrs().length];
                for (int i = 0; i < LLS.getCityArrs().length; i++) {
                    strCityNameArrs[i] = LLS.getCityArrs()[i][0];
                }
                Intent cityIntent = new Intent(mContext, EventCityAty.class);
                cityIntent.putExtra("list", strCityNameArrs);
                cityIntent.putExtra("currentCity", tv_eventlist_selectcity.getText().toString());
                // Request code 100. onActivityResult checks only for result code 200 and a
                // non-null data intent, not this request code.
                startActivityForResult(cityIntent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned cityName becomes the new lookup key. queryActivityList then maps it to a
        // code, and if it finds no match, it reuses the previous cityCode.
        if (resultCode == 200 && data != null) {
            currentCityName = data.getStringExtra("cityName");
            tv_eventlist_selectcity.setText(currentCityName);
            queryActivityList();
        }
    }
}
