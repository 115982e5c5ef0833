package fennotec.lls.ui.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.LLSCache;

/** For screen tests against the server stand-in: a logged-in session, waiting for answers, the toast shown. */
public final class ServerSession {

    private ServerSession() {
    }

    /** Logs in as the app does (doUserLogin) and keeps the session where both request styles read it. */
    public static void login(StubServer server, String accNbr, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/lls-user-center/user/doUserLogin").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"head\":{},\"body\":{\"accNbr\":\"" + accNbr + "\",\"passWd\":\"" + password
                    + "\",\"loginType\":\"PWD\"}}").getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            text = scanner.useDelimiter("\\A").next();
        }
        String session = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("body")
                .get("cloudSessionID").getAsString();
        LLSCache.getInstance().putCloudsessionID(session);
        AppCache.getInstance(RuntimeEnvironment.getApplication())
                .saveLoginUserInfo(new UserEntity("", "", accNbr, session, password, 0));
    }

    /** Runs the main looper until done holds (15 s at most: the first request of a run loads the HTTP client). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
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
