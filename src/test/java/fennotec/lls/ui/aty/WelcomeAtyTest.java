package fennotec.lls.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.activity.LoginAty;
import fennotec.lls.util.AccountUtil;
import fennotec.lls.util.SDKTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAtyTest {

    private Intent next(ActivityController<WelcomeAty> controller, long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToTheGuideAfterTheWelcomeImage() {
        ActivityController<WelcomeAty> controller = Robolectric.buildActivity(WelcomeAty.class).setup();
        assertNull(next(controller, 1000));
        Intent intent = next(controller, 1500);
        assertEquals(GuidePageAty.class.getName(), intent.getComponent().getClassName());
    }

    /** Once the welcome has gone on to the guide and is destroyed, the app no longer takes it for its current screen. */
    @Test
    public void welcomeLeavesTheOpenScreensWhenDestroyed() {
        ActivityController<WelcomeAty> controller = Robolectric.buildActivity(WelcomeAty.class).setup();
        assertSame(controller.get(), AtyMgr.getAppManager().currentActivity());
        next(controller, 2500);
        controller.pause().stop().destroy();
        assertNotSame(controller.get(), AtyMgr.getAppManager().currentActivity());
    }

    @Test
    public void seenVersionWithoutLoginGoesToTheLoginPage() {
        ActivityController<WelcomeAty> controller = Robolectric.buildActivity(WelcomeAty.class).setup();
        new AccountUtil(controller.get()).saveVersion(SDKTools.getAPPOutSideVersion(controller.get()));
        Intent intent = next(controller, 2500);
        assertEquals(LoginAty.class.getName(), intent.getComponent().getClassName());
    }
}
