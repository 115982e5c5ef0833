package fennotec.lls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.dalvebex.handtrafficbible.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.solnezo.MobelWlan.Login;
import com.solnezo.MobelWlan.LoginOut;
import com.solnezo.MobelWlan.Update;

import fennotec.lls.bean.base.app.AppTrafficModel;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.service.DownloadService;
import fennotec.lls.service.MyAlarmReceiver;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.trafficstats.AlarmReceiver;
import fennotec.lls.trafficstats.TrafficServices;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.model.jay.GoodsEntity;
import fennotec.lls.model.tony.RedbagContactsEntity;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.dialog.VerificationOrderDialog;

/** The background jobs of the util classes, one short test each. */
@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadServiceSavesTheUpdateAndRefusesANameOutsideItsFolder() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/lls.apk", exchange -> {
            byte[] body = "APK-BYTES".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        try {
            String url = "http://localhost:" + http.getAddress().getPort() + "/lls.apk";
            File saved = new File(FileUtils.SAVE_DIR + "301.apk");
            File outside = new File(new File(FileUtils.SAVE_DIR).getParentFile(), "evil.apk");
            startDownload(url, "301");
            startDownload(url, "../evil");
            waitUntil(() -> saved.length() == 9);
            assertEquals("APK-BYTES", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
            assertFalse(outside.exists());
        } finally {
            http.stop(0);
        }
    }

    private void startDownload(String url, String versionCode) {
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("path", url);
        intent.putExtra("versionCode", versionCode);
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void alarmPostsTheBillReminderOnlyWhileItsSwitchIsOn() {
        LLSCache cache = LLSCache.getInstance();
        cache.savePushZDCX(false);
        cache.saveWDZDLocalPushTime("yyyy-MM-dd HH:mm"); // the reminder time is "now, to the minute"
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        fennotec.lls.service.LocalPushTest.appInBackground(app); // the alarm comes while no screen of the app shows

        new MyAlarmReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(nm).size());

        cache.savePushZDCX(true);
        new MyAlarmReceiver().onReceive(app, new Intent());
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertEquals("我的账单", n.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void trafficAlarmStartsTheTrafficServiceAndBootStartsTrafficControl() {
        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(TrafficServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The boot receiver of the service package only looks at the action: nothing starts.
        new fennotec.lls.service.StartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertNull(shadowOf(app).getNextStartedService());
        new fennotec.lls.service.base.StartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("com.dalvebex.handtrafficbible.service.TrafficControlService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void appTrafficDatabaseRanksOneRowPerAppByTodaysUse() {
        AppTrafficDBUtil db = new AppTrafficDBUtil(app);
        db.insert(model(10001, "地图", 500));
        db.insert(model(10002, "视频", 9000));
        db.insert(model(10001, "地图(旧)", 99999)); // a second row of the same uid is not counted again
        AppTrafficModel update = model(10001, "地图", 20000);
        update.setDateString(db.formatThisDate());
        db.update(update);

        List<AppTrafficModel> top = new TrafficUtil(app).buildTop5();
        assertEquals(2, top.size());
        assertEquals(10001, top.get(0).getUid());
        assertEquals(20000, top.get(0).getTrafficsUsedDay());
        assertEquals("19KB", TrafficUtil.formatTraffic(top.get(0).getTrafficsUsedDay()));
        assertEquals(10002, top.get(1).getUid());
    }

    private static AppTrafficModel model(int uid, String name, long usedToday) {
        AppTrafficModel m = new AppTrafficModel();
        m.setUid(uid);
        m.setName(name);
        m.setTraffics(usedToday);
        m.setTrafficsUsedDay(usedToday);
        m.setTrafficsUsedMonth(usedToday);
        return m;
    }

    @Test
    public void datesAndNumbersFollowTheirRules() throws Exception {
        assertEquals(3, DateUtil.calcDateDiffValue("2024-03-04", "2024-03-01", DateUtil.DATE_FORMAT_2));
        assertEquals(-1, DateUtil.calcDateDiffValue("", "2024-03-01", DateUtil.DATE_FORMAT_2));
        assertEquals("1天1小时1分钟", DateUtil.formatMinite(1501));
        assertEquals("1.50MB", DigitalUtils.formatTraffic(1572864));
        assertEquals("MB", DigitalUtils.formatTrafficUnit(1572864));
        assertEquals("abc123", DigitalUtils.splitNumAndWord("流量abc123包"));
        for (int i = 0; i < 50; i++) {
            int n = NumberUtils.initRandomIn10();
            assertTrue(n >= 1 && n <= 9);
        }
        assertEquals("0B", FlowDataManager.formatFlow("not a number"));
        assertEquals(2, IntegerUtils.REDBAG_RANDOM);
    }

    @Test
    public void expiredSessionLogsInAgainWithTheCachedAccount() throws Exception {
        StubServer server = StubServer.startDefault();
        try {
            server.addAccount("13300000009", "123456");
            AppCache.getInstance(app).saveLoginUserInfo(new UserEntity("", "", "13300000009", "old", "123456", 0));
            assertEquals(10001, relogin());
            assertFalse("old".equals(AppCache.getInstance(app).getLoginInfo().getToken()));

            AppCache.getInstance(app).saveLoginUserInfo(new UserEntity("", "", "13300000009", "old", "wrong", 0));
            assertEquals(10000, relogin());
        } finally {
            server.stop();
        }
    }

    @Test
    public void reloginMadeBeforeTheLoginSendsTheAccountCachedSince() throws Exception {
        StubServer server = StubServer.startDefault();
        try {
            server.addAccount("13300000009", "123456");
            LoginOutTimeUtil util = new LoginOutTimeUtil(app); // nobody logged in yet
            AppCache.getInstance(app).saveLoginUserInfo(new UserEntity("", "", "13300000009", "old", "123456", 0));
            AtomicReference<Integer> what = new AtomicReference<Integer>();
            util.login(recorder(what));
            assertEquals(10001, waitFor(what));
        } finally {
            server.stop();
        }
    }

    @Test
    public void openingAnInstalledAppWithoutALauncherPageStartsNothing() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.telecom.video";
        shadowOf(app.getPackageManager()).installPackage(pi);
        SDKTools.openApp(app, "com.telecom.video");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private int relogin() {
        AtomicReference<Integer> what = new AtomicReference<Integer>();
        new LoginOutTimeUtil(app).login(recorder(what));
        return waitFor(what);
    }

    @Test
    public void orderAsksForAnSmsCodeOnceAndRefusesAnEmptyOne() throws Exception {
        StubServer server = StubServer.startDefault();
        try {
            server.addAccount("13300000008", "123456");
            ServerSession.login(server, "13300000008", "123456");
            UserManager.getInstance(app).setCurrentUser(AppCache.getInstance(app).getLoginInfo());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AtomicReference<Integer> what = new AtomicReference<Integer>();
            AtomicReference<Object> text = new AtomicReference<Object>();
            Handler handler = recorder(what, text);
            VerificationOrderUtil verification = new VerificationOrderUtil(activity, handler, activity);

            verification.verify("7", 1);
            assertEquals(20000, waitFor(what));
            GoodsEntity goods = new GoodsEntity();
            goods.setId(7L);
            new VerificationOrderDialog(activity, activity).show(String.valueOf(text.get()), handler, goods);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            what.set(null);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("请输入验证码", ServerSession.lastToast());
            assertTrue(dialog.isShowing());

            ((EditText) shadowOf(dialog).getView()).setText(server.smsCode("13300000008"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(20002, waitFor(what));
            assertFalse(dialog.isShowing());

            what.set(null);
            verification.verify("7", 1);
            assertEquals(20001, waitFor(what));
        } finally {
            server.stop();
        }
    }

    @Test
    public void redBagContactsKeepTheRuleNumbersAndNameTheServerRows() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        List<RedbagContactsEntity> contacts = ContactQuery.create(app, ConstantsUtil.TELECOM_REGULAR).getPhoneContacts();
        assertEquals(1, contacts.size());
        assertEquals("18912345678", contacts.get(0).getAccNbr());
        assertEquals("张三", contacts.get(0).getName());

        // The red-bag list: the server's row is named after the contact, the telecom contacts are added,
        // then the starred contacts not in the list yet (李四).
        RedbagMainListEntity row = new RedbagMainListEntity();
        row.setAccNbr("18912345678");
        List<RedbagMainListEntity> rows = new ArrayList<RedbagMainListEntity>();
        rows.add(row);
        List<RedbagMainListEntity> matched = ContactQuery.matchContacts(app, rows);
        assertEquals("张三", row.getName());
        assertEquals(1, matched.size());
        assertEquals("18912345678", matched.get(0).getAccNbr());
        rows.addAll(matched);
        List<RedbagMainListEntity> starred = ContactQuery.matchPriority(app, rows);
        assertEquals(1, starred.size());
        assertEquals("李四", starred.get(0).getName());
    }

    /**
     * The phone's contacts: a telecom number written with a prefix and dashes, another operator's (starred),
     * an empty one.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean starredOnly = "starred=1".equals(selection);
            if (!starredOnly) {
                cursor.addRow(new Object[]{"张三", "+86 189-1234-5678"});
            }
            cursor.addRow(new Object[]{"李四", "13812345678"});
            if (!starredOnly) {
                cursor.addRow(new Object[]{"王五", ""});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void wifiPortalLogsInAndOutAndRefusesAnEmptyPassword() {
        AtomicReference<Integer> what = new AtomicReference<Integer>();
        AtomicReference<Object> text = new AtomicReference<Object>();
        new Login().userlogin("hw02000000", "", app, recorder(what, text));
        assertEquals(-1, waitFor(what));
        assertEquals("登录失败 账号或密码为空", text.get());

        what.set(null);
        new Login().userlogin("hw02000000", "pw1234", app, recorder(what, text));
        assertEquals(Login.LOGIN_SUC, waitFor(what));

        what.set(null);
        new LoginOut().UserLoginOut(app, recorder(what, text));
        assertEquals(LoginOut.LOGOUT_SUC, waitFor(what));
    }

    @Test
    public void wifiPortalUpdateOffersTheNewVersionAndShowsItsDownloadProgress() throws Exception {
        StubServer server = StubServer.startDefault();
        try {
            server.answerNext("/AndroidUpdate.xml", "\"<update><version>9</version><name>w.apk</name></update>\"");
            new Update(Robolectric.buildActivity(Activity.class).setup().get()).checkUpdate();
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("检测到新版本，立即更新吗？", shadowOf(notice).getMessage().toString());
            notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("正在更新", shadowOf(download).getTitle().toString());
            assertTrue(shadowOf(download).getView().findViewById(R.id.update_progress) instanceof ProgressBar);
        } finally {
            server.stop();
        }
    }

    private static Handler recorder(AtomicReference<Integer> what) {
        return recorder(what, new AtomicReference<Object>());
    }

    private static Handler recorder(final AtomicReference<Integer> what, final AtomicReference<Object> text) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                text.set(msg.obj);
                what.set(msg.what);
            }
        };
    }

    private static int waitFor(AtomicReference<Integer> what) {
        waitUntil(() -> what.get() != null);
        return what.get();
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
