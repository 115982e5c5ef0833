package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.guide.FirstGuideAty;
import fennotec.lls.util.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageGuideTest {

    @Test
    public void theFirstGuideIsMarkedSeenAndReturnsToTheMainPage() {
        FirstGuideAty aty = Robolectric.buildActivity(FirstGuideAty.class).setup().get();
        aty.findViewById(R.id.btn_main_guide).performClick();
        assertTrue(AppCache.getInstance(aty).getGuide1());
        assertEquals(100, shadowOf((Activity) aty).getResultCode());
        assertTrue(aty.isFinishing());
    }
}
