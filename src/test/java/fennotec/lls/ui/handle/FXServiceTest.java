package fennotec.lls.ui.handle;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The floating window: a button that follows the finger and answers a tap. */
@RunWith(RobolectricTestRunner.class)
public class FXServiceTest {

    @Test
    public void floatingButtonFollowsTheFingerAndAnswersATap() {
        ServiceController<FXService> controller = Robolectric.buildService(FXService.class).create();
        FXService service = controller.get();
        assertNotNull(service.mFloatLayout.getParent());   // added to the window manager

        long now = SystemClock.uptimeMillis();
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 400, 0);
        service.mFloatView.dispatchTouchEvent(move);
        assertEquals(300 - service.mFloatView.getMeasuredWidth() / 2, service.wmParams.x);
        assertEquals(400 - service.mFloatView.getMeasuredHeight() / 2 - 25, service.wmParams.y);

        service.mFloatView.performClick();
        assertEquals("onClick", ShadowToast.getTextOfLatestToast());

        controller.destroy();
        assertNull(service.mFloatLayout.getParent());
    }
}
