package fennotec.lls.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import fennotec.lls.presenter.WelcomePstr;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.user.LocalPushAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.LLSCache;

/**
 * The local pushes: the app registers TimeTickReceiver, whose minute tick at the stored push time notifies.
 * LocalPushUtils is instrumented so that its clock is Robolectric's, which SystemClock.setCurrentTimeMillis sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fennotec.lls.util.LocalPushUtils")
public class LocalPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        LLSCache.llsCache = null; // the cache of an earlier test's application
        server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        appInBackground(app); // the ticks come while no screen of the app shows
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * What the system tells the app while none of its screens shows: its process is in the background, and the
     * task list (on Android 5 and later only the caller's own tasks) still holds the app's task.
     */
    public static void appInBackground(Context app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainPageAty.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static void clockAt(int day, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(2030, Calendar.JANUARY, day, hour, minute, 0);
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
    }

    private List<Notification> tick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void goldSignSwitchOfTheSettingsDecidesTheSignInPush() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        WelcomePstr.initJBQDLocalPushTime(); // as the welcome screen does: e.g. "yyyy-MM-dd 12:07"
        String time = LLSCache.getInstance().getJBQDAndJBGYPushTime();
        clockAt(10, Integer.parseInt(time.substring(11, 13)), Integer.parseInt(time.substring(14)));

        ActivityController<LocalPushAty> settings = Robolectric.buildActivity(LocalPushAty.class).setup();
        LocalPushAty push = settings.get();
        assertEquals("开", ((TextView) push.findViewById(R.id.tv_push_zdcx_desc)).getText().toString());
        push.findViewById(R.id.tb_push_jbqd).performClick();
        assertEquals("关", ((TextView) push.findViewById(R.id.tv_push_jbqd_desc)).getText().toString());
        settings.pause().stop(); // the app goes to the background
        assertTrue(tick().isEmpty());

        settings.start().resume();
        push.findViewById(R.id.tb_push_jbqd).performClick();
        settings.pause().stop();
        Notification notification = tick().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        if (GoldSignNewAty.class.getName().equals(open.getComponent().getClassName())) {
            assertEquals("亲，该签到啦~", title);
            assertFalse(Robolectric.buildActivity(GoldSignNewAty.class, open).setup().get().isFinishing());
        } else {
            assertEquals(GoldParkAty.class.getName(), open.getComponent().getClassName());
            assertEquals("您的果园有新动态", title);
            assertFalse(Robolectric.buildActivity(GoldParkAty.class, open).setup().get().isFinishing());
        }
    }

    @Test
    public void noSignInPushOnTheSecondOfTheMonthInTheAfternoon() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        LLSCache.getInstance().saveJBQDAndJBGYPushTime("yyyy-MM-dd 13:30"); // WelcomePstr's form, 11:01 to 13:58
        clockAt(2, 13, 30);
        assertTrue(tick().isEmpty());
        clockAt(3, 13, 30);
        assertEquals(1, tick().size());
    }

    @Test
    public void billPushAtItsTimeOpensTheBill() throws Exception {
        ServerSession.login(server, "13300000001", "123456");
        // the stored time is a date pattern (WelcomePstr's "yyyy-MM-06 20:15"); this one is the current minute
        LLSCache.getInstance().saveWDZDLocalPushTime("yyyy-MM-dd HH:mm");

        Notification notification = tick().get(0);
        assertEquals("我的账单", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewBillAty.class.getName(), open.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(NewBillAty.class, open).setup().get().isFinishing());
    }

    @Test
    public void noPushComesOnAFreshInstallOrAfterSigningOut() throws Exception {
        LLSCache.getInstance().saveWDZDLocalPushTime("yyyy-MM-dd HH:mm");
        assertTrue(tick().isEmpty());

        ServerSession.login(server, "13300000001", "123456");
        ActSetting settings = Robolectric.buildActivity(ActSetting.class).setup().get();
        ScreenTests.tap(settings.findViewById(R.id.tv_setting_signout));
        ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(tick().isEmpty());
    }
}
