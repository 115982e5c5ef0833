/*
 * Handles the per-minute ACTION_TIME_TICK broadcast. When the user is logged in and the app is not
 * in the foreground, it asks LocalPushUtils whether each of five reminder times has come. Each
 * reminder that is due becomes a local notification that opens its target activity when tapped.
 * The notification text, and for the sign-in reminder a custom sound, is chosen from that activity
 * class.
 */
package fennotec.lls.service.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dalvebex.handtrafficbible.R;

import java.util.List;
import java.util.Random;

import fennotec.lls.module.utils.LocalPushUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.mybill.MyBillHistoryAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageAty;
import fennotec.lls.util.ToolsUtil;

public class TimeTickReceiver extends BroadcastReceiver {
    /**
     * Shared between calls of initNotifyAboveAPI16; if a class matches none of the branches, the
     * text from the previous notification is reused.
     */
    String  pushTitle, pushDesc;
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("msg", "时间改变..." + intent.getAction());
        // Broadcasts with any other action are only logged.
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)){

            LocalPushUtils localPushUtils = LocalPushUtils.getInstance(context);
            // Login is checked first, so the process-state query is skipped for logged-out users.
            if (localPushUtils.checkIsLogin() && isRunningBackground(context)){
                checkPushConditions(context, localPushUtils);
            }
        }
    }

    /** 到了各类推送时间时发送对应的本地通知
     */
    private void checkPushConditions(Context context, LocalPushUtils localPushUtils) {

        // The checks are independent rather than else-if, so one tick can post up to five
        // notifications.
        if (localPushUtils.isPushLLCXTime()){
            initNotification(context, AtyMyFlow.class);
        }
        if (localPushUtils.isPushJBQDTime()){
            initNotification(context, GoldSignNewAty.class);
        }
        if (localPushUtils.isPushHFCZTime()){
            initNotification(context, RechargeMainAty.class);
        }
        if (localPushUtils.isPushTCCXTime()){
            initNotification(context, MyPackageAty.class);
        }
        if (localPushUtils.isPushZDCXTime()){
            initNotification(context, MyBillHistoryAty.class);
        }

    }

    private void initNotification(Context context, Class<?> clazz) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        /* 创建点击Notification意图*/
        Intent intents = new Intent(context, clazz);
        /* 根据Intent创建PendingIntent */
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intents, PendingIntent.FLAG_ONE_SHOT);
        // The PendingIntent uses request code 0 with FLAG_ONE_SHOT, so it fires once; intents for
        // different reminders differ only in their target component.
        Notification notification = initNotifyAboveAPI16(context, pendingIntent, clazz);
        /* 发送通知 */
        Random random = new Random();
        // The id is random in the range 0 to 99, so each reminder normally gets its own entry; a
        // repeated id replaces the notification already shown under it.
        manager.notify(random.nextInt(100), notification);

    }

    /* 4.1版本以上 */
    private Notification initNotifyAboveAPI16(Context context, PendingIntent pendingIntent, Class<?> clazz) {

        // Matching is by simple class name; each branch sets both title and description, and the
        // sign-in text comes from ToolsUtil.getSignDesc.
        if (clazz.getSimpleName().equals(AtyMyFlow.class.getSimpleName())){
            pushTitle = "流量查询";
            pushDesc = "本月过半，流量是否还够用？快点我查询吧~";
        }else if (clazz.getSimpleName().equals(GoldSignNewAty.class.getSimpleName())){
            pushTitle = "亲，该签到啦~";
            pushDesc = ToolsUtil.getSignDesc();
        }else if (clazz.getSimpleName().equals(RechargeMainAty.class.getSimpleName())){
            pushTitle = "话费充值";
            pushDesc = "月初要扣套餐费，快给您的话费加点量~";
        }else if (clazz.getSimpleName().equals(MyPackageAty.class.getSimpleName())){
            pushTitle = "套餐查询";
            pushDesc = "套餐超量价格高，查查余量才安心！";
        }else if (clazz.getSimpleName().equals(MyBillHistoryAty.class.getSimpleName())){
            pushTitle = "账单查询";
            pushDesc = "消费心中有数，戳这里get账单明细~";
        }

        Notification.Builder builder = new Notification.Builder(context)
        .setAutoCancel(true)//点击后取消
                .setContentTitle(pushTitle)
                .setContentText(pushDesc)
                .setContentIntent(pendingIntent)//设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher)//设置状态栏里面的图标（小图标）
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setOngoing(false);//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        // Only the sign-in reminder gets the raw note sound; the others set no explicit sound.
        if (clazz.getSimpleName().equals(GoldSignNewAty.class.getSimpleName())){
            builder.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+R.raw.note));//设置提示的声音
        }
        return builder.getNotification();
    }


    /**
     * Scans the running processes for one named after the package and returns true for any
     * importance except IMPORTANCE_VISIBLE, or false if no entry matches; onReceive uses
     * isRunningBackground instead.
     */
    public boolean isBackground(final Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if(appProcess.processName.equals(context.getPackageName()))
            {
                /*
	                BACKGROUND=400 EMPTY=500 FOREGROUND=100
	                GONE=1000 PERCEPTIBLE=130 SERVICE=300 VISIBLE=200
	                 */

                LogUtils.e(context.getPackageName(), "此appimportace =" +
                        appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if(appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                {
                    LogUtils.e(context.getPackageName(), "APP运行在后台"  + appProcess.processName);
                    return true;
                }else
                {
                    LogUtils.e(context.getPackageName(), "APP运行在前台"  + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断本应用是否处于后台
     */
    public boolean isRunningBackground(Context ctx) {
        try {
            // From Lollipop on, only the app's own process state is read, and any importance other
            // than IMPORTANCE_FOREGROUND counts as background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
            ActivityManager am = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Before Lollipop, the top activity of the most recent task decides: the app counts as
            // foreground only if that activity belongs to this package.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String pkgName = cn.getPackageName();

            if (pkgName != null && pkgName.equals(ctx.getPackageName())) {
                LogUtils.e("msg", pkgName + "...处于前台");
                return false;
            } else {
                LogUtils.e("msg", pkgName + "...处于后台");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as an empty task list, is treated as background, so reminders can
        // still be sent.
        return true;
    }
}
