/*
 * Turns the system's once-a-minute time tick into local push notifications while a user is logged
 * in and the app is not in the foreground. onReceive gates on both conditions, checkPushConditions
 * asks LocalPushUtils which pushes are due, initNotification wraps the target screen in a
 * PendingIntent, and showNotification picks the title, text and optional sound from that screen's
 * class before sending through NotificationUtils. pushTitle and pushDesc are instance fields that
 * showNotification sets and then reads within the same call.
 */
package fennotec.lls.service;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.List;
import java.util.Random;

import fennotec.lls.R;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.util.LocalPushUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NotificationUtils;
import fennotec.lls.util.SDKTools;

/**
 * 接收系统时间
 *
 */
public class TimeTickReceiver extends BroadcastReceiver {

    /**
     * Set by showNotification from the target class; for a class none of its branches match, the
     * fields keep whatever they held before (null on a fresh receiver).
     */
    String pushTitle;
    String pushDesc;//push消息标题和内容

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.e("LLS...时间改变...");
        // Other broadcast actions are ignored; ACTION_TIME_TICK is the system's per-minute tick,
        // so this check runs at most once a minute.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            LocalPushUtils localPushUtils = LocalPushUtils.getInstance(context);
            // Pushes go out only when both hold: the user is logged in and the app is judged to be
            // in the background; otherwise the tick is just logged.
            if (localPushUtils.checkIsLogin() && isRunningBackground(context)) {
                checkPushConditions(context, localPushUtils);
            } else {
                LogUtils.e("step1111");
            }
        }
    }

    private void checkPushConditions(Context context, LocalPushUtils localPushUtils) {
        // The three checks are independent, so one tick can post up to three notifications if
        // several windows are due at once.
        if (localPushUtils.isPushJBQDAndJBGYTime()) {
            //随机推送，点击后跳转至金币签到或果园页面
            Random random = new Random();
            // nextInt(2) yields 0 or 1 with equal odds, so the sign-in and orchard screens are
            // each chosen about half the time.
            int randomRes = random.nextInt(2);
            if (randomRes == 0) {
                initNotification(context, GoldSignNewAty.class);
            } else {
                initNotification(context, GoldParkAty.class);
            }
        }
        // Not an else-if, so this can fire in the same tick as the sign-in or orchard push above.
        if (localPushUtils.isPushTCCXTime()) {
            initNotification(context, MyComboAty.class);
        }
        if (localPushUtils.isPushZDCXTime()) {
            initNotification(context, NewBillAty.class);
        }
    }

    /**
     * 创建跳转至指定页面的push
     *
     * @param context
     */
    private void initNotification(Context context, Class<?> T) {
        //意图
        Intent intent = new Intent(context, T);
        // Request code 0 is used for every target; FLAG_ONE_SHOT lets the PendingIntent be sent
        // only once, so each notification opens its screen a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        //发送push
        showNotification(context, pendingIntent, T);
    }

    private void showNotification(Context context, PendingIntent pendingIntent, Class<?> T) {
        //push标题
        if (T.getSimpleName().equals(GoldSignNewAty.class.getSimpleName())) {
            pushTitle = "亲，该签到啦~";
            pushDesc = SDKTools.getSignDesc();
        } else if (T.getSimpleName().equals(GoldParkAty.class.getSimpleName())) {
            pushTitle = "您的果园有新动态";
            pushDesc = SDKTools.getParkDesc();
        } else if (T.getSimpleName().equals(MyComboAty.class.getSimpleName())) {
            pushTitle = "套餐查询";
            pushDesc = "套餐超量价格高，查查余量才安心！";
        } else if (T.getSimpleName().equals(NewBillAty.class.getSimpleName())) {
            pushTitle = "我的账单";
            pushDesc = "消费心中有数，戳这里get账单明细~";
        }

        NotificationUtils home = new NotificationUtils(context);
        Uri uri = null;
        // Only the sign-in push gets a custom sound, the raw clock resource addressed through an
        // android.resource URI; for the others uri stays null.
        if (T.getSimpleName().equals(GoldSignNewAty.class.getSimpleName())) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.clock);
        }
        home.sendNotification(pendingIntent, pushTitle, pushDesc, uri);//标题、内容、铃声
    }

    /**
     * app进入后台
     *
     * @param context
     * @return
     */
    public boolean isBackground(Context context) {
        // Returns false when no running process has the app's package name; otherwise the first
        // matching process decides.
        boolean isBackground = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                LogUtils.e("此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                // Any importance other than IMPORTANCE_VISIBLE is treated as background.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    LogUtils.e(context.getPackageName(), "APP运行在后台" + appProcess.processName);
                    isBackground = true;
                } else {
                    LogUtils.e(context.getPackageName(), "APP运行在前台" + appProcess.processName);
                    isBackground = false;
                }
                break;
            }
        }
        return isBackground;
    }

    /**
     * 查看当前应用是否处于交互模式
     *
     * @param context
     * @return true 后台运行中  false 前台运行中
     */
    public boolean isRunningBackground(Context context) {
        boolean isBackground = false;
        try {
            // From Lollipop on, the process's own importance is read via getMyMemoryState, and
            // anything other than IMPORTANCE_FOREGROUND counts as background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // On older releases the package of the top activity in the most recent task decides:
            // our own package means foreground.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            if (currentPackageName != null && currentPackageName.equals(context.getPackageName())) {
                LogUtils.e("LLS...处于前台");
                isBackground = false;
            } else {
                LogUtils.e(currentPackageName + "...处于后台");
                isBackground = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying counts as background, so on error the caller treats the
            // app as backgrounded.
            isBackground = true;
        }
        return isBackground;
    }

}
