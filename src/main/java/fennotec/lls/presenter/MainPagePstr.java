/*
 * Turns menu codes tapped on the home page into screen launches: most codes start an activity
 * directly, some first record a visit through CommonTasks.uploadUserDataLog, and two hand a number
 * to the page's initNotification instead. The WIFI code is asynchronous. It shows a loading dialog
 * and starts a CheckNetwork probe. The probe replies with a message on the shared handler, which
 * closes the dialog and opens HomeWifiLoginAty with flags based on the result. The handler and the
 * loading widget are created lazily and kept for this presenter's lifetime.
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solnezo.MobelWlan.CheckNetwork;

import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.aty.selfservice.EditMenuAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.activity.user.MyFamilyAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.util.LogUtils;

/**
 * 主页面跳转控制
 */
public class MainPagePstr {

    /**
     * Context used to build every Intent and to start most target screens.
     */
    private Context mContext;

    /**
     * Created by initCheckNetHandler on the first WIFI tap and reused for later taps.
     */
    private Handler mCheckNetHandler;
    /**
     * Home page this presenter drives; menuGoto does nothing while it is null, and the edit-menu,
     * shop and family screens are launched from it directly.
     */
    private MainPageNewAty mPageAty;
    /**
     * Built on the first showLoading call from mPageAty and kept, so dismissLoading closes the
     * same dialog that was shown.
     */
    private WgtBaseLoading wgtBaseLoading;

    public MainPagePstr(Context context, MainPageNewAty pageAty) {
        mContext = context;
        mPageAty = pageAty;
    }

    /**
     * Returns a new presenter on every call, so each caller gets its own handler and loading
     * widget.
     */
    public static MainPagePstr getInstance(Context mContext, MainPageNewAty mPageAty) {
        return new MainPagePstr(mContext, mPageAty);
    }

    /**
     * 功能模块跳转
     */
    public void menuGoto(String menuCode) {
        // When the page is present, the first test calls equals on menuCode itself, so a null code
        // throws there; a code matching no branch does nothing.
        if (mPageAty != null) {
            //流量订购
            if (menuCode.equals("LLS-LLDG")) {
                // Visit logging happens before the launch, e.g. this entry sends VISIT_MENY_DLL
                // with "1"; entries without such a call open their screen silently.
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_DLL", "1");
                Intent mIntent = new Intent(mContext, FlowOrderMainAty.class);
                mContext.startActivity(mIntent);
            }
            //积分兑换
            else if (menuCode.equals("LLS-JFDH")) {
                Intent mIntent = new Intent(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(mIntent);
            }
            else if (menuCode.equals("LLS-LJB")) {
                // Not a screen launch: passes 2 to the page's initNotification, as LLS-YHLB passes
                // 3.
                mPageAty.initNotification(2);
            }
            //套餐查询
            else if (menuCode.equals("LLS-TCCX")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_CTC", "1");
                Intent mIntent = new Intent(mContext, MyComboAty.class);
                mContext.startActivity(mIntent);
            }
            //我的消息
            else if (menuCode.equals("LLS-WDXX")) {
                Intent mIntent = new Intent(mContext, MyMsgAty.class);
                mContext.startActivity(mIntent);
            }
            //金币详情
            else if (menuCode.equals("LLS-JBXQ")) {
                Intent mIntent = new Intent(mContext, GoldDetailAty.class);
                mContext.startActivity(mIntent);
            } else if (menuCode.equals("LLS-YQHY")) {
                Intent mIntent = new Intent(mContext, RedbagContactsAty.class);
                mContext.startActivity(mIntent);
            }
            //问卷调查
            else if (menuCode.equals("LLS-WJDC")) {
                Intent mIntent = new Intent(mContext, CommonWapAty.class);
                mIntent.putExtra("wapCode", 1017);
                mContext.startActivity(mIntent);
            }
            //优惠列表（广告）
            else if (menuCode.equals("LLS-YHLB")) {
                mPageAty.initNotification(3);
            }
            //个人资料
            else if (menuCode.equals("LLS-GRZL")) {
                Intent mIntent = new Intent(mContext, UserInfoNewAty.class);
                mContext.startActivity(mIntent);
            }
            //我的账单
            else if (menuCode.equals("LLS-WDZD")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_KZD", "1");
                Intent mIntent = new Intent(mContext, NewBillAty.class);
                mContext.startActivity(mIntent);
            }
            //意见反馈
            else if (menuCode.equals("LLS-YJFK")) {
                Intent mIntent = new Intent(mContext, MyOpinionAty.class);
                mContext.startActivity(mIntent);
            }
            //设置
            else if (menuCode.equals("LLS-SZ")) {
                Intent mIntent = new Intent(mContext, ActSetting.class);
                mContext.startActivity(mIntent);
            }
            //优惠列表（广告）
            else if (menuCode.equals("LLS-YHLB")) {
                mPageAty.initNotification(3);
            } else if (menuCode.equals("LLS-WIFI")) {
                // Opens nothing here; the WiFi login screen is started later from the
                // network-check handler.
                initWifiDoor();
            } else if (menuCode.equals("LLS-LLQB")) {
                Intent i = new Intent();
                i.setClass(mContext, FBWalletAty.class);
                mContext.startActivity(i);
            } else if (menuCode.equals("LLS-HFCZ-WAP")) {
                CommonTasks.getInstance().uploadUserDataLog("VISIT_HF", "1");
                Intent i = new Intent();
                i.setClass(mContext, CommonWapAty.class);
                i.putExtra("wapCode", 1001);
                mContext.startActivity(i);
            } else if (menuCode.equals("LLS-JFDH-NEW")) {
                Intent i = new Intent();
                i.setClass(mContext, ExchangeMainNewAty.class);
                mContext.startActivity(i);
            }
            //挂币广益
            else if (menuCode.equals("LLS-GBGY")) {
                Intent i = new Intent();
                i.setClass(mContext, GoldParkAty.class);
                mContext.startActivity(i);
            }
            else if (menuCode.equals("LLS-MORE")) {
                // Only this entry is started for a result, with request code 101; the saved menu
                // shows when the home page resumes (LLS.isUserMenuChanged).
                CommonTasks.getInstance().uploadUserDataLog("VISIT_MENY_GD", "1");
                Intent mIntent = new Intent(mContext, EditMenuAty.class);
                mPageAty.startActivityForResult(mIntent, 101);
            } else if ("LLS-LLSHOP".equals(menuCode)) {
                // These two entries call startActivity on mPageAty rather than on mContext.
                Intent mIntent = new Intent(mContext, FBMainAty.class);
                mPageAty.startActivity(mIntent);
            } else if ("LLS-JTCY".equals(menuCode)) {
                Intent mIntent = new Intent(mContext, MyFamilyAty.class);
                mPageAty.startActivity(mIntent);
            }
        }
    }


    /**
     * The loading dialog is shown before the probe and stays up until the handler receives the
     * probe's result.
     */
    private void initWifiDoor() {
        showLoading();
        if (mCheckNetHandler == null) {
            initCheckNetHandler();
        }
        // A new CheckNetwork is built for each tap, but all of them post to the one shared
        // handler.
        CheckNetwork ck = new CheckNetwork(mContext,
                mCheckNetHandler);
        ck.getNetState();
    }

    private void initCheckNetHandler() {
        // The no-argument Handler binds to the Looper of the thread that creates it, so this must
        // run on a thread with a Looper, such as the menu tap path; results are then handled on
        // that thread.
        mCheckNetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Closes the loading dialog for every message code, before the result is examined.
                dismissLoading();
                Intent mIntent = new Intent();
                mIntent.putExtra("isMainPage", true);
                // Apart from code 6, the cases only log. Every code, including any not listed,
                // ends by opening HomeWifiLoginAty with isMainPage true.
                switch (msg.what) {
                    case 0:
                        LogUtils.e("msg", "初始化检测状态");
                        break;
                    case 3:
                        LogUtils.e("msg",
                                "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP");
                        break;
                    case 4:
                        LogUtils.e("msg", "wifi未连接状态");
                        break;
                    case 6:
                        // Only this result adds isSkipHMWFLogin to the intent.
                        mIntent.putExtra("isSkipHMWFLogin", true);
                        LogUtils.e("msg", "已经拨号");
                        break;
                    case 7:
                        LogUtils.e("msg", "已经通过其他wifi连接上互联网");
                        break;
                    case 8:
                        LogUtils.e("msg", "内网不通，外网通，其他异常情况");
                        break;
                    case 5:
                        LogUtils.e("msg", "通过wifi连接网络，可以拨号");
                        break;
                }
                mIntent.setClass(mContext, HomeWifiLoginAty.class);
                mContext.startActivity(mIntent);
            }
        };
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a failed
     * dialog does not stop the network check that follows.
     */
    public void showLoading() {
        try {
            if (wgtBaseLoading == null) {
                wgtBaseLoading = new WgtBaseLoading(mPageAty);
            }
            wgtBaseLoading.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a loading widget exists and its cancel call did not throw. Returns
     * false if showLoading never created one.
     */
    public boolean dismissLoading() {
        try {
            if (wgtBaseLoading != null) {
                wgtBaseLoading.cancelLoadingProgressDialog();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
