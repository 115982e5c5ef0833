package fennotec.lls.ui.widget;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import fennotec.lls.activity.tony.dialog.DPopHome;
import fennotec.lls.model.tony.RedbagHomeEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagMessagesAty;
import fennotec.lls.ui.widget.vpagerindicator.LinePageIndicator;
import fennotec.lls.ui.widget.vpagerindicator.TabPageIndicator;
import fennotec.lls.util.LLSCache;

/** The page indicators and the pull-to-load list as screens use them: the app market's tab for each app
 * group, the home pop-up's line for each page, and the gold messages loaded a page at a time through
 * XListView's footer until the last page. */
@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorsAndListsTest {

    @Test
    public void tabsFollowTheGroupsAndATapOpensItsPage() throws Exception {
        StubServer server = new StubServer().start();
        try {
            AppMarketAty market = Robolectric.buildActivity(AppMarketAty.class,
                    new Intent(RuntimeEnvironment.getApplication(), AppMarketAty.class)).setup().get();
            TabPageIndicator tabs = (TabPageIndicator) market.findViewById(R.id.indicator);
            ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
            waitUntil(() -> strip.getChildCount() == 2);
            ViewPager pager = (ViewPager) market.findViewById(R.id.pager);
            assertEquals(pager.getAdapter().getPageTitle(1), ((TextView) strip.getChildAt(1)).getText());
            assertTrue(strip.getChildAt(0).isSelected());

            strip.getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, pager.getCurrentItem());
            assertTrue(strip.getChildAt(1).isSelected());
            assertFalse(strip.getChildAt(0).isSelected());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theLineIndicatorAndThePagerFollowEachOther() {
        ArrayList<RedbagHomeEntity> bags = new ArrayList<RedbagHomeEntity>();
        RedbagHomeEntity bag = new RedbagHomeEntity();
        bag.setName("小明");
        bag.setGoldNum("20");
        bag.setHeadPic("");
        bags.add(bag);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DPopHome.class)
                .putExtra("is100M", true).putExtra("newTime", true).putExtra("homeGoldPackage", bags);
        DPopHome pop = Robolectric.buildActivity(DPopHome.class, intent).setup().get();
        ViewPager pages = (ViewPager) pop.findViewById(R.id.contentPager);
        LinePageIndicator line = (LinePageIndicator) pop.findViewById(R.id.indicator_pop);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, line.getCurrentPage());

        pages.setCurrentItem(1);
        assertEquals(1, line.getCurrentPage());
        line.setCurrentItem(0);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void goldMessagesLoadAPageAtATimeUntilTheLast() throws Exception {
        StubServer server = new StubServer();
        Account me = server.addAccount("13300000001", "123456");
        Account friend = server.addAccount("13300000002", "654321");
        friend.goldCoins = 11;
        server.start();
        try {
            // eleven gifts: a page of ten and one more
            login(server, friend.accNbr, "654321");
            String token = LLSCache.getInstance().getCloudsessionID();
            for (int i = 0; i < 11; i++) {
                HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                        + "/api/lls/donateCoin?token=" + token + "&accNbr=" + me.accNbr + "&goldNum=1").openConnection();
                try (InputStream in = http.getInputStream()) {
                    in.readAllBytes();
                }
            }
            assertEquals(11, me.goldCoins);
            login(server, me.accNbr, "123456");

            RedbagMessagesAty messages = Robolectric.buildActivity(RedbagMessagesAty.class,
                    new Intent(RuntimeEnvironment.getApplication(), RedbagMessagesAty.class)).setup().get();
            ListView list = (ListView) messages.findViewById(R.id.lst_redbag_msg);
            waitUntil(() -> list.getAdapter() instanceof HeaderViewListAdapter && rows(list) == 10);
            View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            assertTrue(footer.hasOnClickListeners());

            footer.performClick();
            // the next page is asked for a second after the pull
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            waitUntil(() -> rows(list) == 11);
            assertFalse(footer.hasOnClickListeners());
        } finally {
            server.stop();
        }
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
