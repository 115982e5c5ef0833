package fennotec.lls.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.util.LLSCache;

/** The local pushes: the app registers TimeTickReceiver, whose minute tick at the stored push time notifies. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    @Test
    public void billPushAtItsTimeOpensTheBill() {
        Application app = RuntimeEnvironment.getApplication();
        LLSCache.getInstance().putAppUserAccnbr("13300000001");
        // the stored time is a date pattern (WelcomePstr's "yyyy-MM-06 20:15"); this one is the current minute
        LLSCache.getInstance().saveWDZDLocalPushTime("yyyy-MM-dd HH:mm");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("我的账单", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewBillAty.class.getName(), open.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(NewBillAty.class, open).setup().get().isFinishing());
    }
}
