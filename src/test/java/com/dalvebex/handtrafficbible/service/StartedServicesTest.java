package com.dalvebex.handtrafficbible.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.LoginActivity;
import com.dalvebex.handtrafficbible.activity.MainTabActivity;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.d.SaveBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;

/** The services StartServiceReceiver starts when the phone has booted, each doing its work. */
@RunWith(RobolectricTestRunner.class)
public class StartedServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Boots: the manifest's receivers get BOOT_COMPLETED; the started services by the class each resolves to. */
    private Map<String, Intent> boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Intent> started = new HashMap<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            started.put(info.serviceInfo.name, intent);
        }
        assertTrue(started.keySet().toString(), started.containsKey(DownIndexImageService.class.getName()));
        return started;
    }

    @Test
    public void mainServiceRunsTheLoginRequest() throws Exception {
        RequestTask.getTasks().clear();
        StubServer server = new StubServer();
        server.addAccount("13300000001", "abc123");
        server.start();
        try {
            Intent intent = boot().get(MainService.class.getName());
            Robolectric.buildService(MainService.class, intent).create().startCommand(0, 1);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.phone_edit)).setText("13300000001");
            ((EditText) login.findViewById(R.id.pwd_edit)).setText("abc123");
            login.findViewById(R.id.login_btn).performClick();
            ServerSession.waitUntil(login::isFinishing);
            assertEquals(MainTabActivity.class.getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void downIndexImageFetchesOnlyANewerImage() throws Exception {
        StubServer server = new StubServer().start();
        server.putIndexImage(5);
        // the check's fixed address reaches the server through the JVM proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            File saved = new File(app.getFilesDir(), SaveBitmap.getFileName("http://images.example/welcome.png"));
            runDownIndexImage();
            assertEquals("5", new com.dalvebex.handtrafficbible.d.AccountUtil(app).getImageCode());
            assertTrue(saved.length() > 0);
            // the stored code is the newest and the image is saved: nothing is fetched or written again
            assertTrue(saved.setLastModified(1000));
            runDownIndexImage();
            assertEquals(1000, saved.lastModified());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    private void runDownIndexImage() throws InterruptedException {
        Intent intent = boot().get(DownIndexImageService.class.getName());
        DownIndexImageService service = Robolectric.buildService(DownIndexImageService.class, intent)
                .create().startCommand(0, 1).get();
        service.thread.join(20000);
    }

    @Test
    public void trafficControlCountsMobileBytesAndEndsTheFirstRun() throws Exception {
        SharedPreferences traffic = app.getSharedPreferences("hand_traffic_control", 0);
        traffic.edit().putLong("last", 1000).commit();
        ShadowTrafficStats.setMobileRxBytes(5000);
        ShadowTrafficStats.setMobileTxBytes(1000);
        Intent intent = boot().get(TrafficControlService.class.getName());
        Robolectric.buildService(TrafficControlService.class, intent).create().startCommand(0, 1);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        ServerSession.waitUntil(() -> traffic.getLong(today, 0) == 5000);
        assertEquals(6000, traffic.getLong("last", 0));
        assertFalse(new com.dalvebex.handtrafficbible.d.AccountUtil(app).isFirst());
    }
}
