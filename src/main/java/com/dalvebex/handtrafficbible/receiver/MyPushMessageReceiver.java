/*
 * Handles Baidu Frontia push callbacks. Bind and unbind results update the stored bound flag.
 * Pass-through messages are parsed into a MessageModel, announced by broadcast to the main tab and
 * More screens, and shown as a system notification. Notification clicks rebuild the launch intent
 * and fire it. updateContent turns a message's action type into a PendingIntent kept in
 * mPendingIntent, which onMessage attaches to the notification and onNotificationClicked sends, so
 * it must run before either reads that field. messageNotificationID serves as both the
 * notification id and the PendingIntent request code.
 */
package com.dalvebex.handtrafficbible.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.ActMsgDetail;
import com.dalvebex.handtrafficbible.activity.MainTabActivity;
import com.dalvebex.handtrafficbible.activity.WanderfulDetailActivity;
import com.dalvebex.handtrafficbible.d.MessageDBHelper;
import com.dalvebex.handtrafficbible.d.PushBindUtil;
import com.dalvebex.handtrafficbible.model.MessageModel;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;
import com.dalvebex.handtrafficbible.model.WonderfulModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FrontiaPushMessageReceiver的子类，实现自己的响应动作
 *
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();
	private Notification mNotification = null;
	private NotificationManager mNotifyManager = null;
	private PendingIntent mPendingIntent = null;
	/**
	 * Starts at 100 and goes up by one after each posted message, so messages received by the same
	 * instance get ids 100, 101, 102 and so on, and do not replace one another. updateContent
	 * reads it before the increment, so a notification and its PendingIntent share the same
	 * number.
	 */
	private int messageNotificationID = 100;

	/**
	 * Looks at up to 40 running tasks. For each task whose root activity is MainTabActivity or
	 * MoreActivity, matched by full class name, it sends that screen its new-message broadcast,
	 * one broadcast per matching task. Every root class name is logged.
	 */
	private void getUiRunning(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(40);

		for (ActivityManager.RunningTaskInfo trp : taskInfo) {
			if (trp.baseActivity.getClassName().equals(
					"com.dalvebex.handtrafficbible.activity.MainTabActivity")) {
				// MainTabActivity
				sendMsgToMainTab(context);
			}
			if (trp.baseActivity.getClassName().equals(
					"com.dalvebex.handtrafficbible.activity.MoreActivity")) {
				// MoreActivity
				sendMsgToMore(context);
			}
			Log.i("activity", trp.baseActivity.getClassName());
		}
	}

	/**
	 * 初始化通知栏
	 */
	private void initNotification(Context context) {
		// Builds a new notification on each call, so the title, text and intent of the previous
		// message are not carried over. The ticker shows the app name and the timestamp is the
		// moment of receipt.
		mNotification = new Notification(R.drawable.notification_mnanager,
				context.getString(R.string.app_name),
				System.currentTimeMillis());
		mNotification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification from the bar once the user taps it.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Vibration pattern in milliseconds, alternating wait and vibrate: start at once, vibrate
		// 100, pause 200, vibrate 300.
		long[] vb = { 0, 100, 200, 300 };
		mNotification.vibrate = vb;
	}

	/**
	 * 绑定调用。当绑定成功时，在onBind中，可以获得appId等信息。绑定失败时，可以重新进行绑定
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id。errorCode非0 时为null
	 * @param userId
	 *            应用user id。errorCode非0 时为null
	 * @param channelId
	 *            应用channel id。errorCode非0 时为null
	 * @param requestId
	 *            向服务端发起的请求id。在追查问题时有用；
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// Only a zero error code counts as bound; on failure the stored flag is left as it was.
		if (errorCode == 0) {
			// 绑定成功
			PushBindUtil.setBound(context, true);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);

		initNotification(context);
		// A null or empty custom payload means there is nothing to show, so the message is only
		// logged and no notification is posted.
		if (customContentString != null && !customContentString.equals("")) {

			MessageModel messageModel = new MessageModel();

			try {
				// Expected shape is an object whose "content" field holds a JSON string that
				// fastjson maps onto MessageModel. A missing "content" key throws JSONException,
				// and the catch below shows a parse-error toast.
				JSONObject customJson = new JSONObject(customContentString);

				messageModel = com.alibaba.fastjson.JSONObject.parseObject(customJson.getString("content"), MessageModel.class);
				// These receipt-side values overwrite whatever came in the payload: read status
				// becomes 1 and the send time becomes the local receipt time in epoch
				// milliseconds, as a string.
				messageModel.setReadStatus(1);
				messageModel.setSendTime(System.currentTimeMillis() + "");

				MessageDBHelper db = new MessageDBHelper(context);

				Toast.makeText(context, "ret", Toast.LENGTH_SHORT);
				// 收到消息，通知MoreActivity和MainTabActivity显示消息提示
				sendMsgToMore(context);
				sendMsgToMainTab(context);

				// Must run before setLatestEventInfo, which reads mPendingIntent. For an action
				// type other than 1000 to 1002, it leaves mPendingIntent as it was, which is null
				// on a fresh instance.
				updateContent(context, messageModel);
				Log.e("messageModel.getTypeId()---------->",
						messageModel.getTypeId() + "");
				mNotification.setLatestEventInfo(context,
						messageModel.getTitle(),
						messageModel.getContentText(), mPendingIntent);
				// Posting under the current id and then incrementing it keeps each message in its
				// own notification slot.
				mNotifyManager.notify(messageNotificationID, mNotification);
				messageNotificationID++;

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(
						context,
						context.getString(R.string.error_msgparse_false),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// Starts empty, so a payload without "content", or one that fails to parse, still reaches
		// updateContent with default values.
		MessageModel messageModel = new MessageModel();
		if (customContentString != null && !TextUtils.isEmpty(customContentString)) {


			try {
				JSONObject customJson = new JSONObject(customContentString);
				// Unlike onMessage, the model is filled field by field here. "content" is itself a
				// JSON string that is parsed a second time. All four keys are required: the first
				// missing one throws and leaves only the fields read before it set.
				if (!customJson.isNull("content")) {
					String content = customJson.getString("content");
					JSONObject contentJson = new JSONObject(content);
					messageModel.setActionType(contentJson.getInt("actionType"));
					messageModel.setContentText(contentJson
							.getString("contentText"));
					messageModel.setImgUrl(contentJson.getString("imgUrl"));
					messageModel.setTypeId(contentJson.getInt("typeId"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, messageModel);
		// Fires the intent updateContent just built or, if it returned early, whatever this
		// instance last held. A canceled PendingIntent is only logged.
		if (mPendingIntent != null) {
			try {
				mPendingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// Tag callbacks carry no message, so an empty model is passed, and the result depends only
		// on that model's default action type.
		updateContent(context, new MessageModel());
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		updateContent(context, new MessageModel());
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);

		updateContent(context, new MessageModel());
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);

		// Only a zero code clears the stored bound flag; a failed unbind leaves it set.
		if (errorCode == 0) {
			// 解绑定成功
			PushBindUtil.setBound(context, false);
		}
		updateContent(context, new MessageModel());
	}

	/**
	 * 按消息的动作类型生成点击通知时打开的PendingIntent
	 * 
	 * @param context
	 *            Context
	 * @param messageModel
	 *            接收到的消息
	 */
	private void updateContent(Context context, MessageModel messageModel) {
		// Chooses the screen from the action type. 1000 opens the message detail with the whole
		// model. 1001 opens the wonderful-content detail with a WonderfulModel whose id is the
		// message's type id, plus "msgid". 1002 opens the main tab with "intentTag", "msgid" and a
		// TrafficPackageModel carrying the shelf id. For example, actionType 1001 with typeId 7
		// yields a WonderfulModel with id 7.
		if (messageModel != null) {
			Intent intent = null;
			Bundle bundle = new Bundle();
			switch (messageModel.getActionType()) {
			case 1000:
				intent = new Intent(context.getApplicationContext(),
						ActMsgDetail.class);
				bundle.putSerializable("messageModel", messageModel);
				break;
			case 1001:
				intent = new Intent(context.getApplicationContext(),
						WanderfulDetailActivity.class);
				WonderfulModel wonderfulModel = new WonderfulModel();
				wonderfulModel.setId(messageModel.getTypeId());
				bundle.putInt("msgid", messageModel.get_id());
				bundle.putSerializable("wonderfulModel", wonderfulModel);
				break;
			case 1002:
				intent = new Intent(context.getApplicationContext(),
						MainTabActivity.class);
				bundle.putString("intentTag", "MainTabActivity");
				bundle.putInt("msgid", messageModel.get_id());
				TrafficPackageModel trafficPackageModel = new TrafficPackageModel();
				trafficPackageModel.setShelfId(messageModel.getShelfId());
				bundle.putSerializable("TrafficPackageModel",
						trafficPackageModel);
				break;
			}
			// 未知的动作类型没有可打开的界面
			if (intent == null) {
				return;
			}
			intent.putExtras(bundle);
			// NEW_TASK is needed to start an activity from a receiver context, which has no task
			// of its own. CLEAR_TOP drops activities above an existing instance of the target, so
			// that instance is brought forward rather than stacked again.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			// The request code is the current notification id, so messages posted under different
			// ids get distinct PendingIntents. UPDATE_CURRENT replaces the extras of an existing
			// one with the same code and intent.
			mPendingIntent = PendingIntent.getActivity(context,
					messageNotificationID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
	}

	/**
	 * 通知MoreActivity收到消息
	 */
	private void sendMsgToMore(Context context) {

		Intent broadCastIntent = new Intent();
		Bundle bundle = new Bundle();
		// sendMsgToMainTab sends the same true "msg" extra under a different action, so each
		// screen can register for its own action.
		bundle.putBoolean("msg", true);
		broadCastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		broadCastIntent.setAction("com.dalvebex.handtrafficbible.broad_msg_num_action");
		broadCastIntent.putExtras(bundle);
		context.sendBroadcast(broadCastIntent);
	}

	/**
	 * 通知MainTabActivity收到消息
	 */
	private void sendMsgToMainTab(Context context) {

		Intent broadCastIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("msg", true);
		broadCastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		broadCastIntent.setAction("com.dalvebex.handtrafficbible.broad_msg_action");
		broadCastIntent.putExtras(bundle);
		context.sendBroadcast(broadCastIntent);
	}

}
