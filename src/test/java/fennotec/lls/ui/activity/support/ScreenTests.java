package fennotec.lls.ui.activity.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;

/** Helpers of the screens' tests: waiting for the server stand-in's answers, the app's toasts, a logged-in user. */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("not in time", condition.getAsBoolean());
    }

    /** Taps a view through the base screens' click filter, which drops a tap within a second of the last. */
    public static void tap(View view) {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view under root whose text is the given one (a dialog's button). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        tap(view);
    }

    /** The texts of a view and its children, joined. */
    public static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's last toast (NDOToast's view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tips_msg);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Logs in as LoginAty does (ServerSession.login) and returns the session token. */
    public static String logIn(String accNbr, String password) {
        try {
            ServerSession.login(null, accNbr, password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return AppCache.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
    }
}
