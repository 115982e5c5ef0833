package fennotec.lls.ui.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.bean.base.RetCustomerLogin;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.ThreeDESUtil;

/** For screen tests against the server stand-in: a logged-in session, waiting for answers, the toast shown. */
public final class ServerSession {

    private ServerSession() {
    }

    /**
     * Sends every request of this JVM to this server, whatever port it got: the app's OkHttp requests name
     * port 80 of their host, which another test JVM's server may hold while this one runs.
     */
    public static void routeAppTo(StubServer server) {
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", server.port())));
    }

    /**
     * Starts the server on port 80, waiting (2 minutes at most) while another test JVM holds it, and routes
     * the app to it: the older requests (HttpTaskManager's client) go to port 80 of their host whatever is set.
     */
    public static void startOnPort80(StubServer server) throws Exception {
        String url = InterfaceConfig.POST_URL;
        long end = System.currentTimeMillis() + 120000;
        server.start();
        while (server.port() != 80 && System.currentTimeMillis() < end) {
            server.stop();
            InterfaceConfig.POST_URL = url;
            Thread.sleep(100);
            server.start();
        }
        routeAppTo(server);
    }

    /**
     * Logs in as LoginAty does: its request (/lls/newCustomerLogin, to the server on port 80), then the user it saves
     * (AppCache.saveLoginUserInfo), which keeps the session where both request styles read it.
     */
    public static void login(StubServer server, String accNbr, String password) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginType", "AM");
        map.put("accNbr", ThreeDESUtil.encryptAndroidRequest(accNbr));
        map.put("password", ThreeDESUtil.encryptAndroidRequest(password));
        map.put("iosAndroid", "ANDROID");
        AtomicReference<String> answer = new AtomicReference<String>();
        OkHttpTaskManager.addTask("/lls/newCustomerLogin", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String result) {
                answer.set(result);
            }

            @Override
            public void taskResultFail(int what, String result) {
                answer.set("{}");
            }
        });
        waitUntil(() -> answer.get() != null);
        RetCustomerLogin login = new Gson().fromJson(answer.get(), RetCustomerLogin.class);
        assertNotNull("not logged in: " + answer.get(), login.getToken());
        AppCache.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(new UserEntity(accNbr,
                login.getCityCode().getInternalCode(), accNbr, login.getToken(), password, 4));
    }

    /**
     * What a browser gets from one of the server's page addresses (its host name goes to this server's port):
     * GET, or POST of the form fields when given.
     */
    public static String browse(StubServer server, String address, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(address.replaceFirst("//[^/]+",
                "//127.0.0.1:" + server.port())).openConnection();
        if (form != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until done holds (15 s at most: the first request of a run loads the HTTP client). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Touches a shown view at its centre as a finger does (down, then up), through its window's root view; waits
     * first past the base screens' click filter, which drops a tap within a second of the last.
     */
    public static void touchAtCentre(View view) throws InterruptedException {
        assertTrue("not shown or of no size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Thread.sleep(1001);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast: NDOToast's own view, or a plain one. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View tips = toast.getView() == null ? null : toast.getView().findViewById(R.id.tips_msg);
        return tips instanceof TextView ? ((TextView) tips).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
