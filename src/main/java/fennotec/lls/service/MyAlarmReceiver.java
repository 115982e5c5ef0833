/*
 * Handles an alarm broadcast by posting local reminder notifications, but only while a user is
 * logged in and the app is not in the foreground. checkPushConditions asks LocalPushUtils which
 * reminders are due. initNotification then wraps an intent to each target activity in a
 * PendingIntent, and showNotification picks the title, text and optional sound by that activity
 * class.
 */
package fennotec.lls.service;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LocalPushUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NotificationUtils;
import fennotec.lls.util.SDKTools;

public class MyAlarmReceiver extends BroadcastReceiver {

    /**
     * Written in showNotification for each notification. A class outside the four handled ones
     * keeps whatever values this instance last set, or null.
     */
    String pushTitle;
    String pushDesc;

    @Override
    public void onReceive(Context context, Intent intent) {
        //广播接收本地通知
        LocalPushUtils localPushUtils = LocalPushUtils.getInstance(context);
        // Both checks must pass; otherwise only a log line is written and nothing is posted.
        if (localPushUtils.checkIsLogin() && isRunningBackground(context)) {
            checkPushConditions(context, localPushUtils);
        } else {
            LogUtils.e("step1111");
        }
    }

    private void checkPushConditions(Context context, LocalPushUtils localPushUtils) {
        if (localPushUtils.isPushJBQDAndJBGYTime()) {
            // The stored sign-in/orchard push time is rewritten through LLSCache before the
            // notification is posted.
            LLSCache.getInstance().saveJBQDAndJBGYPushTime("");
            //签到、果园推送
            int index = new Random().nextInt(2);
            //0：签到 其他的都是果园
            if (index == 0) {
                // nextInt(2) yields 0 or 1, so the sign-in and orchard reminders each get about
                // half of the due reminders.
                initNotification(context, GoldSignNewAty.class);
            } else {
                initNotification(context, GoldParkAty.class);
            }
        }
        // The three checks are independent, so a single broadcast can post up to three
        // notifications.
        if (localPushUtils.isPushTCCXTime()) {
            //套餐使用情况推送
            initNotification(context, MyComboAty.class);
        }
        if (localPushUtils.isPushZDCXTime()) {
            //帐单查询推送
            initNotification(context, NewBillAty.class);
        }
    }

    /**
     * 点击通知栏后会转到指定的页面上
     */
    private void initNotification(Context context, Class<?> T) {
        Intent intent = new Intent(context, T);
        // Every PendingIntent uses request code 0, but the intents differ by target component, so
        // each activity gets its own. FLAG_ONE_SHOT lets each one be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        showNotification(context, pendingIntent, T);
    }

    /**
     * 展示通知
     */
    private void showNotification(Context context, PendingIntent pendingIntent, Class<?> T) {
        // Chooses the text by comparing simple class names.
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

        NotificationUtils notificationUtils = new NotificationUtils(context);
        Uri soundUri = null;
        // Only sign-in reminders carry a custom sound, taken from a packaged resource; all others
        // pass a null sound URI.
        if (T.getSimpleName().equals(GoldSignNewAty.class.getSimpleName())) {
            soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131427328");
        }
        notificationUtils.sendNotification(pendingIntent, pushTitle, pushDesc, soundUri);
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isRunningBackground(Context context) {
        // Returns true for any importance other than IMPORTANCE_FOREGROUND. If the check throws,
        // it also returns true, so reminders are still posted when the state cannot be read.
        boolean result = false;
        try
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills processInfo with the state of the calling process, meaning this app's own
            // process.
            ActivityManager.getMyMemoryState(processInfo);
            String currentPackageName = context.getPackageName();
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                LogUtils.e("LLS...处于前台");
                result = false;
            } else {
                result = true;
                LogUtils.e(currentPackageName + "...处于后台");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }
}
