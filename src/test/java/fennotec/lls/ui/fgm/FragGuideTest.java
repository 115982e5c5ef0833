package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.GuidePageAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The guide pages as the guide screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class FragGuideTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guidePagesShowTheirTitlesAndTheLastOneTheEnterButton() {
        GuidePageAty aty = Robolectric.buildActivity(GuidePageAty.class).setup().get();
        View first = FragGuideFirst.getInstance().getView();
        assertEquals("新人有大礼", text(first, R.id.f_guidenew_1_1));
        assertEquals("首次登录即送500M流量", text(first, R.id.f_guidenew_1_2));

        ViewPager pager = (ViewPager) aty.findViewById(R.id.vp_guide);
        // page by page, as a swipe goes: each page is attached before it becomes the shown one
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        View fourth = FragGuideFourth.getInstance().getView();
        assertEquals("挣钱挣到爽", text(fourth, R.id.f_guidenew_4_1));
        assertTrue(aty.findViewById(R.id.btn_guide_enter).getVisibility() == View.VISIBLE);
    }
}
