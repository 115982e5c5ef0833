/*
 * Shows the earn-traffic screen: it loads the user's invitation count, earned traffic, share data
 * and an app list from /lls/queryInviteFlow, then lets the user open an invitation QR code, share
 * to one of four social platforms, view reward details, or download and install listed apps. The
 * parsed response is kept in model and feeds the QR dialog, the share content and the reward
 * screen extras. Sharing runs showoffDialog, then showShare, then gatherShareStatus, which reports
 * the outcome to /lls/addShareLog using the platform stored in NAME_OF_SHARE. When either request
 * answers code 90000, tokenFlag records which request it was and mTokenHandler replays it after
 * re-login. App downloads go through a confirmation dialog, an extra prompt for network types
 * other than 2, and then FileDownloadService.
 */
package fennotec.lls.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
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
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.earnflow.AppListEntity;
import fennotec.lls.bean.base.earnflow.QueryInviteFlowModel;
import fennotec.lls.module.jyf.gold.RetShareGold;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.service.base.FileDownloadService;
import fennotec.lls.trafficstats.NetWorkUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.AppListAdapter;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.ui.widget.InvitationQRCodeDialog;
import fennotec.lls.ui.widget.MyListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.util.dialog.DialogShare;

/**
 * 赚流量界面
 */
@NBSInstrumented
public class EarnFlowAty extends BaseChildAty {

    private RelativeLayout rl_invitation;
    private RelativeLayout rl_share;
    private RelativeLayout rl_desc_Details;

    private TextView tv_numberOfPeople;
    private TextView tv_GetTrafficNum;

    private AppListAdapter adapter;
    private MyListView myListView;
    /**
     * Last parsed query response, null until a parse succeeds; the invitation and share rows
     * ignore taps while it is null.
     */
    private QueryInviteFlowModel model;


    private DialogShare dialogShare;

    private String NAME_OF_SHARE;//选择的平台
    /**
     * Starts at -1 and becomes 0 or 1 only in the share callbacks; it is kept in a field so that a
     * token retry can resend the same status.
     */
    private int shareStatus = -1;
    /**
     * people and flow are filled only by a successful query and forwarded as extras to
     * MyRewardAty; they are null if the details row is tapped before that.
     */
    private String people;
    private String flow;

    private Handler mTokenHandler;
    /**
     * Set to 1 by queryInviteFlow or 2 by gatherShareStatus just before re-login, so that the
     * handler knows which request to replay.
     */
    private int tokenFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers this screen with the shared activity stack so that AtyMgr can manage it with
        // the other screens.
        AtyMgr.getAppManager().addActivity(this);// 添加Activity到堆栈
        setContentLayout(R.layout.aty_earn_flow);

    }

    @Override
    protected void findViewById() {
        rl_invitation = (RelativeLayout) V.f(this, R.id.rl_invitation);//邀请本地人
        rl_share = (RelativeLayout) V.f(this, R.id.rl_share);//分享
        rl_desc_Details = (RelativeLayout) V.f(this, R.id.rl_desc_Details);//收益明细

        tv_numberOfPeople = (TextView) V.f(this, R.id.tv_numberOfPeople);//邀请人数
        tv_GetTrafficNum = (TextView) V.f(this, R.id.tv_GetTrafficNum);//领取流量多少M

        myListView = (MyListView) V.f(this, R.id.myListView);
    }

    @Override
    protected void initListener() {
        rl_invitation.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_desc_Details.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("赚流量");

        // The handler must exist before queryInviteFlow runs, because that request's code 90000
        // branch passes mTokenHandler to the login helper.
        initTokenHandler();//处理Token异常后的逻辑

        queryInviteFlow();//查询邀请数据
    }

    private void initTokenHandler() {
        // The no-argument Handler binds to the looper of the thread that runs initView, so
        // handleMessage runs on that thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages with what 10001 trigger a replay; with tokenFlag 1 the query is
                // sent again, with tokenFlag 2 the last shareStatus is reported again, and any
                // other flag does nothing.
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {//queryInviteFlow()
                        queryInviteFlow();
                    } else if (tokenFlag == 2) {//gatherShareStatus
                        gatherShareStatus(shareStatus);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_invitation://邀请本地人
                // The QR dialog needs the share URL from the response, so nothing opens until the
                // query has filled model.
                if (model != null) {
                    final InvitationQRCodeDialog dialog = new InvitationQRCodeDialog(this,
                            R.style.PromptDialogStyle, model.getList().getShare().getShareUrl());
                    dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            dialog.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_share://分享到社交媒体
                if (model != null) {
                    showoffDialog(model);
                }
                break;
            case R.id.rl_desc_Details:
                // Opens the reward details with the counts from the last successful query; both
                // extras may still be null.
                Intent intent = new Intent(this, MyRewardAty.class);
                intent.putExtra("people", people);
                intent.putExtra("flow", flow);
                startActivity(intent);

                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 查询邀请人数及获得的流量
     */
    private void queryInviteFlow() {
        final String url = "/lls/queryInviteFlow";
        final Map<String, String> map = new HashMap<String, String>();
        // The request sends the cached login token together with the fixed platform marker
        // ANDROID.
        map.put("token", AppCache.getInstance(mContext).getLoginInfo()
                .getToken());
        map.put("iosAndroid", "ANDROID");

        // showLoading is paired with dismissLoading in both the success and the failure callback,
        // so the loading indicator closes whichever way the task ends.
        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                try {
                    // If parsing throws, the exception is only printed and model keeps its earlier
                    // value (null on the first load), so the checks below work on that value.
                    Gson gson = GsonUtil.getInstance().buildGson();
                    model = NBSGsonInstrumentation.fromJson(gson, result, QueryInviteFlowModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    // Code 1 fills the counters and the list; code 90000 starts re-login with
                    // tokenFlag 1; any other code leaves the screen unchanged.
                    if (model.getResult().getCode() == 1) {

                        people = model.getList().getShareNum().getNUM();
                        flow = model.getList().getShareNum().getFLOWS();
                        tv_numberOfPeople.setText(people);
                        tv_GetTrafficNum.setText(flow);

                        // The adapter is replaced only for a non-empty app list; an empty or null
                        // list leaves any adapter already set in place.
                        if (model.getList().getApp() != null && model.getList().getApp().size() > 0) {
                            adapter = new AppListAdapter(mContext, model.getList().getApp(), EarnFlowAty.this);
                            myListView.setAdapter(adapter);
                        }

                    } else if (model.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int httpStatus, String errorInfo) {
                dismissLoading();
                toast(errorInfo);
            }
        });
    }

    /**
     * 展开应用列表下载
     */
    public View.OnClickListener appListOnClickListener(final AppListEntity appEntity) {

        // Builds a listener bound to one app entry; only taps on the tv_download view act, and
        // every other view id just records the trace.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                switch (view.getId()) {
                    case R.id.tv_download:
                        //检测权限
                        if (PermissionsChecker.getInstance(EarnFlowAty.this).checkPermissions(new String[]{
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                            // When checkPermissions returns true, the tap ends here without any
                            // download, and the trace exit is still recorded before the early
                            // return.
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }

                        // 检测APK是否存在
                        if (checkAPKExists(appEntity.getAppName())) {
                            // checkAPKExists returns true only for an existing file that ToolsUtil
                            // accepts as installable; otherwise the download confirmation opens.
                            installAPK(PathManager.APP_FILES_DIR + appEntity.getAppName() + ".apk");
                        } else {
                            showDelDialog(appEntity);
                        }
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        return onClickListener;
    }

    /**
     * 下载提示
     */
    private void showDelDialog(final AppListEntity appEntity) {
        // Cancel only closes the dialog; Download chooses the next step by network type and then
        // dismisses the dialog.
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext,
                "温馨提示", "您正在下载《" + appEntity.getAppName() + "》\n请确认是否下载", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, "下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any network type other than 2 goes through the continue-download prompt
                        // first; type 2 starts the download at once.
                        if (NetWorkUtils.getNetWorkType(mContext) != 2) {
                            showCheckedNetworkDialog(appEntity);
                        } else {
                            startToDownloadFile(appEntity);
                        }
                        dialog.dismiss();
                    }
                });
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow()
                .getAttributes();
        // The dialog takes 95% of the display width, truncated to int; for example, a
        // 1080-pixel-wide display gives 1026.
        lp.width = (int) (display.getWidth() * 0.95);
        mBaseDialog.getWindow().setAttributes(lp);
        mBaseDialog.show();
    }


    /**
     * 分享到社交媒体
     */
    private void showoffDialog(final QueryInviteFlowModel model) {
        // The share sheet spans the full display width, sits at the bottom of the screen and uses
        // the DialogStyle animation.
        dialogShare = new DialogShare(this);
        Window window = dialogShare.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.DialogStyle); // 添加动画

        dialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    // 分享到QQ
                    case R.id.share_redbag_qq:
                        // Each platform button closes the sheet, stores the platform name in
                        // NAME_OF_SHARE for showShare and gatherShareStatus, and shares silently.
                        dialogShare.dismiss();
                        NAME_OF_SHARE = QQ.NAME;
                        showShare(true, NAME_OF_SHARE, model);
                        break;
                    // 分享到微信朋友圈
                    case R.id.share_redbag_moments:
                        dialogShare.dismiss();
                        NAME_OF_SHARE = WechatMoments.NAME;
                        showShare(true, NAME_OF_SHARE, model);
                        break;
                    // 分享到微信
                    case R.id.share_redbag_wechat:
                        dialogShare.dismiss();
                        NAME_OF_SHARE = Wechat.NAME;
                        showShare(true, NAME_OF_SHARE, model);
                        break;
                    // 分享到易信
                    case R.id.share_redbag_yixin:
                        dialogShare.dismiss();
                        NAME_OF_SHARE = Yixin.NAME;
                        showShare(true, NAME_OF_SHARE, model);
                        break;
                    case R.id.close_dialog://关闭分享
                        dialogShare.dismiss();
                        break;
                    default:
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        dialogShare.show();
    }

    private void showShare(boolean silent, String platform, QueryInviteFlowModel model) {
        // Builds the share from the response's share fields; the same share URL with "/URL"
        // appended is used as the link, title link, site link and, for Wechat only, the music
        // link.
        final OnekeyShare oks = new OnekeyShare();

        oks.setTitle(model.getList().getShare().getShareTitle());// 分享标题
        oks.setText(model.getList().getShare().getShareContent());// 即分享内容描述
        oks.setUrl(model.getList().getShare().getShareUrl() + "/URL");
        oks.setImageUrl(model.getList().getShare().getShareImg());// 图片地址
        // NAME_OF_SHARE must already be set, because equals is called on it; every path into this
        // method sets it first.
        if (NAME_OF_SHARE.equals(Wechat.NAME)) {// 如果是分享到微信，加音乐链接
            oks.setMusicUrl(model.getList().getShare().getShareUrl() + "/URL");
        }
        // （新浪微博）
        oks.setTitleUrl(model.getList().getShare().getShareUrl() + "/URL");// 分享链接
        oks.setSite(getString(com.qiushui.blurredview.R.string.app_name));// （人人网）内容分享与此名称关联
        oks.setSiteUrl(model.getList().getShare().getShareUrl() + "/URL");// （人人网）某个分享的网址

        oks.setSilent(silent);
        oks.disableSSOWhenAuthorize();

        // A null platform shows the invalid-parameters dialog.
        if (platform == null) {
            DialogUtils.getInstance().showThreeDialog(this, mContext,
                    getString(R.string.str_share_params_invalid));
        }

        oks.setPlatform(platform);
        // Errors are ignored; completion reports status 1 and cancellation reports status 0, both
        // through gatherShareStatus.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> hashMap) {
                shareStatus = 1;//分享成功
                gatherShareStatus(shareStatus);
            }


            @Override
            public void onCancel(Platform platform, int action) {
                shareStatus = 0;//取消分享
                gatherShareStatus(shareStatus);
            }
        });
        oks.show(this);
    }

    /**
     * 提示用户在2G或者3G下提示继续下载
     */
    private void showCheckedNetworkDialog(final AppListEntity appEntity) {
        // Second confirmation for network types other than 2: Confirm starts the download and
        // Cancel only closes the dialog.
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext,
                "温馨提示", "您现在处于非WIFI网络环境下，是否继续下载？", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startToDownloadFile(appEntity);
                        dialog.dismiss();
                    }
                });
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mBaseDialog.getWindow()
                .getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        mBaseDialog.getWindow().setAttributes(lp);
        mBaseDialog.show();
    }

    private void startToDownloadFile(AppListEntity appEntity) {
        // The download service receives the app id, the app name and the app's Android download
        // path under the keys appId, appName and appUrl.
        Intent viewIntent = new Intent(mContext, FileDownloadService.class);
        viewIntent.putExtra("appId", appEntity.getAppId());
        viewIntent.putExtra("appName", appEntity.getAppName());
        viewIntent.putExtra("appUrl", appEntity.getAndroidPath());
        startService(viewIntent);
    }

    /**
     * 检测APP是否存在，防止在下载期间被删除
     */
    private boolean checkAPKExists(String addressName) {
        // Returns true only when the file exists, is a regular file and passes
        // ToolsUtil.isApkCanInstall, and in that case it also starts the install itself.
        boolean flag = false;
        // The expected file name is the app name plus ".apk" inside PathManager.APP_FILES_DIR; for
        // example, the app name Foo gives APP_FILES_DIR + "Foo.apk".
        File file = new File(PathManager.APP_FILES_DIR + addressName + ".apk");
        if (file.exists() && file.isFile()) {
            // 判断该APK是否可以安装
            if (ToolsUtil.isApkCanInstall(
                    mContext,
                    PathManager.APP_FILES_DIR + addressName + ".apk")) {
                installAPK(PathManager.APP_FILES_DIR + addressName + ".apk");
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 安装APP
     */
    private void installAPK(String appPath) {
        // Does nothing if the path is missing or is not a regular file.
        File file = new File(appPath);
        if (file.exists() && file.isFile()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is set only up to API level M (23); from level N (24) upward the intent
            // goes out without it.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // 兼容Android7.0
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with this exact authority is declared and covers the file's directory.
                Uri apkUri = FileProvider.getUriForFile(LLS.getContext(),
                        "fennotec.lls.ui.activity.VersionUpdateUIAty", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri,
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + appPath),
                        "application/vnd.android.package-archive");
            }

            startActivity(intent);
        }
    }


    /**
     * 统计分享状况
     */
    public void gatherShareStatus(int shareStatus) {
        final String url = "/lls/addShareLog";

        int shareCode = 0;

        // Platform codes: moments 1, Wechat 2, QQ 3, Yixin 4, and 0 for any other name.
        if (NAME_OF_SHARE.equals(WechatMoments.NAME)) {// 分享到朋友圈的实现
            shareCode = 1;
        } else if (NAME_OF_SHARE.equals(QQ.NAME)) {
            shareCode = 3;
        } else if (NAME_OF_SHARE.equals(Wechat.NAME)) {// 分享到微信的实现
            shareCode = 2;
        } else if (NAME_OF_SHARE.equals(Yixin.NAME)) {
            shareCode = 4;
        }

        final Map<String, String> map = new HashMap<String, String>();

        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());//用户标识
        map.put("shareState", String.valueOf(shareStatus));//状态：0：取消 1：成功
        //分享平台的代号，1：微信朋友圈 2：微信 3：QQ 4：易信
        map.put("shareId", String.valueOf(shareCode));
        // Every report from this screen uses the fixed share type -2.
        map.put("shareType", "-2");

        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                try {
                    LogUtils.e("分享成功", result);
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetShareGold retShareGold = NBSGsonInstrumentation.fromJson(gson, result, RetShareGold.class);
                    // Code 1 needs no action; code 90000 sets tokenFlag to 2 and starts re-login,
                    // so that the handler resends this status.
                    if (retShareGold.getResult().getCode() == 1) {
                    } else if (retShareGold.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                } catch (Exception e) {
                    // Parse errors and missing result fields are caught here and only printed, so
                    // a bad response is dropped silently.
                    e.printStackTrace();
                }
            }

            // A failed report is dropped without retry or message.
            @Override
            public void taskResultFail(int httpStatus, String errorInfo) {
            }
        });
    }
}
