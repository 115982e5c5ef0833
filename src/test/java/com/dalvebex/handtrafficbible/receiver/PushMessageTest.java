package com.dalvebex.handtrafficbible.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.ActMsgDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed message becomes a notification that opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushedMessageOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        String content = "{\"actionType\":1000,\"title\":\"流量提醒\",\"contentText\":\"本月流量已用80%\"}";
        String custom = "{\"content\":" + org.json.JSONObject.quote(content) + "}";
        new MyPushMessageReceiver().onMessage(app, "msg", custom);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActMsgDetail.class.getName(), open.getComponent().getClassName());
        ActMsgDetail detail = Robolectric.buildActivity(ActMsgDetail.class, open).setup().get();
        assertEquals("流量提醒", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("本月流量已用80%", ((TextView) detail.findViewById(R.id.tv_msg_detail)).getText().toString());
    }

    /** A tapped notification opens the screen that its content names. */
    @Test
    public void clickedNotificationOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        String content = "{\"actionType\":1000,\"contentText\":\"本月流量已用80%\",\"imgUrl\":\"\",\"typeId\":0}";
        new MyPushMessageReceiver().onNotificationClicked(app, "流量提醒", "本月流量已用80%",
                "{\"content\":" + org.json.JSONObject.quote(content) + "}");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActMsgDetail.class.getName(), open.getComponent().getClassName());
    }
}
