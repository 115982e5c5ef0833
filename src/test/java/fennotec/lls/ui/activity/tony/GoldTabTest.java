package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.gold.league.FirstEntryPanGold;
import fennotec.lls.ui.activity.support.ScreenTests;

/** The main page's gold tab, opened by its tab: the account's gold, its tribe, the hot apps and the sign-in dot. */
@RunWith(RobolectricTestRunner.class)
public class GoldTabTest {

    private StubServer server;
    private Account me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        startOnPort80(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainPageAty aty;

    /** Logs in, opens the main page and taps the gold tab: the tab's view. */
    private View openGoldTab() throws Exception {
        login(server, me.accNbr, "123456");
        aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
        ScreenTests.tap(aty.findViewById(R.id.rbCoin));
        waitUntil(() -> goldTab() != null && goldTab().getView() != null);
        return goldTab().getView();
    }

    private Fragment goldTab() {
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoldMainFragment) {
                return f;
            }
        }
        return null;
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void theGoldTabShowsTheAccountsGoldTribeHotAppsAndSignInDot() throws Exception {
        me.goldCoins = 120;
        me.goldLog.add(new String[] {"PLUS", "每日签到", "150", "2026-12-01 08:00"});
        me.goldLog.add(new String[] {"MINUS", "兑换流量", "30", "2026-12-02 08:00"});
        me.tribeId = "T1";
        View tab = openGoldTab();

        waitUntil(() -> "120".equals(text(tab, R.id.tv_goldtotal_num)));
        assertEquals("150", text(tab, R.id.tv_receivegold_num));
        assertEquals("30", text(tab, R.id.tv_golduse_num));
        waitUntil(() -> tab.findViewById(R.id.tv_redDot).getVisibility() == View.VISIBLE);
        waitUntil(() -> "流量部落".equals(text(tab, R.id.tv_goldmain_tribename)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_goldshow).getVisibility());

        ListView apps = (ListView) tab.findViewById(R.id.gp_lv);
        waitUntil(() -> apps.getAdapter() != null);
        assertEquals(3, apps.getAdapter().getCount());
        assertEquals("流量助手", text(apps.getAdapter().getView(0, null, apps), R.id.tv_goodsName));
    }

    @Test
    public void aSignedInAccountOutsideATribeSeesNoDotNoTribeAndIsSentToJoinOne() throws Exception {
        me.signedInToday = true;
        me.tribeNickname = "淘金客000001"; // registered in the gold league
        View tab = openGoldTab();

        waitUntil(() -> tab.findViewById(R.id.tv_redDot).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_goldshow).getVisibility());
        while (shadowOf(aty).getNextStartedActivity() != null) {
            // the tab's guide, opened on its first tap
        }
        ScreenTests.tap(tab.findViewById(R.id.tv_go_gold));
        waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent join = shadowOf(aty).getNextStartedActivity();
        assertEquals(FirstEntryPanGold.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getBooleanExtra("isJoin", false));
    }
}
