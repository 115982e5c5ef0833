/*
 * Shows the details of one flow red packet, identified by the "sendId" extra of the launching
 * Intent. Its detail is fetched from the server, and the response fills the labels, the receiver
 * list and an action button. What the button does depends on the response's guide type: "1" opens
 * a bottom dialog of up to four share channels, "2" returns to FBWalletAty, and "3" makes the
 * button unclickable. A response code of 90000 starts a login through LoginOutTimeUtil, and
 * mTokenHandler repeats the query when that login posts message 10001. Picking a channel copies
 * that entry's share fields into this activity, and showShare then builds the OnekeyShare from
 * them.
 */
package fennotec.lls.ui.activity.flowbag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.flowbag.FlowWalletDetailShareListEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletDetailModel;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.adapter.flowbag.FlowWalletDetailAdapter;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.ui.widget.MyListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;
import fennotec.lls.util.dialog.BaseTwoDialog;
import fennotec.lls.util.dialog.DialogShareTwo;

/**
 * 流量红包详情
 */
@NBSInstrumented
public class FBDetailAty extends BaseChildAty {
    /**
     * Always this activity; it is also cast to View.OnClickListener when the action button is
     * wired, so this class's onClick handles that button.
     */
    private Context mContext;
    private TextView tv_fb_nameMsg, tv_fb_redsurplus,
            tv_fb_detailsget, tv_fb_notReceive, tv_fb_blackmsg,
            tv_fb_redclick;
    private BaseTextView tv_fb_urplusnum;
    private MyListView lv_fb_detail;
    private FlowWalletDetailAdapter adapter;
    /**
     * Read from the Intent in onCreate and kept, so the query can be repeated with the same id
     * after a login.
     */
    private String sendId = "";
    /**
     * Set to 1 when the server answers with code 90000; once set, it stays 1, because no shown
     * code resets it.
     */
    private int tokenFlag;
    /**
     * shareTitle, shareContent, shareUrl and shareImg are written by verifyShareChannel from the
     * chosen entry and read by showShare, so they only hold data after a channel was picked.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImg = "";

    /**
     * Last parsed response; null until a response parses, and onClick ignores the action button
     * while it is null.
     */
    private QueryFlowWalletDetailModel model = null;
    /**
     * Platform NAME of the chosen channel; cleared before every dialog click and set by
     * verifyShareChannel only when the nameCode matches.
     */
    private String NAME_OF_SHARE;
    /**
     * Created in initTokenHandler and passed to LoginOutTimeUtil.login so the login can signal
     * back to this activity.
     */
    private Handler mTokenHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_fb_details);
        if (getIntent() != null) {
            sendId = getIntent().getStringExtra("sendId");
            // The response callback writes into the views and may use mTokenHandler, so both must
            // exist by the time the response arrives.
            queryFlowWalletDetail(sendId);
        }
    }

    @Override
    protected void findViewById() {
        tv_fb_nameMsg = (TextView) V.f(this, R.id.tv_fb_nameMsg);
        tv_fb_redsurplus = (TextView) V.f(this, R.id.tv_fb_redsurplus);
        tv_fb_detailsget = (TextView) V.f(this, R.id.tv_fb_detailsget);
        tv_fb_notReceive = (TextView) V.f(this, R.id.tv_fb_notReceive);
        tv_fb_blackmsg = (TextView) V.f(this, R.id.tv_fb_blackmsg);
        tv_fb_redclick = (TextView) V.f(this, R.id.tv_fb_redclick);
        tv_fb_urplusnum = (BaseTextView) V.f(this, R.id.tv_fb_urplusnum);
        lv_fb_detail = (MyListView) V.f(this, R.id.lv_fb_detail);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle("红包详情");
        initTokenHandler();
    }

    /**
     * Bound to the thread that calls this method, so handleMessage runs there.
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 repeats the query, and only after a 90000 response set
                // tokenFlag; any other message is ignored.
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                        queryFlowWalletDetail(sendId);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_fb_redclick:
                if (model != null) {
                    // The guide type decides the action: "1" share dialog, "2" wallet screen, "3"
                    // no further clicks; any other value does nothing.
                    if (model.getButtonObj().getGuideType().equalsIgnoreCase("1")) {
                        showOffDialog(model.getShareList());
                    } else if (model.getButtonObj().getGuideType().equalsIgnoreCase("2")) {
                        Intent intent = new Intent(mContext, FBWalletAty.class);
                        // CLEAR_TOP removes the activities above an existing FBWalletAty in the
                        // task, and finish() closes this screen as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (model.getButtonObj().getGuideType().equalsIgnoreCase("3")) {
                        // The listener stays attached, but the view no longer takes clicks.
                        tv_fb_redclick.setClickable(false);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 流量红包详情请求
     *
     * @param sendId
     */
    private void queryFlowWalletDetail(String sendId) {
        // Example: token "abc" and sendId "42" give "/lls/queryFlowWalletDetail/abc/42/ANDROID".
        String url = "/lls/queryFlowWalletDetail/{token}/{sendId}/{iosAndroid}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{sendId}", sendId).replace("{iosAndroid}", "ANDROID");
        // Both callbacks dismiss this loading indicator, on success and on failure.
        showLoading();
        OkHttpTaskManager.addTask(url,
                new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int tag, String result) {
                        dismissLoading();
                        // If parsing throws, model keeps its previous value (null on the first
                        // call), and the checks below work on that.
                        try {
                            Gson gson = GsonUtil.getInstance().buildGson();
                            model = !(gson instanceof Gson)
                                    ? gson.fromJson(result, QueryFlowWalletDetailModel.class)
                                    : NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletDetailModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (model != null) {
                            // Code 1 fills the screen; codes other than 1 and 90000 change nothing
                            // visible.
                            if (model.getResult().getCode() == 1) {
                                tv_fb_nameMsg.setText(model.getDetail().getNameMsg());
                                tv_fb_redsurplus.setText(model.getDetail().getTypeMsg());
                                tv_fb_urplusnum.setText(model.getDetail().getFlowNumMsg());
                                tv_fb_detailsget.setText(model.getDetail().getDetailMsg());
                                // With receivers, the adapter shows them and the "not received"
                                // label is hidden; with a null or empty list, the list is hidden
                                // and that label is shown instead.
                                if (model.getList() != null && model.getList().size() > 0) {
                                    tv_fb_notReceive.setVisibility(View.GONE);
                                    adapter = new FlowWalletDetailAdapter(mContext, model.getList());
                                    lv_fb_detail.setAdapter(adapter);
                                } else {
                                    lv_fb_detail.setVisibility(View.GONE);
                                    tv_fb_notReceive.setVisibility(View.VISIBLE);
                                }

                                // Text of the message and of the action button comes from the
                                // response's button object.
                                tv_fb_blackmsg.setText(model.getButtonObj().getMsg());
                                tv_fb_redclick.setText(model.getButtonObj().getButtonMsg());

                                if ((model.getShareList() != null && model.getShareList().size() > 0)
                                        || "2".equalsIgnoreCase(model.getButtonObj().getGuideType())
                                        || "3".equalsIgnoreCase(model.getButtonObj().getGuideType())) {
                                    // The button gets a click listener when the share list is
                                    // non-empty or the guide type (2 or 3) does not need shares.
                                    // mContext is this activity, whose onClick handles tv_fb_redclick.
                                    tv_fb_redclick.setOnClickListener((View.OnClickListener) mContext);
                                }
                            } else if (model.getResult().getCode() == 90000) {
                                // Marks that the next 10001 message from the login should repeat
                                // this query.
                                tokenFlag = 1;
                                LoginOutTimeUtil.getInstance(mContext).login(
                                        mTokenHandler);
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int tag, String error) {
                        toast(error);
                        dismissLoading();
                    }
                });

    }


    /**
     * Returns without showing anything for a null or empty list, so the dialog is only built when
     * at least one channel exists.
     */
    private void showOffDialog(final List<FlowWalletDetailShareListEntity> shareList) {
        if (shareList == null || shareList.size() == 0) {
            return;
        }
        Dialog_DetailShare dialogShare = new Dialog_DetailShare(this, shareList);
        Window window = dialogShare.getWindow();
        WindowManager wm = this.getWindowManager();
        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window is as wide as the screen and is placed at the bottom with the DialogStyle
        // animations.
        p.width = display.getWidth();
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        dialogShare.setChooseSnsClickListener(new DialogShareTwo.onChooseSnsClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NAME_OF_SHARE = null;
                // Row n of the dialog picks entry n-1 of shareList, in the same order the dialog
                // filled its rows.
                switch (view.getId()) {
                    case R.id.ll_sharetwo_1:
                        verifyShareChannel(shareList.get(0));
                        break;
                    case R.id.ll_sharetwo_2:
                        verifyShareChannel(shareList.get(1));
                        break;
                    case R.id.ll_sharetwo_3:
                        verifyShareChannel(shareList.get(2));
                        break;
                    case R.id.ll_sharetwo_4:
                        verifyShareChannel(shareList.get(3));
                        break;
                    default:
                        break;
                }
                // NAME_OF_SHARE is cleared at each click, so an unmatched nameCode, or the close
                // button, shares nothing.
                if (!TextUtils.isEmpty(NAME_OF_SHARE)) {
                    showShare(true, NAME_OF_SHARE);
                }
                // Runs for every click, including the close button, so the dialog always closes
                // after one tap.
                dialogShare.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogShare.show();
    }


    /**
     * 匹配用户选择的分享渠道
     *
     * @param entity
     */
    private void verifyShareChannel(FlowWalletDetailShareListEntity entity) {
        // The share fields are copied before the match, so they change even when nameCode matches
        // no channel.
        String nameCode = entity.getNameCode();
        shareTitle = entity.getShareTitle();
        shareContent = entity.getShareContent();
        shareUrl = entity.getShareUrl();
        shareImg = entity.getShareImg();
        // The match is exact and case-sensitive; for example, "wechat" leaves NAME_OF_SHARE null,
        // so nothing is shared.
        if (nameCode.equals("WechatMoments")) {//微信朋友圈
            NAME_OF_SHARE = WechatMoments.NAME;
        } else if (nameCode.equals("QQ")) {//手机QQ
            NAME_OF_SHARE = QQ.NAME;
        } else if (nameCode.equals("Wechat")) {//微信好友
            NAME_OF_SHARE = Wechat.NAME;
        } else if (nameCode.equals("Yixin")) {//易信好友
            NAME_OF_SHARE = Yixin.NAME;
        }
    }

    /**
     * 分享操作
     *
     * @param silent   是否无界面直接分享
     * @param platform 平台
     */
    private void showShare(boolean silent, String platform) {
        // Reads the share fields set by verifyShareChannel, so it must run after a channel was
        // picked.
        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(shareTitle);
        // text是分享文本
        oks.setText(shareContent);
        oks.setUrl(shareUrl);
        // imageUrl是图片的网络路径
        oks.setImageUrl(shareImg);
        // Only the Wechat friends channel also gets the share URL as its music URL.
        if (NAME_OF_SHARE.equals(Wechat.NAME)) {
            // 分享到微信
            oks.setMusicUrl(shareUrl);
        }
        oks.setTitleUrl(shareUrl);
        // site是分享此内容的网站名称
        oks.setSite(getString(com.qiushui.blurredview.R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);
        // 是否直接分享
        oks.setSilent(silent);

        oks.disableSSOWhenAuthorize();

        // A null platform shows the invalid-share-parameter dialog.
        if (platform == null) {
            // 弹窗无效分享提示
            DialogUtils.getInstance().showThreeDialog(this, mContext,
                    getString(R.string.str_share_params_invalid));
        }
        oks.setPlatform(platform);
        // The share result is not acted on; all three callbacks are empty.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int arg1) {

            }

            @Override
            public void onComplete(Platform platform, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @NBSInstrumented
    private static class Dialog_DetailShare extends BaseTwoDialog {
        private LinearLayout ll_sharetwo_1, ll_sharetwo_2, ll_sharetwo_3,
                ll_sharetwo_4;
        private ImageView shareClose;
        private List<LinearLayout> ll_sharetwo_list = null;
        private ImageView iv_sharetwo_1, iv_sharetwo_2, iv_sharetwo_3,
                iv_sharetwo_4;
        private List<ImageView> iv_sharetwo_list = null;
        private TextView tv_sharetwo_1, tv_sharetwo_2, tv_sharetwo_3,
                tv_sharetwo_4;
        private List<TextView> tv_sharetwo_list = null;
        /**
         * Channel entries shown in the rows; row i shows entry i.
         */
        public List<FlowWalletDetailShareListEntity> mList = null;

        private DialogShareTwo.onChooseSnsClickListener onChooseSnsClickListener;

        /**
         * Must be called before the dialog can be clicked, because onClick calls this listener
         * directly.
         */
        public void setChooseSnsClickListener(
                final DialogShareTwo.onChooseSnsClickListener onChooseSnsClickListener) {
            this.onChooseSnsClickListener = onChooseSnsClickListener;
        }

        /**
         * 初始化监听事件
         */
        private void initEvent() {
            ll_sharetwo_1.setOnClickListener(this);
            ll_sharetwo_2.setOnClickListener(this);
            ll_sharetwo_3.setOnClickListener(this);
            ll_sharetwo_4.setOnClickListener(this);
            shareClose.setOnClickListener(this);
            iv_sharetwo_1 = (ImageView) findViewById(R.id.iv_sharetwo_1);
            iv_sharetwo_2 = (ImageView) findViewById(R.id.iv_sharetwo_2);
            iv_sharetwo_3 = (ImageView) findViewById(R.id.iv_sharetwo_3);
            iv_sharetwo_4 = (ImageView) findViewById(R.id.iv_sharetwo_4);

            tv_sharetwo_1 = (TextView) findViewById(R.id.tv_sharetwo_1);
            tv_sharetwo_2 = (TextView) findViewById(R.id.tv_sharetwo_2);
            tv_sharetwo_3 = (TextView) findViewById(R.id.tv_sharetwo_3);
            tv_sharetwo_4 = (TextView) findViewById(R.id.tv_sharetwo_4);

            iv_sharetwo_list = new ArrayList<ImageView>();
            iv_sharetwo_list.add(iv_sharetwo_1);
            iv_sharetwo_list.add(iv_sharetwo_2);
            iv_sharetwo_list.add(iv_sharetwo_3);
            iv_sharetwo_list.add(iv_sharetwo_4);

            tv_sharetwo_list = new ArrayList<TextView>();
            tv_sharetwo_list.add(tv_sharetwo_1);
            tv_sharetwo_list.add(tv_sharetwo_2);
            tv_sharetwo_list.add(tv_sharetwo_3);
            tv_sharetwo_list.add(tv_sharetwo_4);

            ll_sharetwo_list = new ArrayList<LinearLayout>();
            ll_sharetwo_list.add(ll_sharetwo_1);
            ll_sharetwo_list.add(ll_sharetwo_2);
            ll_sharetwo_list.add(ll_sharetwo_3);
            ll_sharetwo_list.add(ll_sharetwo_4);
            if (mList != null) {
                // Both bounds hold, so at most four entries are shown; with six entries only
                // indexes 0 to 3 fill rows, and with two, only rows one and two are made visible.
                for (int i = 0; (i < mList.size()) && (i <= 3); i++) {
                    ll_sharetwo_list.get(i).setVisibility(View.VISIBLE);
                    // The icon URL is loaded into the row's ImageView through the shared
                    // ImageLoader instance.
                    ImageLoader.getInstance().displayImage(mList.get(i).getIcon(),
                            iv_sharetwo_list.get(i));
                    tv_sharetwo_list.get(i).setText(mList.get(i).getName());

                }
            }

        }

        /**
         * 初始化分享对话框
         */
        public Dialog_DetailShare(Context context,
                                  List<FlowWalletDetailShareListEntity> mList) {
            super(context);
            this.mList = mList;
            // The layout is set before initView so that findViewById finds this layout's views.
            this.setDialogContentView(R.layout.dialog_share_two);
            initView();
            initEvent();
        }

        /**
         * 初始化视图
         */
        private void initView() {
            ll_sharetwo_1 = (LinearLayout) findViewById(R.id.ll_sharetwo_1);
            ll_sharetwo_2 = (LinearLayout) findViewById(R.id.ll_sharetwo_2);
            ll_sharetwo_3 = (LinearLayout) findViewById(R.id.ll_sharetwo_3);
            ll_sharetwo_4 = (LinearLayout) findViewById(R.id.ll_sharetwo_4);
            shareClose = (ImageView) findViewById(R.id.iv_sharetwo_close);
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTraceEngine.onClickEventEnter(arg0, this);
            super.onClick(arg0);
            // Every click, the close button included, reaches the listener; the activity's
            // listener does nothing for ids it does not handle except dismiss the dialog.
            onChooseSnsClickListener.onClick(arg0);
            NBSEventTraceEngine.onClickEventExit();
        }

        public interface onChooseSnsClickListener {
            void onClick(View view);
        }
    }
}
