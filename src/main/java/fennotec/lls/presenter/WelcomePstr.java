/*
 * Static startup helpers with no shared state. Two helpers draw a random daily local-push time,
 * either at noon or in the evening, and cache it as a date pattern. Another schedules a wake-up
 * broadcast to MyAlarmReceiver after a delay. The last two start a background APK download through
 * DownloadService and build the dialog that installs the downloaded file.
 */
package fennotec.lls.presenter;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

import fennotec.lls.LLS;
import fennotec.lls.AtyMgr;
import fennotec.lls.service.DownloadService;
import fennotec.lls.service.MyAlarmReceiver;
import fennotec.lls.util.ConstantsUtil;
import fennotec.lls.util.FileUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LocalPushUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.PermissionUtils;
import fennotec.lls.util.SDKTools;

/**
 * 欢迎页跳转处理
 */
public class WelcomePstr {


    /**
     * 金币签到与金币果园通知栏推送规则
     * <p>
     * 随机推送时间段
     */
    public static void initJBQDLocalPushTime() {
        // && binds tighter than ||, so a new time is drawn when the current time matches none of
        // the fixed-hour patterns for 11, 12 and 13, or when no time is cached yet. Each test
        // formats the current time once with ConstantsUtil.DATE_FORMAT1 and once with a pattern
        // whose hour is fixed.
        if (!LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 11:mm")) &&
                !LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(
                        LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 12:mm")) &&
                !LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 13:mm")) ||
                TextUtils.isEmpty(LLSCache.getInstance().getJBQDAndJBGYPushTime())
                ) {
            // Only the array's length, 3, is used.
            String[] jbqdHoursArr = new String[]{"11", "12", "13"};
            // nextInt(3) gives 0 to 2, so the hour is 11, 12 or 13, always two digits.
            int randomHour = new Random().nextInt(jbqdHoursArr.length) + 11;
            // nextInt(59) gives 0 to 58; the zero case is moved to 1 below, so minutes run from 1
            // to 58.
            int randomMin = new Random().nextInt(59);
            if (randomMin == 0) {
                randomMin = randomMin + 1;
            }
            String randomHourStr;
            if (String.valueOf(randomHour).length() >= 2) {
                randomHourStr = String.valueOf(randomHour);
            } else {
                randomHourStr = "0" + randomHour;
            }
            String randomMinStr;
            // Minutes below 10 get a leading zero, e.g. 7 becomes "07".
            if (String.valueOf(randomMin).length() >= 2) {
                randomMinStr = String.valueOf(randomMin);
            } else {
                randomMinStr = "0" + randomMin;
            }
            // Only hour and minute are filled in; the date part stays as pattern letters, e.g.
            // hour 12 and minute 7 give "yyyy-MM-dd 12:07".
            String jbqdAndJbgyRandomTime = "yyyy-MM-dd " + randomHourStr + ":" + randomMinStr;
            //本地存储jbqdAndJbgyRandomTime
            LLSCache.getInstance().saveJBQDAndJBGYPushTime(jbqdAndJbgyRandomTime);
        } else {
            LogUtils.e("此时间段内不设置金币签到&金币果园随机推送时间");
        }
    }


    /**
     * 我的账单的通知栏推送规则
     * <p>
     * 随机推送时间段
     */
    public static void initWDZDLocalPushTime() {
        // Same rule as initJBQDLocalPushTime, with the four evening hours 19 to 22 tested before
        // the cache check.
        if (!LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 19:mm")) &&
                !LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 20:mm")) &&
                !LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 21:mm")) &&
                !LocalPushUtils.formatDateToString(System.currentTimeMillis(), ConstantsUtil.DATE_FORMAT1).equals(LocalPushUtils.formatDateToString(System.currentTimeMillis(), "yyyy-MM-dd 22:mm")) ||
                TextUtils.isEmpty(LLSCache.getInstance().getWDZDLocalPushTime())
                ) {
            String[] jbqdHoursArr = new String[]{"19", "20", "21", "22"};
            // nextInt(4) gives 0 to 3, so the hour is 19 to 22; the minute is again 1 to 58 after
            // the zero shift.
            int randomHour = new Random().nextInt(jbqdHoursArr.length) + 19;
            int randomMin = new Random().nextInt(59);
            if (randomMin == 0) {
                randomMin = randomMin + 1;
            }
            String randomHourStr;
            if (String.valueOf(randomHour).length() >= 2) {
                randomHourStr = String.valueOf(randomHour);
            } else {
                randomHourStr = "0" + randomHour;
            }
            String randomMinStr;
            if (String.valueOf(randomMin).length() >= 2) {
                randomMinStr = String.valueOf(randomMin);
            } else {
                randomMinStr = "0" + randomMin;
            }
            // The day is fixed to 06 while year and month stay as pattern letters, e.g. hour 21
            // and minute 5 give "yyyy-MM-06 21:05".
            String wdzdLocaPushTime = "yyyy-MM-06 " + randomHourStr + ":" + randomMinStr;
            //本地存储WDZDLocalPushTime
            LLSCache.getInstance().saveWDZDLocalPushTime(wdzdLocaPushTime);
        } else {
            LogUtils.e("此时间段内不设置我的账单随机推送时间");
        }
    }


    /**
     * 使用AlarmManager实现本地推送
     */
    public static void initLocalpushByAlarmManager(Context activity, long localPushTime) {
        //获取AlarmManager系统服务
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        //包装需要执行的广播Intent
        Intent i = new Intent(activity, MyAlarmReceiver.class);
        // localPushTime is a delay in milliseconds added to the current wall-clock time. Request
        // code 0 with the same receiver Intent yields the same PendingIntent, so each call
        // replaces the alarm set by the previous call rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, i, 0);
        // From Android 6.0, setExactAndAllowWhileIdle lets the alarm fire during Doze. On 4.4 to
        // 5.x, setExact is needed because plain set is inexact there. Below 4.4, set is already
        // exact.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + localPushTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //版本大于4.4
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + localPushTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + localPushTime, pendingIntent);
        }
    }


    /**
     * wifi自动下载(在可用的情况下)
     */
    public static void initWifiDownLoadTask(String absFileName, final String upgradeUrl, String serverVersionCode) {
        //校验文件读写权限
        if (!PermissionUtils.getInstance((FragmentActivity) AtyMgr.getAppManager().currentActivity()).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //清除sd卡中的所有的.apk文件(如果存在)
            FileUtils.deleteFilesOnDirectory(FileUtils.SAVE_DIR, ".apk");
            //判断sd卡可用空间大小
            if (SDKTools.getSDFreeSize() > 50) {
                // Reached only when checkPermissions returns false for WRITE_EXTERNAL_STORAGE and
                // getSDFreeSize() exceeds 50, after .apk files in FileUtils.SAVE_DIR have been
                // deleted. The current activity must be a FragmentActivity, or the cast in the
                // permission check throws.
                Intent downLoadIntent = new Intent();
                downLoadIntent.setClass(LLS.getContext(), DownloadService.class);
                downLoadIntent.putExtra("path", upgradeUrl);
                downLoadIntent.putExtra("versionCode", serverVersionCode);
                // DownloadService receives the URL under "path" and the server version under
                // "versionCode".
                AtyMgr.getAppManager().currentActivity().startService(downLoadIntent);
            } else {
                LogUtils.e("SD卡空间不足，无法完成wifi下载功能");
            }
        }
    }


    /**
     * 升级下载完毕提示安装对话框
     */
    public static AlertDialog.Builder showLLSInstallDialog(final FragmentActivity activity, final File file) {
        // Returns the builder without showing it; the caller must call show().
        LogUtils.e("file111111: " + file.getAbsolutePath());
        final Context context = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("消息通知");
        builder.setMessage("更实用更便捷的新版本已下载完成，点击确认即可安装享受哦~");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is added only up to Android 6.0; in every case the installer is started
                // from the passed activity.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If the file is missing or is a directory, the confirm button only closes the
                // dialog.
                if (file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(context, "fennotec.lls.ui.aty.selfservice.UpdateAty", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
                    }
                    activity.startActivityForResult(intent, 0);
                }
            }
        });
        // With only a confirm button and no cancelling, back or an outside tap cannot close the
        // dialog.
        builder.setCancelable(false);
        return builder;
    }

}
