/*
 * Posts a system notification built from a title, text, tap intent and optional sound, choosing
 * the API by platform version. sendNotification is the entry point. On Android 8.0 and later it
 * first registers the lls_channel channel and builds with a Notification.Builder bound to that
 * channel. Below 8.0 it uses NotificationCompat.Builder with no channel. Both paths post with id
 * 1, so each new notification replaces the one still shown. The NotificationManager is fetched
 * lazily and cached per instance.
 */
package fennotec.lls.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.LLS;

public class NotificationUtils extends ContextWrapper {

    public NotificationUtils(Context base) {
        super(base);
    }

    private NotificationManager manager;
    /**
     * This id is used both to create the channel and to construct the O+ builder. The two must
     * stay equal, or the notification is posted to a channel that does not exist and is not shown.
     */
    public static final String id = "lls_channel";
    public static final String name = "lls_channel_name";

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up
        // banners.
        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * 获取系统服务
     *
     * @return
     */
    private NotificationManager getManager() {
        if (manager == null) {
            // Resolved through the wrapped base Context on the first call and reused afterwards.
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 创建渠道通知
     *
     * @param pendingIntent
     * @param title
     * @param content
     * @param soundPath     SDK26以后的形式
     * @return
     */
    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(PendingIntent pendingIntent, String title, String content, Uri soundPath) {
        //ICON默认直接用当前应用的icon
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.icon)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        //设置声音提醒
        if (null != soundPath) {
            // A null soundPath leaves the sound to the channel or to the system default.
            builder.setSound(soundPath);
        }
        return builder;
    }

    /**
     * 创建普通通知
     *
     * @param pendingIntent
     * @param title
     * @param content
     * @param soundPath
     * @return
     */
    public NotificationCompat.Builder getNotification_25(PendingIntent pendingIntent, String title, String content, Uri soundPath) {
        // Below Android 8.0 a notification has no channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.icon)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        //设置声音提醒
        if (null != soundPath) {
            builder.setSound(soundPath);
        }
        return builder;
    }

    public void sendNotification(PendingIntent pendingIntent, String title, String content, Uri soundPath) {
        //8.0及以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every send; registering an existing channel id again does not create a
            // duplicate.
            createNotificationChannel();
            Notification notification = getChannelNotification(pendingIntent, title, content, soundPath).build();
            // The fixed id 1 makes a newer notification overwrite an earlier one instead of
            // stacking with it.
            getManager().notify(1, notification);
        } else {
            //发出普通通知
            Notification notification = getNotification_25(pendingIntent, title, content, soundPath).build();
            getManager().notify(1, notification);
        }
    }

    /**
     * 检查通知是否开启
     *
     * @return true表示开启，false表示没开启
     */
    public static boolean checkNotificationOpen() {
        // Static and independent of the wrapped Context. It reads the app-wide notification
        // setting through the LLS context, so it returns false when the user has turned
        // notifications off for the app.
        NotificationManagerCompat manager = NotificationManagerCompat.from(LLS.getContext());
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }
}
