package fennotec.lls.ui.aty.selfservice;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import fennotec.lls.LLS;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.aty.GuidePageAty;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.aty.activity.EventCityAty;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.fgm.DevelopUserPageFragment;
import fennotec.lls.ui.fgm.EventListFragment;
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.ui.fgm.HPFragment;
import fennotec.lls.util.LLSCache;

/** The screens that the main page opens: through the home menu grid (MainPagePstr.menuGoto) my bill
 * (LLS-WDZD), the gold park (LLS-GBGY) and the menu editor (LLS-MORE); from the events tab the city picker;
 * the user tab's star level. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreensTest {

    private StubServer server;
    private Account me;
    private MainPageNewAty main;
    private ActivityController<MainPageNewAty> mainPage;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        HPFragment.getInstance().resetFragment();
        GoldMainNewFragment.getInstance().resetFragment();
        EventListFragment.getInstance().resetFragment();
        DevelopUserPageFragment.getInstance().resetFragment();
        LLS.isUserMenuChanged = false;
    }

    /** Logs in, opens the main page, taps the home menu at position and builds the screen it started. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openMenu(int position, Class<T> expected) throws Exception {
        login(server, me.accNbr, "123456");
        mainPage = Robolectric.buildActivity(MainPageNewAty.class).setup();
        main = mainPage.get();
        ShadowLooper.idleMainLooper();
        AbsListView grid = (AbsListView) HPFragment.getInstance().getView().findViewById(R.id.gv_home_actmenu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void myBillListsThisMonthsOrdersAndNoneBefore() throws Exception {
        me.orders.add(new Account.Order("4G套餐", new BigDecimal("39.00")));
        me.orders.add(new Account.Order("流量包", new BigDecimal("10.00")));
        NewBillAty bill = openMenu(0, NewBillAty.class);
        ExpandableListView groups = (ExpandableListView) bill.findViewById(R.id.elv_newbill);
        waitUntil(() -> groups.getExpandableListAdapter() != null);
        assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        assertEquals("49.00", ((TextView) group.findViewById(R.id.itv_newbill_g_cost)).getText().toString());

        bill.findViewById(R.id.tv_newbill_prev).performClick();
        TextView nodata = (TextView) bill.findViewById(R.id.tv_newbill_nodata);
        waitUntil(() -> nodata.getVisibility() == View.VISIBLE);
        assertEquals(bill.getString(R.string.new_bill_nodata), nodata.getText().toString());
        assertTrue(bill.findViewById(R.id.tv_newbill_next).isEnabled());
    }

    @Test
    public void theGoldParkPicksAFruitForItsGold() throws Exception {
        me.goldCoins = 10;
        me.gardenFruits.add(20);
        me.gardenFruits.add(15);
        GoldParkAty park = openMenu(1, GoldParkAty.class);
        LinearLayout fruits = (LinearLayout) park.findViewById(R.id.ll_gp_fruits);
        waitUntil(() -> fruits.getChildCount() == 2);
        fruits.getChildAt(0).performClick();
        waitUntil(() -> fruits.getChildCount() == 1);
        assertEquals(30, me.goldCoins);
        assertEquals("30", ((TextView) park.findViewById(R.id.tv_gp_goldnum)).getText().toString());
    }

    @Test
    public void theEventsTabsCityPickerChangesTheCity() throws Exception {
        me.cityCode = "023";
        login(server, me.accNbr, "123456");
        main = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        // switchFragment ignores taps less than 2 s apart
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.rbActivity).performClick();
        ShadowLooper.idleMainLooper();
        TextView city = (TextView) EventListFragment.getInstance().getView().findViewById(R.id.tv_eventlist_selectcity);
        waitUntil(() -> "重庆".equals(city.getText().toString()));
        city.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        EventCityAty picker = Robolectric.buildActivity(EventCityAty.class, next).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.lv_event_city);
        assertEquals(3, cities.getAdapter().getCount());
        cities.getAdapter().getView(2, null, cities).findViewById(R.id.itv_event_city).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(next, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("福州", city.getText().toString());
    }

    @Test
    public void theUserTabShowsTheStarLevelAndItsPrivileges() throws Exception {
        me.starLevel = 3;
        login(server, me.accNbr, "123456");
        main = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.rbUser).performClick();
        ShadowLooper.idleMainLooper();
        View page = DevelopUserPageFragment.getInstance().getView();
        TextView count = (TextView) page.findViewById(R.id.tv_user_page_vip_count);
        waitUntil(() -> "当前已享2项特权".equals(count.getText().toString()));
        assertEquals("三星用户", ((TextView) page.findViewById(R.id.tv_user_page_star_level)).getText().toString());
        assertEquals("三星会员", ((TextView) page.findViewById(R.id.tv_user_page_vip_star_level)).getText().toString());
        assertEquals(3, ((AbsListView) page.findViewById(R.id.gv_user_page_vip_func)).getAdapter().getCount());
    }

    @Test
    public void theMenuEditorSavesTheMenuAndTheHomePageShowsItOnReturn() throws Exception {
        EditMenuAty aty = openMenu(2, EditMenuAty.class);
        AbsListView mine = (AbsListView) aty.findViewById(R.id.gv_editmenu_mine);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        mine.performItemClick(null, 1, 1); // 金币公园 off the home page
        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        waitUntil(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        mainPage.pause().stop().restart().start().resume();
        AbsListView grid = (AbsListView) HPFragment.getInstance().getView().findViewById(R.id.gv_home_actmenu);
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("更多|", ScreenTests.textsOf(grid.getAdapter().getView(1, null, grid)));
    }

    @Test
    public void theMenuEditorSavesBeforeTheHomePageHasCachedAMenu() throws Exception {
        login(server, me.accNbr, "123456");
        LLSCache.getInstance().putAppUserMenu(""); // as on a first start
        EditMenuAty aty = Robolectric.buildActivity(EditMenuAty.class).setup().get();
        AbsListView mine = (AbsListView) aty.findViewById(R.id.gv_editmenu_mine);
        waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        mine.performItemClick(null, 1, 1);
        aty.onClick(aty.findViewById(R.id.tv_baseRght));
        waitUntil(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
    }

    @Test
    public void aRecreatedMenuEditorOpensNoGuide() throws Exception {
        login(server, me.accNbr, "123456");
        ActivityController<EditMenuAty> editor = Robolectric.buildActivity(EditMenuAty.class).setup();
        editor.recreate();
        for (Intent started; (started = shadowOf(editor.get()).getNextStartedActivity()) != null; ) {
            assertTrue(!GuidePageAty.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
