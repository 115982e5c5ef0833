package fennotec.lls.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fennotec.lls.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (mvn -Pstart test): does the host's part for the app. It opens the launcher
 * activity that the manifest names, lets the app run, and goes where the app goes: each screen that
 * the app starts is opened in turn. A screen that waits for the user gets the plain gestures a
 * person would make: the last page of a pager, the account typed into a login form, a tap on its
 * button. For each screen it prints the visible texts and saves a screenshot under target/screens.
 * The app's server is the stand-in in stubs/ (fennotec.lls.stubserver), started here with one account:
 * -Dstart.account and -Dstart.password, else 13300000001 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startDefault();
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(3000);
            show(n, activity, dir, "");
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = act(activity);
                if (intent != null) {
                    show(n, activity, dir, " (after the taps)");
                }
            }
        }
    }

    /** What a person would do on a screen that waits: page to the end, fill the form, tap. */
    private Intent act(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (ViewPager pager : find(root, ViewPager.class)) {
            for (int page = pager.getCurrentItem() + 1; pager.getAdapter() != null && page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                idle(1000);
            }
        }
        idle(1000);
        List<EditText> fields = find(root, EditText.class);
        if (fields.size() >= 2) {
            fields.get(0).setText(System.getProperty("start.account", "13300000001"));
            fields.get(1).setText(System.getProperty("start.password", "123456"));
        }
        for (Button button : find(root, Button.class)) {
            if (button.isShown() && button.isEnabled() && button.getText().length() > 0) {
                System.out.println("   tap: " + button.getText());
                button.performClick();
                idle(3000);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void show(int n, Activity activity, File dir, String after) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + after + ": " + activity.getClass().getName());
        for (TextView text : find(root, TextView.class)) {
            if (text.isShown() && text.getText().toString().trim().length() > 0) {
                System.out.println("   " + text.getText().toString().trim().replace('\n', ' '));
            }
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s%s.png", n, activity.getClass().getSimpleName(), after.isEmpty() ? "" : "-after"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
