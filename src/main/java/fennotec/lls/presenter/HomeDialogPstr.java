/*
 * Turns menu codes from the popup menu page into navigation: most codes start a screen from the
 * stored context, some first log a visit through CommonTasks, and the Wi-Fi code runs a network
 * check before opening the Wi-Fi login screen. The Wi-Fi path shows a loading dialog and hands a
 * Handler to CheckNetwork; the Handler's message closes the dialog and starts the screen with
 * extras that depend on the reported state. The page activity is kept apart from the context
 * because it receives activity results and hosts the loading dialog.
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnezo.MobelWlan.CheckNetwork;

import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.aty.selfservice.EditMenuAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.aty.selfservice.MainPopupNewAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.util.LogUtils;

public class HomeDialogPstr {
    /**
     * Context used to start every screen except the one opened for a result.
     */
    private Context mContext;
    /**
     * Page that opened the menu; menuGoto does nothing while it is null.
     */
    private MainPopupNewAty mPageAty;
    private WgtBaseLoading wgtBaseLoading;
    /**
     * Created on the first Wi-Fi request and reused for later ones.
     */
    private Handler mCheckNetHandler;

    public HomeDialogPstr(Context context, MainPopupNewAty content) {
        mContext = context;
        mPageAty = content;
    }

    /**
     * Creates a new object on every call rather than returning a shared one, so state such as the
     * loading dialog is not carried between callers.
     */
    public static HomeDialogPstr getInstance(Context context, MainPopupNewAty content) {
        return new HomeDialogPstr(context, content);
    }

    /**
     * Compares code against fixed strings in order and acts on the first match; codes without a
     * match, and matched codes with empty branches, do nothing. code must not be null, since
     * equals is called on it.
     */
    public void menuGoto(String code) {
        if (mPageAty != null) {
            //流量订购
            if (code.equals("LLS-LLDG")) {
                // Records the visit under its own event name before the screen opens; the TCCX,
                // WDZD, HFCZ-WAP and MORE branches do the same with their own names.
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_DLL", "1");
               Intent mIntent = new Intent(mContext, FlowOrderMainAty.class);
                mContext.startActivity(mIntent);
                //积分兑换
            } else if (code.equals("LLS-JFDH")) {
                Intent mIntent = new Intent(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(mIntent);
                //连连币
            } else if (code.equals("LLS-LJB")) {
                //套餐查询
            } else if (code.equals("LLS-TCCX")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_CTC", "1");
                Intent mIntent = new Intent(mContext, MyComboAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-WDXX")) {
                Intent mIntent = new Intent(mContext, MyMsgAty.class);
                mContext.startActivity(mIntent);
                //金币详情
            } else if (code.equals("LLS-JBXQ")) {
                Intent mIntent = new Intent(mContext, GoldDetailAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-YQHY")) {
                Intent mIntent = new Intent(mContext, RedbagContactsAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-WJDC")) {
                Intent mIntent = new Intent(mContext, CommonWapAty.class);
                // CommonWapAty is shared by several codes and the wapCode extra picks its content:
                // this branch passes 1017 and the HFCZ-WAP branch passes 1001.
                mIntent.putExtra("wapCode", 1017);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-YHLB")) {

            } else if (code.equals("LLS-GRZL")) {
                Intent mIntent = new Intent(mContext, UserInfoNewAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-WDZD")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_KZD", "1");
                Intent mIntent = new Intent(mContext, NewBillAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-YJFK")) {
                Intent mIntent = new Intent(mContext, MyOpinionAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-SZ")) {
                Intent mIntent = new Intent(mContext, ActSetting.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-WIFI")) {
                initWifiDoor();
            } else if (code.equals("LLS-LLQB")) {
                Intent mIntent = new Intent(mContext, FBWalletAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-HFCZ-WAP")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_HF", "1");
                Intent mIntent = new Intent(mContext, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1001);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-JFDH-NEW")) {
                // Opens the same screen as LLS-JFDH, so both codes lead to one destination.
                Intent mIntent = new Intent(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(mIntent);
            } else if (code.equals("LLS-GBGY")) {
                // Handled inside the page itself by asking it to switch to fragment logic 1, with
                // no new screen.
                mPageAty.solveFragmentLogic(1);
            } else if (code.equals("LLS-MORE")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_GD", "1");
                Intent mIntent = new Intent(mContext, EditMenuAty.class);
                // Started from the page activity with request code 101, so the result comes back
                // to that page's onActivityResult rather than to the context.
                mPageAty.startActivityForResult(mIntent, 101);
            }
        }
    }

    private void initWifiDoor() {
        // The loading dialog goes up before the check so it covers the wait; the Handler closes it
        // when CheckNetwork reports back.
        showLoading();
        if (mCheckNetHandler == null) {
            initCheckNetHandler();
        }
        // A fresh CheckNetwork is made per request but shares the one Handler, so every result
        // arrives in the same handleMessage.
        CheckNetwork ck = new CheckNetwork(mContext, mCheckNetHandler);
        ck.getNetState();
    }

    private void initCheckNetHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, so this must
        // first run on a thread with a looper, such as the main thread.
        mCheckNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message closes the loading dialog and opens the Wi-Fi login screen,
                // whatever the state; only the extras differ.
                dismissLoading();
                Intent mIntent = new Intent();
                // 默认是从 首页 进来的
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
                        // State 6 is the only one that changes the outcome: a message with what 6
                        // yields both isMainPage and isSkipHMWFLogin set to true.
                        mIntent.putExtra("isSkipHMWFLogin", true);
                        LogUtils.e("msg", "已经拨号");
                        break;
                    case 7:
                        LogUtils.e("msg", "已经通过其他wifi连接上互联网");
                        break;
                    case 8:
                        LogUtils.e("msg", "内网不通，外网通，其他异常情况");
                        break;
                    default:
                        break;
                }
                mIntent.setClass(mContext, HomeWifiLoginAty.class);
                mContext.startActivity(mIntent);
            }
        };
    }

    // 显示转圈
    public void showLoading() {
        // The dialog object is built once on the page activity and reused; any exception is
        // printed and swallowed, so a failure lets the flow continue without a dialog.
        try {
            if (wgtBaseLoading == null) {
                wgtBaseLoading = new WgtBaseLoading(mPageAty);
            }
            wgtBaseLoading.createProgressDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 取消转圈
    public boolean dismissLoading() {
        // Returns true only when a dialog object exists and cancelling it does not throw; false if
        // showLoading never built one or the cancel failed.
        try {
            if (wgtBaseLoading != null) {
                wgtBaseLoading.cancelLoadingProgressDialog();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
