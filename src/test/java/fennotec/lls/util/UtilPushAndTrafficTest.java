package fennotec.lls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fennotec.lls.AtyMgr;

import fennotec.lls.LLS;
import fennotec.lls.activity.tony.redbag.ActRedbag;
import fennotec.lls.activity.w.FlowCheck.ActLocalAppFlowRanking;
import fennotec.lls.db.MsgDBHelper;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.receiver.MyPushMessageReceiver;
import fennotec.lls.service.JPushReceiver;
import fennotec.lls.service.base.FileDownloadService;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.aty.WelcomeAty;
import fennotec.lls.ui.support.ServerSession;

/** The push receivers, the shutdown receiver and the local apps' traffic scan, as the system and the app drive them. */
@RunWith(RobolectricTestRunner.class)
public class UtilPushAndTrafficTest {

    private static final String NUMBER = "13300000021";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshCache() {
        LLSCache.llsCache = null; // the cache of an earlier test's application
    }

    @Test
    public void baiduPushMessageNotifiesAndOpensItsScreenUnlessMessagesAreOff() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String content = "{\"title\":\"红包到账\",\"contentText\":\"好友送您一个红包\",\"actionType\":10009}";
        String message = "{\"custom_content\":{\"content\":" + org.json.JSONObject.quote(content) + "}}";

        UserManager.getInstance(app).setPushEnabled(false);
        new MyPushMessageReceiver().onMessage(app, message, null);
        assertEquals(0, shadowOf(nm).size());

        UserManager.getInstance(app).setPushEnabled(true);
        new MyPushMessageReceiver().onMessage(app, "{\"custom_content\":{}}", null); // no content: dropped
        assertEquals(0, shadowOf(nm).size());
        new MyPushMessageReceiver().onMessage(app, message, null);
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("红包到账", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActRedbag.class.getName(), opens.getComponent().getClassName());
        assertEquals(2, opens.getIntExtra("intentFlag", 0));
        boolean told = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= "com.dalvebex.handtrafficbible.broad_msg_action".equals(sent.getAction())
                    && sent.getBooleanExtra("msg", false);
        }
        assertTrue(told);
    }

    @Test
    public void baiduPushBindSendsTheNewIdsToTheServer() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount(NUMBER, "123456");
        server.start();
        try {
            ServerSession.login(server, NUMBER, "123456");
            UserManager.getInstance(app).saveUser(AppCache.getInstance(app).getLoginInfo());
            MyPushMessageReceiver receiver = new MyPushMessageReceiver();

            receiver.onBind(app, 30607, null, null, null, "r0"); // the bind failed: nothing is kept
            assertFalse(PushBindPrefs.isBound(app));

            receiver.onBind(app, 0, "app1", "u100", "c200", "r1");
            assertTrue(PushBindPrefs.isBound(app));
            ServerSession.waitUntil(() -> "c200".equals(account.pushChannelId));
            assertEquals("u100", account.pushUserId);
            assertEquals("u100", Utils.getBindMsg(app).get("userId"));

            receiver.onUnbind(app, 0, "r2");
            assertFalse(PushBindPrefs.isBound(app));
        } finally {
            server.stop();
        }
    }

    @Test
    public void jpushNotificationIsKeptUnreadAndOpeningItRestartsTheAppAndMarksItRead() {
        LLS.stateCount = 0; // the app is not running
        String params = "{\"id\":\"m1\",\"interfaceName\":\"流量提醒\",\"menuCode\":\"LLS-LLCX\",\"pushType\":\"1\","
                + "\"pushUrl\":\"\",\"visitCode\":\"V1\",\"content\":\"本月流量已用80%\",\"time\":1700000000000,"
                + "\"imageUrl\":\"\",\"jumpType\":\"DETAIL\",\"pushTime\":\"2026-12-12 08:00\"}";
        String extra = "{\"params\":" + org.json.JSONObject.quote(params) + "}";

        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "{\"params\":" + org.json.JSONObject.quote("{\"id\":\"m0\"}") + "}")); // fields missing: not kept
        ShadowLooper.idleMainLooper();
        assertEquals(0, MsgDBHelper.getInstance().getNoReadMsgCount());

        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", extra));
        ShadowLooper.idleMainLooper();
        assertEquals(1, MsgDBHelper.getInstance().getNoReadMsgCount());

        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", extra));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeAty.class.getName(), started.getComponent().getClassName());
        assertEquals(extra, started.getBundleExtra(JPushReceiver.NOTIFICATION_PARAM).getString("json"));
        assertEquals(0, MsgDBHelper.getInstance().getNoReadMsgCount());
    }

    @Test
    public void openingADialPushWhileTheAppRunsOpensTheDialer() {
        LLS.stateCount = 1; // the app is running
        LLSCache.getInstance().putAppUserAccnbr(NUMBER);
        String params = "{\"id\":\"m2\",\"interfaceName\":\"客服热线\",\"menuCode\":\"\",\"pushType\":\"6\","
                + "\"pushUrl\":\"\",\"visitCode\":\"V2\",\"content\":\"拨打客服\",\"time\":1700000000000,"
                + "\"imageUrl\":\"\",\"jumpType\":\"ACTIVITY\",\"pushTime\":\"2026-12-12 08:00\"}";
        try {
            app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"params\":" + org.json.JSONObject.quote(params) + "}"));
            ShadowLooper.idleMainLooper();
        } finally {
            LLS.stateCount = 0;
        }
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
    }

    private Intent jpush(String action, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        return intent;
    }

    @Test
    public void timeTickPostsTheBillReminderInItsMinuteForALoggedInUser() throws Exception {
        StubServer server = new StubServer();
        server.addAccount(NUMBER, "123456");
        server.start();
        try {
            ServerSession.login(server, NUMBER, "123456");
        } finally {
            server.stop();
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LLSCache cache = LLSCache.getInstance();
        cache.savePushZDCX(true);
        cache.saveWDZDLocalPushTime("yyyy-MM-dd HH:mm"); // the reminder's minute is now
        fennotec.lls.service.LocalPushTest.appInBackground(app); // the tick comes while no screen of the app shows
        new fennotec.lls.service.TimeTickReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(0, shadowOf(nm).size());

        new fennotec.lls.service.TimeTickReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("我的账单", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(fennotec.lls.ui.aty.selfservice.NewBillAty.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void shutdownBroadcastReachesTheShutdownReceiver() {
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("ShutDownReceiver").size());
    }

    @Test
    public void appTrafficRankingListsEachInstalledAppOnceOverTwoScans() throws Exception {
        install("com.example.map", "地图", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM);
        install("com.example.video", "视频", 0);
        install("com.example.settings", "系统设置", ApplicationInfo.FLAG_SYSTEM); // a plain system app: skipped

        List<String> first = rankedNames();
        assertTrue(first.contains("地图"));
        assertTrue(first.contains("视频"));
        assertFalse(first.contains("系统设置"));
        assertEquals(first.size(), rankedNames().size()); // the second scan updates the rows
    }

    @Test
    public void mainScreenReportsTheNewlyInstalledAppsToTheServer() throws Exception {
        install("com.example.map", "地图", 0);
        StubServer server = new StubServer();
        Account account = server.addAccount(NUMBER, "123456");
        server.start();
        try {
            ServerSession.login(server, NUMBER, "123456");
            UserManager.getInstance(app).saveUser(AppCache.getInstance(app).getLoginInfo());
            Robolectric.buildActivity(fennotec.lls.activity.ActMain.class).setup();
            ServerSession.waitUntil(() -> !account.reportedApps.isEmpty());
            assertTrue(account.reportedApps.contains("地图 2.1"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void fileDownloadSavesTheAppEarnsItsGoldAfterLoggingInAgainAndOffersToInstall() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/A1.apk", exchange -> {
            byte[] body = "APP-BYTES".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        StubServer server = new StubServer();
        Account account = server.addAccount(NUMBER, "123456");
        server.start();
        try {
            // the session has timed out: the gold is refused (90000) until the service logs in again
            AppCache.getInstance(app).saveLoginUserInfo(new UserEntity("", "", NUMBER, "expired", "123456", 0));
            AtyMgr.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
            File saved = new File(PathManager.APP_FILES_DIR + "流量助手.apk");
            saved.delete();
            Intent intent = new Intent(app, FileDownloadService.class);
            intent.putExtra("appId", "A1");
            intent.putExtra("appName", "流量助手");
            intent.putExtra("appUrl", "http://localhost:" + http.getAddress().getPort() + "/A1.apk");
            Robolectric.buildService(FileDownloadService.class, intent).create().startCommand(0, 1);

            ServerSession.waitUntil(() -> saved.length() == 9);
            ServerSession.waitUntil(() -> { // the finish message comes a second late, then the gold and the dialog
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return account.goldCoins == 10;
            });
            assertEquals("[流量助手.apk]已下载完成，是否立即安装？",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString());
        } finally {
            server.stop();
            http.stop(0);
        }
    }

    private List<String> rankedNames() throws Exception {
        ActLocalAppFlowRanking aty = Robolectric.buildActivity(ActLocalAppFlowRanking.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.traffic_app_rank);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.tv_app_manager_name)).getText().toString());
        }
        return names;
    }

    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
