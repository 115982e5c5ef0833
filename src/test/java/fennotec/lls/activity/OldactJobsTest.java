package fennotec.lls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import fennotec.lls.a.d.GoldDetailAdapter;
import fennotec.lls.activity.jay.person.ActMyOrderWeb;
import fennotec.lls.activity.tony.crash.CrashApplication;
import fennotec.lls.activity.tony.crash.CrashHandler;
import fennotec.lls.activity.w.gold.ActDialog;
import fennotec.lls.model.w.gold.GoldDetail;

/** Part oldact: jobs of the older version's screens that run without the server. */
@RunWith(RobolectricTestRunner.class)
public class OldactJobsTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void myOrderWebOpensThePageOfItsFlag() {
        ActMyOrderWeb aty = Robolectric.buildActivity(ActMyOrderWeb.class,
                intent(ActMyOrderWeb.class).putExtra("flag", "2")).setup().get();
        assertEquals("故障查询", ((TextView) aty.findViewById(R.id.tv_top_center)).getText().toString());
        WebView web = (WebView) aty.findViewById(R.id.act_myoder_web_id_copy_right);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("type=pro"));

        // no flag: a page without title and address
        aty = Robolectric.buildActivity(ActMyOrderWeb.class,
                intent(ActMyOrderWeb.class).putExtra("other", "x")).setup().get();
        assertEquals("无标题", ((TextView) aty.findViewById(R.id.tv_top_center)).getText().toString());
    }

    @Test
    public void goldDialogShowsTheMessageOnlyForSbAndCloses() {
        ActDialog aty = Robolectric.buildActivity(ActDialog.class,
                intent(ActDialog.class).putExtra("flag", "sb").putExtra("msg", "兑换成功")).setup().get();
        assertEquals("兑换成功", ((TextView) aty.findViewById(R.id.tv_msg)).getText().toString());
        aty.findViewById(R.id.btn_close).performClick();
        assertTrue(aty.isFinishing());

        ActDialog other = Robolectric.buildActivity(ActDialog.class,
                intent(ActDialog.class).putExtra("flag", "x").putExtra("msg", "兑换成功")).setup().get();
        assertTrue(!"兑换成功".equals(((TextView) other.findViewById(R.id.tv_msg)).getText().toString()));
    }

    @Test
    public void goldDetailRowsSignTheGoldByAction() {
        GoldDetail plus = new GoldDetail();
        plus.setActionType("PLUS");
        plus.setGoldNum("5");
        plus.setDescription("签到");
        GoldDetail minus = new GoldDetail();
        minus.setActionType("MINUS");
        minus.setGoldNum("3");
        GoldDetailAdapter adapter = new GoldDetailAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(plus, minus)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("+5金币", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_gold_detail_num)).getText().toString());
        assertEquals("签到", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_gold_detail_desc)).getText().toString());
        assertEquals("-3金币", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_gold_detail_num)).getText().toString());
    }

    @Test
    @Config(application = CrashApplication.class)
    public void crashApplicationLogsACrashAndHandsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final Throwable[] passed = new Throwable[1];
        Thread.UncaughtExceptionHandler before = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passed[0] = e;
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(before);
        try {
            CrashHandler.getInstance().init(app);
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passed[0]);
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            assertNotNull(logs);
            assertEquals(1, logs.length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
