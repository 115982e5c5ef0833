/*
 * Shows a user's red-packet messages in one paged list with two tabs, received and sent, and lets
 * each row open a detail screen or a share dialog. Tab clicks and onResume reset the page counter
 * and call getRedbagInfo or sendRedbagInfo, which build a token-and-page URL and post it through
 * HttpTaskManager. The success callback either starts a new adapter on page 1 or appends to the
 * current list, then onLoad updates the footer from the page count. Both tabs share one XListView,
 * one row list and one isNextPage flag, so flag records which tab the next load-more request
 * belongs to.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.alibaba.fastjson.JSON;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.tony.redbag.ActRedbagContents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveMsgEntity;
import fennotec.lls.bean.base.redbag.RedbagSendMsgEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.tony.redbag.RedbagReceiveAdapter;
import fennotec.lls.ui.adapter.tony.redbag.RedbagSendAdapter;
import fennotec.lls.ui.dialog.DialogRedbagShare;
import fennotec.lls.ui.widget.xlist.XListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 消息
 */
public class RedbagMessagesAty extends BaseChildAty implements XListView.IXListViewListener {

    /**
     * Single list used by both tabs; only its adapter changes when the tab switches.
     */
    private XListView lst_redbag_msg;
    private TextView txt_redbagmsg_receive, txt_redbagmsg_send, tv_redbagmsg_nomsg;
    private RedbagReceiveMsgEntity redbagReceiveMsgEntity = null;
    private RedbagSendMsgEntity redbagSendMsgEntity = null;
    private RelativeLayout rl_redbagmsg_nomsg;

    /**
     * Rows of the latest response only, from either tab; on page 1 it becomes receiveDetail
     * itself.
     */
    private ArrayList<RedbagReceiveEntity> receiveEntityList = null;

    /**
     * Rows on screen for the active tab: set from page 1's list, then grown with addAll for each
     * later page.
     */
    private ArrayList<RedbagReceiveEntity> receiveDetail = null;
    private Context mContext;
    private RedbagReceiveAdapter receiveAdapter = null;
    private RedbagSendAdapter sendAdapter = null;
    private View mFooterView;
    /**
     * One-based page counters, one per tab, so paging one tab does not move the other.
     */
    private long nowPagerRe = 1, nowPagerSe = 1;
    /**
     * Whether the server reported more pages than the one just loaded; onLoad turns it into the
     * pull-to-load footer.
     */
    private boolean isNextPage = false;
    private Handler mHandler;
    private DialogRedbagShare dialogRedbagShare = null;
    /**
     * 1 means the received tab, 2 the sent tab; onLoadMore and onResume choose the request from
     * it.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_redbag_messages);
        AtyMgr.getAppManager().addActivity(this);
        setActivityTitle(R.string.redbag_msg);
    }

    @Override
    protected void findViewById() {
        mContext = this;
        lst_redbag_msg = (XListView) findViewById(R.id.lst_redbag_msg);
        lst_redbag_msg.setXListViewListener(this);
        // Both pull gestures start off; onLoad turns on load-more only once a response reports a
        // further page.
        lst_redbag_msg.setPullLoadEnable(false);
        lst_redbag_msg.setPullRefreshEnable(false);
        txt_redbagmsg_receive = (TextView) findViewById(R.id.txt_redbagmsg_receive);
        txt_redbagmsg_send = (TextView) findViewById(R.id.txt_redbagmsg_send);
        rl_redbagmsg_nomsg = (RelativeLayout) findViewById(R.id.rl_redbagmsg_nomsg);
        tv_redbagmsg_nomsg = (TextView) findViewById(R.id.tv_redbagmsg_nomsg);

        txt_redbagmsg_receive.setOnClickListener(this);
        txt_redbagmsg_send.setOnClickListener(this);

        // Receives the result of the re-login started by LoginOutTimeUtil: 10001 calls initView
        // and 10000 only logs.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    initView();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // flag remembers which tab was last loaded, so coming back to the screen reloads that tab
        // from page 1.
        nowPagerRe = nowPagerSe = 1;
        // On first display flag is still 1, so the received tab loads first.
        if (flag == 1) {
            getRedbagInfo();
        } else {
            sendRedbagInfo();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_redbagmsg_receive:
                nowPagerRe = 1;
                // Clearing the adapter empties the list at once, so the other tab's rows are not
                // shown while the request runs.
                lst_redbag_msg.setAdapter(null);
                // Only background drawables mark the selected tab; the hover drawable goes on the
                // chosen one and the plain one on the other.
                txt_redbagmsg_receive.setBackgroundDrawable(getResources().getDrawable(R.drawable.act_redbag_meesages_top_hover));
                txt_redbagmsg_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.act_redbag_meesages_top));
                getRedbagInfo();
                break;
            case R.id.txt_redbagmsg_send:
                nowPagerSe = 1;
                lst_redbag_msg.setAdapter(null);
                txt_redbagmsg_receive.setBackgroundDrawable(getResources().getDrawable(R.drawable.act_redbag_meesages_top));
                txt_redbagmsg_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.act_redbag_meesages_top_hover));
                sendRedbagInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 获取收到的红包
     */

    private void getRedbagInfo() {
        // Set before the request so a later load-more continues this tab even if the request
        // fails.
        flag = 1;
        // Placeholders are replaced by plain string substitution; for page 2 the path ends in
        // "/<token>/2".
        String url = "/lls/queryReceiveGoldInfo/{token}/{nowPager}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{nowPager}", String.valueOf(nowPagerRe));
        showLoading();
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCode, String responseBody) {
                dismissLoading();
                try {
                    redbagReceiveMsgEntity = JSON.parseObject(responseBody, RedbagReceiveMsgEntity.class);
                    // A code of 90000 starts a login through LoginOutTimeUtil with mHandler as
                    // callback, and the list is left as it is.
                    if (redbagReceiveMsgEntity.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    } else if (redbagReceiveMsgEntity.getResult().getCode() == 1) {
                        receiveEntityList = redbagReceiveMsgEntity.getReceiveGoldList();
                        // With code 1 but an empty or missing list, neither the list nor the
                        // no-message panel changes visibility, but paging state is still updated
                        // below.
                        if (null != receiveEntityList && receiveEntityList.size() > 0) {
                            rl_redbagmsg_nomsg.setVisibility(View.GONE);
                            lst_redbag_msg.setVisibility(View.VISIBLE);
                            // Page 1 builds a fresh adapter, which drops rows from the other tab
                            // or an earlier session; later pages append to receiveDetail and only
                            // notify the existing adapter.
                            if (nowPagerRe == 1) {
                                receiveDetail = receiveEntityList;
                                receiveAdapter = new RedbagReceiveAdapter(mContext, receiveDetail, RedbagMessagesAty.this);
                                lst_redbag_msg.setAdapter(receiveAdapter);
                            } else {
                                receiveDetail.addAll(receiveEntityList);
                                receiveAdapter.notifyDataSetChanged();
                            }

                        }

                        // For example, with totalPage 3, pages 1 and 2 leave isNextPage true and
                        // page 3 sets it false, which hides the load-more footer in onLoad.
                        if (nowPagerRe >= redbagReceiveMsgEntity.getPage().getTotalPage()) {
                            isNextPage = false;
                        } else {
                            isNextPage = true;
                        }
                        onLoad();

                    } else {
                        // Any code other than 1 or 90000 hides the list and shows the server's
                        // message in the empty-state panel.
                        rl_redbagmsg_nomsg.setVisibility(View.VISIBLE);
                        lst_redbag_msg.setVisibility(View.GONE);
                        tv_redbagmsg_nomsg.setText(redbagReceiveMsgEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure or a missing result or page object ends here: the loading
                    // dialog is already gone, but onLoad is not called, so the list footer state
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int statusCode, String responseBody) {
                dismissLoading();
                // Undoes the increment from onLoadMore, so retrying requests the same page: a
                // failed page 3 sets the counter back to 2, and the next load-more asks for 3
                // again. Page 1 is never decremented.
                if (nowPagerRe > 1) {
                    nowPagerRe--;
                }
                // Stops the footer spinner, which onLoad would otherwise have stopped after a
                // success.
                lst_redbag_msg.stopLoadMore();
                toast(responseBody);
            }
        });
    }

    /**
     * 获取发出的红包
     */

    private void sendRedbagInfo() {
        // Mirrors getRedbagInfo for the sent tab, with its own counter nowPagerSe and adapter, but
        // the same shared row lists.
        flag = 2;
        String url = "/lls/querySendGoldInfo/{token}/{nowPager}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{nowPager}", String.valueOf(nowPagerSe));
        showLoading();
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCode, String responseBody) {
                dismissLoading();
                try {
                    redbagSendMsgEntity = JSON.parseObject(responseBody, RedbagSendMsgEntity.class);
                    // Code 1 is tested before 90000 here, the reverse of the received tab; the
                    // codes differ, so the result is the same.
                    if (redbagSendMsgEntity.getResult().getCode() == 1) {
                        // Sent rows are parsed into the same entity type and kept in the same
                        // fields as received rows.
                        receiveEntityList = redbagSendMsgEntity.getSendGoldList();
                        if (null != receiveEntityList && receiveEntityList.size() > 0) {
                            rl_redbagmsg_nomsg.setVisibility(View.GONE);
                            lst_redbag_msg.setVisibility(View.VISIBLE);
                            if (nowPagerSe == 1) {
                                receiveDetail = receiveEntityList;
                                sendAdapter = new RedbagSendAdapter(mContext, receiveDetail, RedbagMessagesAty.this);
                                lst_redbag_msg.setAdapter(sendAdapter);
                            } else {
                                receiveDetail.addAll(receiveEntityList);
                                sendAdapter.notifyDataSetChanged();
                            }

                        }

                        // Same page check as the received tab, against the sent response's
                        // totalPage.
                        if (nowPagerSe >= redbagSendMsgEntity.getPage().getTotalPage()) {
                            isNextPage = false;
                        } else {
                            isNextPage = true;
                        }
                        onLoad();

                    } else if (redbagSendMsgEntity.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mHandler);
                    } else {
                        rl_redbagmsg_nomsg.setVisibility(View.VISIBLE);
                        lst_redbag_msg.setVisibility(View.GONE);
                        tv_redbagmsg_nomsg.setText(redbagSendMsgEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int statusCode, String responseBody) {
                dismissLoading();
                // Steps the sent-tab page back so that the next load-more asks for the failed page
                // again.
                if (nowPagerSe > 1) {
                    nowPagerSe--;
                }
                lst_redbag_msg.stopLoadMore();
                toast(responseBody);

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page counter is bumped only after the one-second delay, when the runnable runs, and
        // the tab is read from flag at that time.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (flag == 1) {
                    nowPagerRe++;
                    getRedbagInfo();
                } else if (flag == 2) {
                    nowPagerSe++;
                    sendRedbagInfo();
                }

            }
        }, 1000);
    }

    @SuppressLint("SimpleDateFormat")
    private void onLoad() {
        // Enables or disables the footer before stopping the indicators, so the last page shows no
        // load-more footer.
        lst_redbag_msg.setPullLoadEnable(isNextPage);
        lst_redbag_msg.stopRefresh();
        lst_redbag_msg.stopLoadMore();
        // Only time of day is shown, for example "14:05:09"; the date is not part of it.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        lst_redbag_msg.setRefreshTime(date);// 刷新时间
    }


    /**
     * Builds one listener per row entity; which branch runs depends on the id of the view the
     * listener is attached to, so one method serves both received and sent rows.
     */
    public View.OnClickListener myOnClickListener(final RedbagReceiveEntity receiveEntity, String flag) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_redbagmsg_list:
                        Intent i = new Intent();
                        Bundle b1 = new Bundle();
                        b1.putString("goldId", receiveEntity.getId());
                        b1.putString("time", receiveEntity.getTime());
                        b1.putString("headPic", receiveEntity.getHeadPic());
                        b1.putString("name", receiveEntity.getName());
                        b1.putString("goldNum", receiveEntity.getGoldNum());
                        b1.putString("shareUrl", receiveEntity.getShareUrl());
                        b1.putString("shareContent", receiveEntity.getShareContent());
                        b1.putString("shareIcon", receiveEntity.getShareIcon());
                        // Records a detail-view event for this packet before the screen opens.
                        DataCollectionUtil.getInstance(mContext, "JBHB_HBXQ", "1").dataCollection(receiveEntity.getId(), 0);
                        // Any lqState other than "1" or "2" adds no lqState extra, and the detail
                        // screen still opens.
                        if (receiveEntity.getLqState().equals("1")) {//1：未领取、2：已领取
                            b1.putString("lqState", "1");
                            // Unclaimed packets also record a second event.
                            DataCollectionUtil.getInstance(mContext, "JBHB_WSDD_LJLQ", "2").dataCollection(receiveEntity.getId(), 0);
                        } else if (receiveEntity.getLqState().equals("2")) {
                            b1.putString("lqState", "2");
                        }
                        i.putExtras(b1);
                        i.setClass(mContext, ActRedbagContents.class);
                        startActivity(i);
                        break;
                    case R.id.ll_redbagmsg_send_list:
                        DataCollectionUtil.getInstance(mContext, "JBHB_WFSD_LQXQ", "1").dataCollection(receiveEntity.getId(), 0);
                        Intent intent = new Intent();
                        Bundle b2 = new Bundle();
                        // The whole entity travels as a Serializable extra, while id, time, name
                        // and amount are also sent as separate string extras.
                        b2.putSerializable("sendEntity", receiveEntity);
                        intent.putExtras(b2);
                        intent.putExtra("goldId", receiveEntity.getId());
                        Log.e("bagId", "领取红包ActRedbagMessages" + receiveEntity.getId());
                        intent.putExtra("time", receiveEntity.getTime());
                        intent.putExtra("name", receiveEntity.getName());
                        intent.putExtra("goldNum", receiveEntity.getGoldNum());
                        intent.setClass(mContext, RedbagReceiveDetailAty.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Opens a share dialog anchored to the bottom of the screen at the full display width; each
     * platform button shares the given entity and then closes the dialog.
     */
    private void shareMsg(final RedbagReceiveEntity receiveEntity) {
        dialogRedbagShare = new DialogRedbagShare(mContext);
        Window window = dialogRedbagShare.getWindow();
        // 获取对话框当前的参数值
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying by 1 keeps the width equal to the display width.
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        // Each of the four buttons calls showShare with silent set to true, so sharing goes
        // straight to the chosen platform; other view ids do nothing and leave the dialog open.
        dialogRedbagShare.setChooseSnsClickListener(new fennotec.lls.ui.dialog.DialogRedbagShare.onChooseSnsClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_redbag_moments:
                        showShare(true, WechatMoments.NAME, receiveEntity);
                        dialogRedbagShare.dismiss();
                        break;
                    case R.id.share_redbag_wechat:
                        showShare(true, Wechat.NAME, receiveEntity);
                        dialogRedbagShare.dismiss();
                        break;
                    case R.id.share_redbag_qq:
                        showShare(true, QQ.NAME, receiveEntity);
                        dialogRedbagShare.dismiss();
                        break;
                    case R.id.share_redbag_yixin:
                        showShare(true, Yixin.NAME, receiveEntity);
                        dialogRedbagShare.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialogRedbagShare.show();
    }

    /**
     * 分享到第三方
     *
     * @param silent   是否直接分享
     * @param platform platform  sina.SinaWeibo->新浪 ：TencentWeibo->腾讯微博；wechatmoments->朋友圈：qzone->QQ空间,wechatfavorite->微信收藏
     */
    private void showShare(boolean silent, String platform, RedbagReceiveEntity receiveEntity) {
        // The share card uses the entity's share text and URL, with the URL serving as both link
        // and title link, and the gold icon as the image.
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle("流流顺");
        oks.setText(receiveEntity.getShareContent());
        oks.setUrl(receiveEntity.getShareUrl());
        oks.setImageUrl(receiveEntity.getGoldIcon());
        oks.setTitleUrl(receiveEntity.getShareUrl());
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setSilent(silent);
        // A null platform leaves the platform unset on the share request.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.show(mContext);
    }
}
