package fennotec.lls.ui.fgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.aty.WelcomeAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main page's tabs as MainPageNewAty hosts them: home, gold, events and the user page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsFgmTest {

    @After
    public void dropSingletons() {
        HPFragment.getInstance().resetFragment();
        GoldMainNewFragment.getInstance().resetFragment();
        EventListFragment.getInstance().resetFragment();
        DevelopUserPageFragment.getInstance().resetFragment();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheDefaultCardsAndItsMessageIconOpensMyMessages() {
        MainPageNewAty aty = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        ShadowLooper.idleMainLooper();
        View home = HPFragment.getInstance().getView();
        ViewPager cards = (ViewPager) home.findViewById(R.id.vp_mpn);
        assertEquals(3, cards.getAdapter().getCount());
        View fare = ((FragmentStatePagerAdapter) cards.getAdapter()).getItem(0).getView();
        assertEquals("话费余额(元)", text(fare, R.id.tv_left_fare_name));

        home.findViewById(R.id.iv_mpn_msg).performClick();
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals("fennotec.lls.ui.aty.selfservice.MyMsgAty", next.getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainPageNewAty aty = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        int[] tabs = {R.id.rbCoin, R.id.rbActivity, R.id.rbUser};
        for (int tab : tabs) {
            // switchFragment ignores taps less than 2 s apart
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            aty.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(GoldMainNewFragment.getInstance().isAdded());
        assertTrue(EventListFragment.getInstance().isAdded());
        assertTrue(DevelopUserPageFragment.getInstance().isVisible());
        assertTrue(HPFragment.getInstance().isHidden());
        assertEquals("未登录", text(DevelopUserPageFragment.getInstance().getView(), R.id.tv_user_page_name));
    }

    @Test
    public void aRecreatedMainPageStaysWithOneHomePageThatAnotherTabHides() {
        ActivityController<MainPageNewAty> page = Robolectric.buildActivity(MainPageNewAty.class).setup();
        ShadowLooper.idleMainLooper();
        page.recreate();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        for (Intent started; (started = shadowOf(page.get()).getNextStartedActivity()) != null; ) {
            assertTrue(!WelcomeAty.class.getName().equals(started.getComponent().getClassName()));
        }
        int homes = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HPFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
        page.get().findViewById(R.id.rbCoin).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof HPFragment) || fragment.isHidden());
        }
    }
}
