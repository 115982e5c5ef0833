/*
 * Shows a list of event entries passed in through the fragment arguments, and handles the taps the
 * adapter passes on to it. The "list" parcelable array becomes detailsList, which the adapter
 * renders and which updateListAdapter later appends to. Listeners built by myOnClickListener open
 * an event on an item tap, or send a thumb-up request and raise the local count on a like tap.
 * AppCache's id list records which events count as seen, and both updateListAdapter and the item
 * click write to it. showDialog opens a bottom share sheet that routes to showShare; a completed
 * moments share of event 23001 calls luckyShare, and mTokenHandler calls it again on message
 * 0x2711.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.bean.base.events.ThumbUpDetailEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.adapter.tony.EventListDetailsAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.dialog.DialogShare;

public class FragEventList extends BaseFragment {
    private ListView lv_eventslist;
    /**
     * Holds the same list instance the adapter was built with, so appending to it and then calling
     * notifyDataSetChanged updates the rows; it stays null until onCreateView runs.
     */
    private List<EventsDetailEntity> detailsList = null;
    private EventListDetailsAdapter adapter;
    /**
     * Set only when the moments option is picked and cleared in the share callback; together with
     * shareName it decides whether a completed share calls luckyShare.
     */
    private String actId = "";
    private String shareName = "";
    private DialogShare mDialogShare;
    /**
     * Created in onCreateView; luckyShare hands it to LoginOutTimeUtil.login when the response
     * code is 90000.
     */
    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null root means the layout's own root params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.frg_eventlist_items, null);
        lv_eventslist = (ListView) rootView.findViewById(R.id.lv_eventslist);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments;
        // a null "list" makes updateListAdapter ignore every later append.
        detailsList = this.getArguments().getParcelableArrayList("list");
        adapter = new EventListDetailsAdapter(getActivity(), getActivity(), detailsList, this);
        LogUtils.e("msg", "detailsList: " + detailsList);
        lv_eventslist.setAdapter(adapter);
        initTokenHandler();
        return rootView;
    }

    //判断token失效handler
    private void initTokenHandler() {
        // The no-argument Handler binds to the looper of the thread running onCreateView, so
        // handleMessage runs on the UI thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only this message value is acted on; luckyShare reads the token from
                    // AppCache again, so the retry uses whatever token is stored now.
                    case 0x2711://session失效,重新登录后再请求lucky_share
                        luckyShare();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 更新list,更新adapter
     */
    public void updateListAdapter(List<EventsDetailEntity> ls) {
        // Returns with no change if the fragment's list was never set or nothing was passed in.
        if (detailsList == null || ls == null)
            return;
        // Each incoming id is added to the cached id list unless already present, then the list is
        // saved back. Example: cached [a] and incoming ids [a, b] give a saved [a, b], so the
        // first-tap check in the click handler no longer fires for these events.
        List<String> mActIdList = AppCache.getInstance(mContext).getActIdList();
        // A failure while reading or saving ids is only printed, so the rows are still appended
        // below.
        try {
            if (mActIdList != null) {
                for (int i = 0; i < ls.size(); i++)
                    if (!mActIdList.contains(ls.get(i).getId()))
                        mActIdList.add(ls.get(i).getId());
                AppCache.getInstance(mContext).saveActIdList(mActIdList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inserting at index size() appends to the end; the adapter sees the new rows only through
        // notifyDataSetChanged.
        detailsList.addAll(detailsList.size(), ls);//在listview尾部添加一组活动
        LogUtils.e("msg", "已将策略活动添加");
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one listener per row, capturing that row's position, entity and views. The same
     * listener serves the item image and the like control and tells them apart by the clicked
     * view's id; of the views, only the badge and the two animation images are null-checked.
     */
    public View.OnClickListener myOnClickListener(final int position, final EventsDetailEntity eventDetailEntity, final ImageView iv_event_newicon, final ImageView imageShare, final ImageView imageShare_hover) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    //惠享作乐的点击事件
                    case R.id.iv_eventsdetails:
                        // The first tap on an item marks it seen and hides its "new" badge; with no
                        // cached list yet (a fresh install) nothing is marked and the detail still opens.
                        List<String> mActIdList = AppCache.getInstance(mContext).getActIdList();
                        if (mActIdList != null && !mActIdList.contains(eventDetailEntity.getId())) {
                            mActIdList.add(eventDetailEntity.getId());
                            AppCache.getInstance(mContext).saveActIdList(mActIdList);
                            if (iv_event_newicon != null) {
                                iv_event_newicon.setVisibility(View.INVISIBLE);
                            }
                        }
                        // These five fixed ids open wapUrl through ACTION_VIEW in an outside app
                        // instead of the in-app detail screen; if no activity can handle the URI,
                        // the exception is printed and nothing opens.
                        if (eventDetailEntity.getId().equals("77771") || eventDetailEntity.getId().equals("77772") ||
                                eventDetailEntity.getId().equals("77773") || eventDetailEntity.getId().equals("77774") ||
                                eventDetailEntity.getId().equals("77775")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventDetailEntity.getWapUrl()));
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //跳转到AtyEventDetail活动详情页
                            Intent mWebDetailIntent = new Intent();
                            mWebDetailIntent.setClass(mContext, AtyEventDetail.class);
                            mWebDetailIntent.putExtra("wapUrl", eventDetailEntity.getWapUrl());
                            mWebDetailIntent.putExtra("urlParameter", eventDetailEntity.getUrlParameter());
                            mWebDetailIntent.putExtra("id", eventDetailEntity.getId());
                            mWebDetailIntent.putExtra("actSource", eventDetailEntity.getActSource());
                            mWebDetailIntent.putExtra("actName", eventDetailEntity.getActName());
                            mWebDetailIntent.putExtra("actIntro", eventDetailEntity.getActIntroduce());
                            mWebDetailIntent.putExtra("shareUrl", eventDetailEntity.getShareUrl());
                            mWebDetailIntent.putExtra("shareImg", eventDetailEntity.getShareImg());
                            startActivity(mWebDetailIntent);
                        }
                        //活动详情数据收集
                        DataCollectionUtil.getInstance(mContext, "YHHD_YH", "2").dataCollection(eventDetailEntity.getId(), 0);
                        break;
                    //惠享作乐的点赞点击事件
                    case R.id.tv_eventsdetails_share:
                        //点赞
                        thumbUpDetail(eventDetailEntity.getId());
                        //动画效果
                        makeAnimForPraiseBtn(imageShare, imageShare_hover, position);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //分享的对话框
    public void showDialog(final EventsDetailEntity entity) {
        // A new dialog is built on every call, replacing the earlier reference.
        mDialogShare = new DialogShare(getActivity());
        Window window = mDialogShare.getWindow();
        WindowManager m = this.getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog spans the display's full width, sits at the bottom and uses the DialogStyle
        // window animations.
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Each platform choice shares and then dismisses; only the moments choice
                    // records actId and shareName, and picking any other platform leaves both
                    // fields as they were.
                    case R.id.share_redbag_wechat:
                        showShare(true, Wechat.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_moments:
                        shareName = WechatMoments.NAME;
                        actId = entity.getId();
                        showShare(true, WechatMoments.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_yixin:
                        showShare(true, Yixin.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    case R.id.share_redbag_qq:
                        showShare(true, QQ.NAME, entity);
                        mDialogShare.dismiss();
                        break;
                    case R.id.close_dialog:
                        mDialogShare.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });

        mDialogShare.show();
    }

    /**
     * shareContent 分享内容
     */
    private void showShare(boolean silent, String plat, EventsDetailEntity configEntity) {
        // Uses the entity's name as title, its introduction as text and shareUrl as both link and
        // title link, then shows the share UI for the chosen platform.
        OnekeyShare oks = new OnekeyShare();
        // 针对不同的分享渠道制定不同的分享内容
        oks.setTitle(configEntity.getActName());
        oks.setText(configEntity.getActIntroduce());
        oks.setUrl(configEntity.getShareUrl());
        // A shareImg of "0" means the entry has no image of its own, so a fixed default image URL
        // is used instead.
        if (!configEntity.getShareImg().equals("0")) {
            oks.setImageUrl(configEntity.getShareImg());
        } else {
            oks.setImageUrl("http://cdn.example:8009/lls/lls-new/share-icon/66s_logo.png");
        }
        oks.setTitleUrl(configEntity.getShareUrl());
        oks.setSite(getActivity().getString(com.qiushui.blurredview.R.string.app_name));
        // 如果不要知道分享结果，可以设置快速分享
        oks.setSilent(silent);
        if (plat != null) {
            oks.setPlatform(plat);
        }
        // 设置外部回调
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // 活动23001分享到朋友圈成功后调用luckyShare方法
                if (actId != null && actId.equals("23001") && shareName.equals(WechatMoments.NAME)) {
                    actId = "";
                    shareName = "";
                    luckyShare();
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        // 启动分享GUI
        oks.show(getActivity());

    }

    /**
     * lucky分享请求
     */
    private void luckyShare() {
        // Posts the stored token. A response code of 1 needs nothing more, and 90000 starts
        // LoginOutTimeUtil.login with mTokenHandler, whose 0x2711 case calls this method again.
        // Any other code, a parse failure or a failed request is dropped.
        String url = "/lls/luckyShare";

        Map<String, String> para = new HashMap<>();
        // getLoginInfo() is dereferenced without a check, so login info must already be stored.
        para.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

        OkHttpTaskManager.addTask(url, para, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    PersonalityResult entity = gson.fromJson(result, PersonalityResult.class);
                    if (entity.getCode() != 1) {
                        if (entity.getCode() == 90000) {//session失效
                            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

    /**
     * 发现列表中点赞
     *
     * @param actId 活动id
     */
    private void thumbUpDetail(String actId) {
        // Sends the token and event id; the parsed result updates nothing, because
        // makeAnimForPraiseBtn has already changed the row locally.
        String url = "/lls/newActivity/thumbUpDetail";
        Map<String, String> para = new HashMap<>();
        para.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        para.put("id", actId);
        LogUtils.e("msg", "actId: " + actId);
        OkHttpTaskManager.addTask(url, para, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                ThumbUpDetailEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, ThumbUpDetailEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (entity == null || entity.getResult() == null || entity.getResult().getCode() != 1) {
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });

    }

    /**
     * 点击事件点赞动画
     */
    private void makeAnimForPraiseBtn(ImageView imageShare, ImageView imageShare_hover, int position) {
        // With either view missing, both the animation and the count increase are skipped.
        if (imageShare == null || imageShare_hover == null) {
            return;
        }
        Animation mAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_showlike);
        // The icon switches to the liked image and the hover view appears, then the icon plays the
        // like animation and is hidden.
        imageShare.setImageResource(R.mipmap.event_zan_hover);
        imageShare_hover.setVisibility(View.VISIBLE);
        imageShare.startAnimation(mAnim);
        imageShare.setVisibility(View.INVISIBLE);
        //更新detailsList中对应项的点赞数和点赞状态
        try {
            // The count is kept as a string, so it is parsed, incremented and written back: "12"
            // becomes "13" and the state becomes "S". A count that is not a number, or a position
            // outside the list, throws before the state is set; the exception is printed and the
            // entry keeps its old values.
            LogUtils.e("msg", "cnt_before: " + detailsList.get(position).getHumbupCnt());
            detailsList.get(position).setHumbupCnt(String.valueOf(Integer.parseInt(detailsList.get(position).getHumbupCnt()) + 1));
            detailsList.get(position).setHumbupState("S");
            adapter.notifyDataSetChanged();
            LogUtils.e("msg", "cnt_after: " + detailsList.get(position).getHumbupCnt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
