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

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.UiuserTests;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.LLSCache;

/** The local pushes: the app registers TimeTickReceiver, whose minute tick at the stored push time notifies. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        LLSCache.llsCache = null; // the cache of an earlier test's application
        server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        // the stored time is a date pattern (WelcomePstr's "yyyy-MM-06 20:15"); this one is the current minute
        LLSCache.getInstance().saveWDZDLocalPushTime("yyyy-MM-dd HH:mm");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private NotificationManager tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void billPushAtItsTimeOpensTheBill() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        NotificationManager manager = tick();

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("我的账单", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewBillAty.class.getName(), open.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(NewBillAty.class, open).setup().get().isFinishing());
    }

    @Test
    public void noPushComesOnAFreshInstallOrAfterSigningOut() throws Exception {
        assertEquals(0, shadowOf(tick()).size());

        ServerSession.login(server, "13300000001", "123456");
        ActSetting settings = Robolectric.buildActivity(ActSetting.class).setup().get();
        UiuserTests.tap(settings.findViewById(R.id.tv_setting_signout));
        UiuserTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(0, shadowOf(tick()).size());
    }
}
