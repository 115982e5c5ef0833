/*
 * A sticky service that can post a fixed new-message notification. addNotificaction shows the same
 * title and text with the default sound under notification id 1, so each call replaces the
 * previous notification rather than adding another.
 */
package com.dalvebex.handtrafficbible.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalvebex.handtrafficbible.R;

/**
 * 消息服务
 * 
 */
public class MessageService extends Service {

	Thread notificationThread = new Thread(new NotificationRunnable(this));

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	private void downNotificationMsg() {

	}

	/**
	 * @param notifyInfo
	 *            通知的信息
	 */
	private void addNotificaction(String notifyInfo) {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Instantiate the Notification:
		int icon = R.drawable.logo_1;
		CharSequence tickerText = "您有一条新信息";
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		// 声音
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = -1; // 使用默认音频流
		// Define the Notification's expanded message and Intent:
		CharSequence contentTitle = "尊敬的用户";
		CharSequence contentText = "您有一条新信息";
		Intent notificationIntent = new Intent(this, MainService.class);
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, notificationIntent,
						PendingIntent.FLAG_ONE_SHOT);

		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);
		// Pass the Notification to the NotificationManager:
		mNotificationManager.notify(1, notification);
	}

}
