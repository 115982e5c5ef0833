/*
 * Turns a menu code from the main page into an action: most codes start one activity, some first
 * record a usage event through DataCollectionUtil, two call back into
 * MainPageAty.initNotification, and the home wifi code runs a network check before opening the
 * wifi login screen. Every action is skipped when no main page was supplied. The wifi path shows a
 * loading dialog and hands a lazily built Handler to CheckNetwork; that handler closes the dialog
 * and starts HomeWifiLoginAty whatever state it reports.
 */
package fennotec.lls.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solnezo.MobelWlan.CheckNetwork;

import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.QuestionnaireAty;
import fennotec.lls.ui.activity.gold.ShareSNSAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeWebViewAty;
import fennotec.lls.ui.activity.tony.BillChargeAty;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.MyEventListAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.user.UserInfoAty;

public class MenuGotoUtil {

    private Context mContext;
    /**
     * Created on the first wifi check and reused for later checks by this instance.
     */
    private Handler mCheckNetHandler;    // 检查wifi是否需要拨号
    /**
     * Built against the main page, not mContext, on the first showLoading and reused afterwards.
     */
    private PDialog mLoadingDialog;
    private MainPageAty mPageAty;

    /**
     * When null or empty, the wap recharge code falls back to the native recharge screen.
     */
    private String hfczUrl;

    public MenuGotoUtil(Context context, MainPageAty pageAty) {
        super();
        this.mContext = context;
        this.mPageAty = pageAty;
    }

    /**
     * Each call returns a new instance, so the handler and dialog are not shared between callers.
     */
    public static MenuGotoUtil getInstance(Context context, MainPageAty pageAty) {


        return new MenuGotoUtil(context, pageAty);
    }

    /**
     * Codes are compared with equals on menuCode, so a null code throws NullPointerException once
     * a page is set; an unknown code does nothing, and the first matching branch wins.
     */
    public void menuGoto(String menuCode) {
        if (mPageAty != null) {
            if (menuCode.equals("LLS-HFCZ")) {    //充值
                // Each DataCollectionUtil call gets an event key and the argument "2" before the
                // screen opens; the key can differ from the menu code, e.g. LLS-LJB records
                // SY_TJB.
                DataCollectionUtil.getInstance(mContext, "SY_WDHF", "2").dataCollection();
                Intent mIntent = new Intent(mContext, RechargeMainAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-LLDG")) {    //流量购买
                DataCollectionUtil.getInstance(mContext, "SY_LLDG", "2").dataCollection();
                Intent mIntent = new Intent(mContext, FlowOrderMainAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JFDH")) {    //流量兑换
                DataCollectionUtil.getInstance(mContext, "SY_JFDH", "2").dataCollection();
                Intent mIntent = new Intent(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-LJB")) {    //摇一摇
                DataCollectionUtil.getInstance(mContext, "SY_TJB", "2").dataCollection();
                // Handled by the main page itself with argument 2 instead of starting an activity.
                mPageAty.initNotification(2);
            } else if (menuCode.equals("LLS-TCCX")) {    //套餐查询
                DataCollectionUtil.getInstance(mContext, "SY_TCCX", "2").dataCollection();
                Intent mIntent = new Intent(mContext, MyComboAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-XJSP")) {    //闲时视频
                // Only the event is recorded; no screen opens for this code.
                DataCollectionUtil.getInstance(mContext, "SY_XJSP", "2").dataCollection();
            } else if (menuCode.equals("LLS-WDXX")) {    //我的消息
                Intent mIntent = new Intent(mContext, MyMsgAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDLL")) {    //我的流量
                Intent mIntent = new Intent(mContext, AtyMyFlow.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JBXQ")) {    //金币详情
                Intent mIntent = new Intent(mContext, GoldDetailAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-LLDH")) {    //流量兑换礼品
                Intent mIntent = new Intent(mContext, BillChargeAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YQHY")) {    //邀请好友
                Intent mIntent = new Intent(mContext, RedbagContactsAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-FXHY")) {    //分享好友
                Intent mIntent = new Intent(mContext, ShareSNSAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WJDC")) {    //问卷调查
                Intent mIntent = new Intent(mContext, QuestionnaireAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-RMYY")) {    //热门应用
                Intent mIntent = new Intent(mContext, AppMarketAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YHLB")) {    //优惠	新闻公告
                // Also handled by the main page, with argument 3.
                mPageAty.initNotification(3);
            } else if (menuCode.equals("LLS-GRZL")) {    //个人资料
                Intent mIntent = new Intent(mContext, UserInfoAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDZD")) {    //我的账单
                DataCollectionUtil.getInstance(mContext, "SY_WDZD", "2").dataCollection();
                Intent mIntent = new Intent(mContext, Mybillwap.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDDG")) {    //我的订购
                Intent mIntent = new Intent(mContext, MyOrderAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-WDYH")) {    //我的优惠
                Intent mIntent = new Intent(mContext, MyEventListAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YJFK")) {// 意见反馈
                Intent mIntent = new Intent(mContext, MyOpinionAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-GZSB")) {// 故障申报
                Intent mIntent = new Intent(mContext, TroubleProcess.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-SZ")) {// 设置
                Intent mIntent = new Intent(mContext, ActSetting.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YHLB")) {// 新闻
                mPageAty.initNotification(3);
            } else if (menuCode.equals("LLS-WIFI")) {// 家庭wifi
                // Starts the asynchronous network check; the screen opens later from the check
                // handler.
                initWifiDoor();
            } else if (menuCode.equals("LLS-LLQB")) {// 流量钱包
                Intent mIntent = new Intent(mContext, FBWalletAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-HFCZ-WAP")) {// 话费充值
                // The target class and the extra are both chosen by TextUtils.isEmpty, so a null
                // or empty URL opens RechargeMainAty without an hfczUrl extra, and any other value
                // opens RechargeWebViewAty with it.
                Intent mIntent = new Intent(mContext, TextUtils.isEmpty(hfczUrl) ? RechargeMainAty.class : RechargeWebViewAty.class);
                if (!TextUtils.isEmpty(hfczUrl)) {
                    mIntent.putExtra("hfczUrl", hfczUrl);
                }
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-JFDH-NEW")) {// 流量兑换（new）
                Intent mIntent = new Intent(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(mIntent);
            }
        }
    }

    /**
     * 初始化wifi拨号门
     */
    private void initWifiDoor() {
        DataCollectionUtil.getInstance(mContext, "WIFI_RK_TWO", "2").dataCollection();
        // 判断网络连接状态
        showLoading();
        if (mCheckNetHandler == null) {
            initCheckNetHandler();
        }
        // A new CheckNetwork is made for each tap, but all share this instance's handler.
        CheckNetwork ck = new CheckNetwork(mContext, mCheckNetHandler);
        ck.getNetState();
    }

    private void initCheckNetHandler() {
        // The no-argument Handler constructor binds it to the Looper of the thread that first runs
        // initWifiDoor, which must have one, normally the main thread.
        mCheckNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message, whatever its what value, closes the dialog and starts the wifi
                // login screen; the switch only logs the state and adds extras.
                dismissLoading();
                Intent mIntent = new Intent();
                mIntent.putExtra("isMainPage", true);
                switch (msg.what) {
                    case 0:
                        LogUtils.e("msg", "初始化检测状态");
                        break;
                    case 3:
                        LogUtils.e("msg", "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP");
                        break;
                    case 4:
                        LogUtils.e("msg", "wifi未连接状态");
                        break;
                    case 5:
                        LogUtils.e("msg", "通过wifi连接网络，可以拨号");
                        break;
                    case 6:
                        // Only state 6 adds isSkipHMWFLogin; values not listed, such as 1 or 2,
                        // pass the switch with no log and still open the screen.
                        mIntent.putExtra("isSkipHMWFLogin", true);
                        LogUtils.e("msg", "已经拨号");
                        break;
                    case 7:
                        LogUtils.e("msg", "已经通过其他wifi连接上互联网");
                        break;
                    case 8:
                        LogUtils.e("msg", "内网不通，外网通，其他异常情况");
                        break;
                }
                mIntent.setClass(mContext, HomeWifiLoginAty.class);
                mContext.startActivity(mIntent);
            }
        };
    }

    /**
     * Any exception in creating or showing the dialog is printed and swallowed, so the network
     * check still runs.
     */
    public void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new PDialog(mPageAty);
            }
            mLoadingDialog.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a dialog exists and cancelling it did not throw; false when
     * showLoading never built one or cancelling failed.
     */
    public boolean dismissLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.cancelLoadingProgressDialog();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
