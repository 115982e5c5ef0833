package fennotec.lls.ui.aty.goldcenter;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.fennotec.androidsdk.network.TaskHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.activity.gold.ExchangeRecordAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.aty.MainPageNewAty;
import fennotec.lls.ui.aty.sociality.UNMyFriendsAty;
import fennotec.lls.ui.aty.sociality.UNPraisedMeAty;
import fennotec.lls.ui.aty.sociality.UNSeeOthersAty;
import fennotec.lls.ui.fgm.DevelopUserPageFragment;
import fennotec.lls.ui.fgm.EventListFragment;
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.ui.fgm.HPFragment;

/** The screens that the main page's gold tab (GoldMainNewFragment) opens, as it opens them: my gold (and the
 * exchange records of what it bought),
 * the pet shop, who praised me, my friends and from there a friend's page and garden. */
@RunWith(RobolectricTestRunner.class)
public class GoldTabScreensTest {

    private StubServer server;
    private Account me;
    private Account other;
    private MainPageNewAty main;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        other = server.addAccount("13300000002", "654321");
        other.name = "小明";
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        HPFragment.getInstance().resetFragment();
        GoldMainNewFragment.getInstance().resetFragment();
        EventListFragment.getInstance().resetFragment();
        DevelopUserPageFragment.getInstance().resetFragment();
    }

    /** Logs in, opens the main page on its gold tab and waits for the garden to load. */
    private View goldTab() throws Exception {
        login(server, me.accNbr, "123456");
        return openGoldTab();
    }

    /** Opens the main page on its gold tab and waits for the garden to load. */
    private View openGoldTab() throws Exception {
        main = Robolectric.buildActivity(MainPageNewAty.class).setup().get();
        // switchFragment ignores taps less than 2 s apart
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.rbCoin).performClick();
        ShadowLooper.idleMainLooper();
        View tab = GoldMainNewFragment.getInstance().getView();
        TextView total = (TextView) tab.findViewById(R.id.tv_gmainnew_goldtotal);
        waitUntil(() -> String.valueOf(me.goldCoins).equals(total.getText().toString()));
        return tab;
    }

    /** Clicks a view and builds the activity that the click started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View view, Class<T> expected) {
        view.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A restarted server knows no session: the garden's 403 logs in again with the stored account and shows the garden. */
    @Test
    public void theGardenRenewsAnExpiredSessionWithTheStoredAccount() throws Exception {
        login(server, me.accNbr, "123456");
        server.stop();
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        me.goldCoins = 777;
        server.start();
        openGoldTab(); // waits for the new server's gold
    }

    @Test
    public void myGoldBuysAFlowPackUntilItIsShort() throws Exception {
        me.goldCoins = 500;
        me.flowTotalMb = 1024;
        View tab = goldTab();
        MyGoldAty aty = open(main, tab.findViewById(R.id.rl_gmainnew_coinnum), MyGoldAty.class);
        LinearLayout goods = (LinearLayout) aty.findViewById(R.id.ll_mygold_goods);
        TextView total = (TextView) aty.findViewById(R.id.tv_mygold_total);
        waitUntil(() -> goods.getChildCount() == 2 && "500".equals(total.getText().toString()));

        goods.getChildAt(0).performClick();
        waitUntil(() -> "200".equals(total.getText().toString()));
        assertEquals(1054, me.flowTotalMb);
        assertEquals(200, shadowOf(aty).getResultCode());

        // 800 gold for the next pack: refused on the screen, nothing sent
        goods.getChildAt(1).performClick();
        assertEquals("金币不足", lastToast());
        assertEquals(200, me.goldCoins);

        // the gold exchange records list the pack bought
        ExchangeRecordAty records = Robolectric.buildActivity(ExchangeRecordAty.class,
                new Intent(aty, ExchangeRecordAty.class)).setup().get();
        TextView sums = (TextView) records.findViewById(R.id.tv_PlusTotal);
        waitUntil(() -> "共获得0金币，支出300金币".equals(sums.getText().toString()));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_goldList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(ScreenTests.textsOf(row.itemView).contains("兑换30M国内流量"));
    }

    @Test
    public void thePetShopSellsAPetThatThenGuardsTheGarden() throws Exception {
        me.goldCoins = 500;
        View tab = goldTab();
        GPMarketAty shop = open(main, tab.findViewById(R.id.dtv_gmainnew_shop), GPMarketAty.class);
        ListView pets = (ListView) shop.findViewById(R.id.lv_gp_market);
        TextView name = (TextView) shop.findViewById(R.id.tv_gp_market_name);
        TextView action = (TextView) shop.findViewById(R.id.tv_gp_market_do);
        waitUntil(() -> pets.getAdapter().getCount() == 2 && "旺财".equals(name.getText().toString()));
        assertEquals("购买", action.getText().toString());

        action.performClick();
        waitUntil(() -> "出战".equals(action.getText().toString()));
        assertEquals(200, me.goldCoins);
        assertEquals(100, shadowOf(shop).getResultCode());
        action.performClick();
        waitUntil(() -> "守护中".equals(action.getText().toString()));
        assertTrue(!action.isEnabled());

        // the second pet costs 800: the server refuses and nothing is spent
        shadowOf(pets).performItemClick(1);
        assertEquals("招财猫", name.getText().toString());
        action.performClick();
        waitUntil(() -> "金币不足".equals(lastToast()));
        assertEquals(200, me.goldCoins);
    }

    @Test
    public void tappingAGardenWithoutAPetKeepsItsNoPetImage() throws Exception {
        View tab = goldTab();
        tab.findViewById(R.id.iv_gmainnew_pet).performClick();
        assertTrue(tab.findViewById(R.id.iv_gmainnew_nopet).isShown());
    }

    @Test
    public void praisedMeListsWhoPraisedButNotTwice() throws Exception {
        login(server, other.accNbr, "654321");
        assertEquals(0, praise(me.accNbr));
        assertEquals(1, praise(me.accNbr));

        View tab = goldTab();
        TextView praised = (TextView) tab.findViewById(R.id.tv_gmainnew_praise);
        waitUntil(() -> "1".equals(praised.getText().toString()));
        UNPraisedMeAty aty = open(main, tab.findViewById(R.id.ll_gmainnew_praise), UNPraisedMeAty.class);
        LinearLayout list = (LinearLayout) aty.findViewById(R.id.ll_praised_list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("小明", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, aty.findViewById(R.id.tv_praised_nodata).getVisibility());
    }

    /** Praises a user as the logged-in account does, and gives the answer's code. */
    private static int praise(String userId) throws Exception {
        AtomicReference<String> answer = new AtomicReference<String>();
        SocialityTasks.getInstance().doPraise(userId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                answer.set(result);
            }

            @Override
            public void taskResultFail(int code, String result) {
                answer.set(result);
            }
        });
        waitUntil(() -> answer.get() != null);
        return com.google.gson.JsonParser.parseString(answer.get()).getAsJsonObject()
                .getAsJsonObject("head").get("respCode").getAsInt();
    }

    @Test
    public void aFriendsPageAndGardenOpenFromMyFriends() throws Exception {
        me.friends.add(other.accNbr);
        other.friends.add(me.accNbr);
        other.gardenFruits.add(50);
        me.friendApplications.add("13300000003");
        View tab = goldTab();
        // the head counts the friends, and a dot tells of the request waiting
        TextView count = (TextView) tab.findViewById(R.id.tv_gmainnew_goodf);
        waitUntil(() -> "1".equals(count.getText().toString()));
        waitUntil(() -> tab.findViewById(R.id.view_gmainnew_dot).getVisibility() == View.VISIBLE);
        UNMyFriendsAty friends = open(main, tab.findViewById(R.id.ll_gmainnew_goodf), UNMyFriendsAty.class);
        ListView list = (ListView) friends.findViewById(R.id.lv_my_friends);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小明", ((TextView) row.findViewById(R.id.tv_my_friend_name)).getText().toString());

        UNSeeOthersAty page = open(friends, row.findViewById(R.id.iv_my_friend_head), UNSeeOthersAty.class);
        TextView nickname = (TextView) page.findViewById(R.id.tv_seeothers_nickname);
        waitUntil(() -> "小明".equals(nickname.getText().toString()));

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(friends).getNextStartedActivity();
        GoldParkAty park = Robolectric.buildActivity(GoldParkAty.class, next).setup().get();
        LinearLayout fruits = (LinearLayout) park.findViewById(R.id.ll_gp_fruits);
        waitUntil(() -> fruits.getChildCount() == 1);
        fruits.getChildAt(0).performClick();
        waitUntil(() -> fruits.getChildCount() == 0);
        assertEquals(50, me.goldCoins);
    }
}
