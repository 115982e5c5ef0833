/*
 * Receives Baidu push callbacks and turns them into app actions. A successful bind marks the
 * device bound and, when both the user id and channel id differ from the saved pair, uploads them
 * to the app server before saving the new pair. A pass-through message, if messages are enabled,
 * is parsed into a MessageModel, announced to the app by broadcast, and shown as a notification
 * whose tap target updateContent picks from the message's actionType. The notification, its
 * manager and the pending intent are instance fields, so initNotification and updateContent must
 * both run before notify is called.
 */
package fennotec.lls.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import fennotec.lls.activity.jay.events.ActEventDetail;
import fennotec.lls.activity.jay.events.ActEventWeb;
import fennotec.lls.activity.jay.msg.ActMessageListDialog;
import fennotec.lls.activity.jay.msg.ActMessageTypeList;
import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.jay.person.ActMyConsume;
import fennotec.lls.activity.tony.redbag.ActRedbag;
import fennotec.lls.activity.w.gold.ActGoldParadise;
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.jay.EventListEntity;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.util.PushBindPrefs;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 * onBind: 处理startWork返回值；
 * onMessage: 用来接收透传消息； onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked: 在通知被点击时回调； onUnbind(stopWork接口的返回值回调);
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * Shared by all instances and seeded with the current time; it supplies both notification ids
     * and PendingIntent request codes, so two messages rarely reuse an id and replace each other's
     * notification or extras.
     */
    private static final Random messageNotificationID = new Random(System.currentTimeMillis());
    /**
     * Set by initNotification and read in onMessage; null until initNotification runs.
     */
    private Notification mNotification = null;
    private NotificationManager mNotifyManager = null;
    /**
     * Holds the intent built by the most recent updateContent call that received a non-null
     * message; onMessage attaches it to the notification.
     */
    private PendingIntent mPendingIntent = null;

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
     * 绑定成功且user id和channel id都与本地保存的不同时，上传到应用server中。
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id。errorCode非0时为null
     * @param userId
     *            应用user id。errorCode非0时为null
     * @param channelId
     *            应用channel id。errorCode非0时为null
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
        
        // With a non-zero errorCode nothing is marked, uploaded or saved.
        if (errorCode == 0) {
        	// 将userId、channelId与应用上报
        		PushBindPrefs.setBound(context, true);
        		Map<String, Object> bindPrefs = PushBindPrefs.getBindInfo(context);
        		// toString is called straight on the stored values, so getBindInfo must return
        		// entries for both userId and channelId.
        		String mbindUserId = bindPrefs.get("userId").toString();
        		String mbindChannelId = bindPrefs.get("channelId").toString();
        		// Upload happens only when both ids differ from the saved ones; for example a new
        		// channelId with the old userId is not sent.
        		if (userId.equals(mbindUserId)||channelId.equals(mbindChannelId)) {
        		} else {
        			pushOnBind(context,appid,userId,channelId,requestId);
				}
        		// Saving comes after the comparison so the check uses the previously stored pair;
        		// it also runs whether or not the upload later succeeds.
        		PushBindPrefs.saveBindInfo(context, appid, userId, channelId, requestId);
        }
    }

    /**
     *接收透传消息的函数。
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
        Log.e(TAG, messageString);
        
        // When the user has turned messages off, the message is only logged.
        boolean msgSwith = UserManager.getInstance(context).isMessageEnabled();
		if (msgSwith) {
			// A fresh Notification is built for each message, so settings from an earlier message
			// do not carry over.
			initNotification(context);
			MessageModel messageModel = new MessageModel();
			try {
				String DataContent = "";
				// With no custom content, the JSON body is read from message itself under
				// custom_content.content; otherwise customContentString's own content key is used.
				// A missing key throws JSONException and skips the notification via the catch
				// below.
				if (customContentString == null || customContentString.length() <= 0) {
					JSONObject json = new JSONObject(message);
					JSONObject customContent = json.getJSONObject("custom_content");
					DataContent = customContent.getString("content");
				} else {
					DataContent = new JSONObject(customContentString).getString("content");
				}
				// The content value is itself JSON that fastjson maps onto MessageModel.
				messageModel = com.alibaba.fastjson.JSONObject.parseObject(DataContent, MessageModel.class);
				// New messages are marked unread and stamped with the local receive time in
				// milliseconds, as a string.
				messageModel.setReadStatus(0);
				messageModel.setSendTime(System.currentTimeMillis() + "");
				// Tells other app components by broadcast that a message arrived before the
				// notification is shown.
				sendMsgToMain(context);
				// Must run before setLatestEventInfo, which reads the mPendingIntent this call
				// builds.
				updateContent(context,messageModel);
				Log.e("messageModel.getTypeId()---------->",messageModel.getTypeId()+"");
				Log.e("messageModel.getActionType()---------->",messageModel.getActionType()+"");
				mNotification.setLatestEventInfo(context,
						messageModel.getTitle(), messageModel.getContentText(),
						mPendingIntent);
				// A random id keeps each notification separate instead of replacing the previous
				// one.
				mNotifyManager.notify(messageNotificationID.nextInt(),
						mNotification);
			} catch (Exception e) {
				// Any failure in parsing or display is printed and dropped; no notification
				// appears for that message.
				e.printStackTrace();
			}
		}
    }

    /**
     *接收通知点击的函数。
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

        // 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A fresh MessageModel carries no pushed data, so the target updateContent picks depends
        // only on MessageModel's default actionType.
        MessageModel messageModel = new MessageModel();
		updateContent(context, messageModel);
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
        
        // As in the other tag callbacks, the result is only logged and mPendingIntent is rebuilt
        // from an empty MessageModel.
        MessageModel model = new MessageModel();
        updateContent(context, model);
    }

    /**
     *delTags() 的回调函数。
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
        MessageModel model = new MessageModel();
        updateContent(context, model);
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
        
        MessageModel model = new MessageModel();
        updateContent(context, model);
    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    	 String responseString = "onUnbind errorCode=" + errorCode
                 + " requestId = " + requestId;
         Log.d(TAG, responseString);

         // 解绑定成功
         if (errorCode == 0) {
        	 PushBindPrefs.setBound(context, false);
         }
         MessageModel model = new MessageModel();
         updateContent(context, model);
    }

    /**
     * 根据消息的actionType生成点击通知时打开的PendingIntent
     * 
     * @param context
     * @param message
     */
    private void updateContent(Context context, MessageModel message) {
    	// A null message leaves mPendingIntent unchanged.
    	if (message!=null) {
    		Intent mIntent = null;
    		// Extras for cases that need an object go into this Bundle and are copied onto the
    		// intent after the switch.
    		Bundle bundledetail = new Bundle();
    		// Each actionType picks a target activity; most cases also set intentFlag to 2, and
    		// the detail and traffic cases pass an entity carrying only the message's typeId.
    		switch (message.getActionType()) {
    		case 10000: {
    			mIntent = new Intent(context.getApplicationContext(),ActMessageTypeList.class);
    		}
    			break;
    		case 10001: {
    			mIntent = new Intent(context.getApplicationContext(),ActEventDetail.class);
    			EventListEntity eventListEntity = new EventListEntity();
    			eventListEntity.setId(message.getTypeId());
    			// The same entity class and key serve both this case and 10007, with only the
    			// target activity differing.
    			mIntent.putExtra("intentFlag", 2);
    			bundledetail.putSerializable("eventListEntity", eventListEntity);
    		}
    			break;
    		case 10002: {
    			mIntent = new Intent(context.getApplicationContext(),ActDealWithTraffic.class);
    			GoodsLisEntity orderGoodsList = new GoodsLisEntity();
    			orderGoodsList.setId(message.getTypeId());
    			mIntent.putExtra("intentFlag", 2);
    			bundledetail.putSerializable("orderGoodsList", orderGoodsList);
    		}
    			break;
    		case 10004: {
    			mIntent = new Intent(context.getApplicationContext(),ActGoldParadise.class);
    			mIntent.putExtra("intentFlag", 2);
    		}
    			break;
    		case 10005: {
    			mIntent = new Intent(context.getApplicationContext(),ActBar5MyBill.class);
    			mIntent.putExtra("intentFlag", 2);
    		}
    			break;
    		case 10007: {
    			mIntent = new Intent(context.getApplicationContext(),ActEventWeb.class);
    			EventListEntity eventName = new EventListEntity();
    			eventName.setId(message.getTypeId());
    			mIntent.putExtra("intentFlag", 2);
    			bundledetail.putSerializable("eventListEntity", eventName);
    		}
    			break;
    		case 10008: {
    			// For 10008 the sub-type decides: six listed sub-types open ActMyConsume with
    			// scene and messageId, 10004 and 10005 reuse the gold and bill screens, and
    			// anything else, say 20005, falls to the message list dialog.
    			int sceneCode = message.getSceneCode();
    			String messageId = message.getMessageId();
    			int sceneSubclassType = message.getSceneSubclassType();
    			if (sceneSubclassType == 20002 
    					|| sceneSubclassType == 20003
    					|| sceneSubclassType == 20004
    					|| sceneSubclassType == 20006
    					|| sceneSubclassType == 20007
    					|| sceneSubclassType == 20008) {
    				mIntent = new Intent(context.getApplicationContext(),ActMyConsume.class);
    				Log.e("msg", "消息推送：ActionType="+message.getActionType() + "场景ID: ---"+sceneCode + "sceneSubclassType: ----"+sceneSubclassType + "messageId: ---"+message.getMessageId());
    				// The scene code is sent as a String, so the receiving activity must read it
    				// with getStringExtra.
    				String scene = String.valueOf(sceneCode);
    				mIntent.putExtra("scene", scene);
    				
    				mIntent.putExtra("messageId", messageId);
    				mIntent.putExtra("sendmodel", "receiver");
    			}else if (sceneSubclassType == 10004) {
    				mIntent = new Intent(context.getApplicationContext(),ActGoldParadise.class);
				}
    			else if (sceneSubclassType == 10005) {
    				mIntent = new Intent(context.getApplicationContext(),ActBar5MyBill.class);
				}else {
					mIntent = new Intent(context.getApplicationContext(),ActMessageListDialog.class);
					mIntent.putExtra("intentFlag", 2);
				}
    		}
    			break;
    		 case 10009:
				 mIntent = new Intent(context.getApplicationContext(),ActRedbag.class);
				 mIntent.putExtra("intentFlag", 2);
				 break;
			 case 10010:
				 break;
    		// Unknown action types open the message list dialog.
    		default:
    			mIntent = new Intent(context.getApplicationContext(),ActMessageListDialog.class);
    			mIntent.putExtra("intentFlag", 2);
    			break;
			}
    		mIntent.putExtras(bundledetail);
    		// NEW_TASK is needed because the activity is started from outside an Activity;
    		// CLEAR_TOP reuses an existing instance of the target and closes activities above it.
    		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		// A random request code keeps this PendingIntent separate from earlier ones; with
    		// FLAG_UPDATE_CURRENT a matching one would otherwise have its extras overwritten.
    		mPendingIntent = PendingIntent.getActivity(context,
    				messageNotificationID.nextInt(), mIntent,
    				PendingIntent.FLAG_UPDATE_CURRENT);
    	}
    }

    /**
	 * 初始化通知，设置震动和声音
	 * 
	 * @param context
	 */
	private void initNotification(Context context) {
		// Uses the app name as ticker text and the current time as the event time.
		mNotification = new Notification(R.drawable.notification_mnanager,
				context.getString(R.string.app_name),
				System.currentTimeMillis());
		mNotification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification once the user taps it.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotification.vibrate = new long[] { 0, 100, 200, 300 };
	}
	
	/**
	 * Registers the push ids with the app server: channelId, userId, a fixed deviceToken of -1,
	 * the current login token and the platform string ANDROID are posted to /lls/pushUser.
	 */
	private void pushOnBind(Context context,String appid, String userId, String channelId, String requestId) {
		String url = "/lls/pushUser";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BasicNameValuePair userIdB = new BasicNameValuePair("userId",userId);
		BasicNameValuePair deviceTokenB = new BasicNameValuePair("deviceToken", "-1");
		BasicNameValuePair channelidB = new BasicNameValuePair("channelId", channelId);
		// getLoginInfo() is dereferenced directly, so login info must already exist when a bind
		// triggers this upload.
		BasicNameValuePair tokenB = new BasicNameValuePair("token", UserManager
				.getInstance(context).getLoginInfo().getToken());
		BasicNameValuePair ANDROIDB = new BasicNameValuePair("iosAndroid",
				"ANDROID");
		params.add(channelidB);
		params.add(userIdB);
		params.add(deviceTokenB);
		params.add(tokenB);
		params.add(ANDROIDB);
		Log.e("msg", "pushUserId: " + userId + "channelId: " + channelId);
		// Success only logs the response and failure is ignored; nothing is retried here.
		ApiClient.request(url, params, new ResponseCallback() {
			@Override
			public void onSuccess(int rawCode, String response) {
			Log.e("pushOnBind", response);
			}
			@Override
			public void onFailure(int rawCode, String errorMessage) {
			}
		});
	}

	/**
	 * Sends a broadcast with a fixed action and a msg=true extra; a component listening for that
	 * action learns a new message arrived.
	 */
	private void sendMsgToMain(Context context) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("msg", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("com.dalvebex.handtrafficbible.broad_msg_action");
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	/**
	 * Arrival of a notification shown by the push service is ignored.
	 */
	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
	}
}
