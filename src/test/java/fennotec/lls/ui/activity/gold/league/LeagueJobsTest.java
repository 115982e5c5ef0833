package fennotec.lls.ui.activity.gold.league;

import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.gold.ExitTribeDialog;
import fennotec.lls.ui.activity.gold.LLSPromptDialog;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;

/**
 * The gold league through the server stand-in, from my league (GlMyLeagueAty, as the gold tab opens it
 * for a member): the league's info and members, its coffers and treasure box, leaving the tribe, donating,
 * grabbing a lazy member's gold and seeing who they are; registering on the first entry and joining a tribe from the list (FirstEntryPanGold),
 * whose 主富部落 opens the coffers of the tribe it shows and whose 关闭 goes back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueJobsTest {

    private StubServer server;
    private Account me;
    private Account friend;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        me = server.addAccount("13300000001", "123456");
        me.name = "阿明";
        friend = server.addAccount("13300000002", "654321");
        friend.name = "阿强";
        me.tribeId = "T1";
        friend.tribeId = "T1";
        me.tribeDonated = 40;
        friend.tribeDonated = 80;
        server.start();
        login(server, me.accNbr, "123456");
        // the gold tab keeps the member's tribe before it opens my league
        new PreferenceUtils(RuntimeEnvironment.getApplication()).putCurrentTribeId("T1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    private static Intent open(Activity from, int viewId, Class<?> expected) {
        ScreenTests.tap(from.findViewById(viewId));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private GlMyLeagueAty myLeague() throws InterruptedException {
        GlMyLeagueAty aty = Robolectric.buildActivity(GlMyLeagueAty.class,
                new Intent(RuntimeEnvironment.getApplication(), GlMyLeagueAty.class)).setup().get();
        waitUntil(() -> "流量部落".equals(text(aty, R.id.stv_myleague_title)));
        return aty;
    }

    @Test
    public void theLeagueInfoRanksTheMembersAndLeavingTakesMeOut() throws Exception {
        GlMyLeagueAty league = myLeague();
        GlLeagueInfoAty info = Robolectric.buildActivity(GlLeagueInfoAty.class,
                open(league, R.id.btn_myleague_info, GlLeagueInfoAty.class)).setup().get();
        waitUntil(() -> "流量部落".equals(text(info, R.id.stv_glinfo_title)));
        assertEquals(" 120 ", text(info, R.id.tv_gl_info_num1));
        assertEquals(" 2 / 2 ", text(info, R.id.tv_gl_info_num3));
        ListView ranks = (ListView) info.findViewById(R.id.lv_glinfo);
        assertEquals(2, ranks.getAdapter().getCount());
        assertTrue(ScreenTests.textsOf(ranks.getAdapter().getView(0, null, ranks)).contains("阿强"));
        assertEquals("退出", text(info, R.id.stv_add_exit));

        // leaving asks first, then the server takes me out and the app goes back to the tribe list
        ScreenTests.tap(info.findViewById(R.id.stv_add_exit));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ExitTribeDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ScreenTests.textsOf(ask.getWindow().getDecorView()).contains("确定退出吗"));
        ask.findViewById(R.id.tv_exittribe_sure).performClick();
        waitUntil(() -> info.isFinishing());
        assertNull(me.tribeId);
        assertEquals(FirstEntryPanGold.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(league.isFinishing());
        assertEquals("", new PreferenceUtils(RuntimeEnvironment.getApplication()).getCurrentTribeId());
    }

    @Test
    public void theCoffersOpenOnceForEachMemberWhenUnlocked() throws Exception {
        GlMyLeagueAty league = myLeague();
        GlLeagueInfoAty info = Robolectric.buildActivity(GlLeagueInfoAty.class,
                open(league, R.id.btn_myleague_info, GlLeagueInfoAty.class)).setup().get();
        waitUntil(() -> "流量部落".equals(text(info, R.id.stv_glinfo_title)));
        Intent coffersIntent = open(info, R.id.btn_league_gold, LLSTribeCoffersAty.class);
        assertEquals("T1", coffersIntent.getStringExtra("tribeId"));

        LLSTribeCoffersAty coffers = Robolectric.buildActivity(LLSTribeCoffersAty.class, coffersIntent).setup().get();
        waitUntil(() -> "开宝箱".equals(text(coffers, R.id.tv_back)));
        assertEquals("已解锁", text(coffers, R.id.tv_box_status));
        assertEquals(" 120 ", text(coffers, R.id.tv_gold_count));
        coffers.onClick(coffers.findViewById(R.id.tv_back));
        waitUntil(() -> "60".equals(text(coffers, R.id.tv_gold_num)));
        assertEquals(60, me.goldCoins);

        // once opened, the box is locked for me
        LLSTribeCoffersAty again = Robolectric.buildActivity(LLSTribeCoffersAty.class, coffersIntent).setup().get();
        waitUntil(() -> "未解锁".equals(text(again, R.id.tv_box_status)));
        assertEquals("去捐赠", text(again, R.id.tv_back));
    }

    @Test
    public void theCoffersOpenedWithNoTribeKnownShowWithoutQuerying() {
        new PreferenceUtils(RuntimeEnvironment.getApplication()).putCurrentTribeId("");
        LLSTribeCoffersAty coffers = Robolectric.buildActivity(LLSTribeCoffersAty.class,
                new Intent(RuntimeEnvironment.getApplication(), LLSTribeCoffersAty.class)).setup().get();
        assertFalse(coffers.isFinishing());
    }

    @Test
    public void theBoxOpensForTheTribeTheCoffersWereOpenedFor() throws Exception {
        new PreferenceUtils(RuntimeEnvironment.getApplication()).putCurrentTribeId("");
        LLSTribeCoffersAty coffers = Robolectric.buildActivity(LLSTribeCoffersAty.class,
                new Intent(RuntimeEnvironment.getApplication(), LLSTribeCoffersAty.class).putExtra("tribeId", "T1"))
                .setup().get();
        waitUntil(() -> "开宝箱".equals(text(coffers, R.id.tv_back)));
        ScreenTests.tap(coffers.findViewById(R.id.tv_back));
        waitUntil(() -> "60".equals(text(coffers, R.id.tv_gold_num)));
        assertEquals(60, me.goldCoins);
    }

    @Test
    public void aMembersAskForGoldIsFilledByTheOthersGifts() throws Exception {
        me.goldCoins = 5;
        login(server, friend.accNbr, "654321");
        GlMyLeagueAty asking = myLeague();
        waitUntil(() -> "请求捐赠".equals(text(asking, R.id.stv_donate_send)));
        ScreenTests.tap(asking.findViewById(R.id.stv_donate_send));
        waitUntil(() -> asking.findViewById(R.id.iv_gl_point).getVisibility() == View.INVISIBLE);
        // one ask at a time: a second one is refused until the first is full
        ScreenTests.tap(asking.findViewById(R.id.stv_donate_send));
        waitUntil(() -> "你的捐赠请求还在进行中，满了再来吧".equals(ServerSession.lastToast()));

        login(server, me.accNbr, "123456");
        GlMyLeagueAty giving = myLeague();
        ListView asks = (ListView) giving.findViewById(R.id.lv_donate);
        waitUntil(() -> asks.getAdapter() != null && asks.getAdapter().getCount() == 1);
        View row = asks.getAdapter().getView(0, null, asks);
        assertEquals("0/10", ((TextView) row.findViewById(R.id.itv_donate_plan)).getText().toString());
        row.findViewById(R.id.istv_donate_yellow).performClick();
        waitUntil(() -> me.goldCoins == 4);
        assertEquals(1, friend.goldCoins);
        waitUntil(() -> "1/10".equals(((TextView) asks.getAdapter().getView(0, null, asks)
                .findViewById(R.id.itv_donate_plan)).getText().toString()));
    }

    @Test
    public void anUnregisteredAccountRegistersOnItsFirstEntryAndSeesTheTribes() throws Exception {
        me.tribeId = null;
        MainPageAty main = Robolectric.buildActivity(MainPageAty.class).setup().get();
        ScreenTests.tap(main.findViewById(R.id.rbCoin));
        waitUntil(() -> main.findViewById(R.id.tv_go_gold) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the gold tab's guide, opened on its first tap
        }
        ScreenTests.tap(main.findViewById(R.id.tv_go_gold));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        FirstEntryPanGold entry = Robolectric.buildActivity(FirstEntryPanGold.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getCurrentRegister());
        waitUntil(() -> "金币侠000001".equals(text(entry, R.id.after_six_numbers)));
        ScreenTests.tap(entry.findViewById(R.id.dice_image));
        waitUntil(() -> "流量达人000001".equals(text(entry, R.id.after_six_numbers)));

        // no gender ticked: refused, and the app says why
        ScreenTests.tap(entry.findViewById(R.id.choose_club));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LLSPromptDialog);
        assertTrue(ScreenTests.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择性别"));
        assertNull(me.tribeNickname);
        ((CheckBox) entry.findViewById(R.id.choose_girl)).setChecked(true);
        ScreenTests.tap(entry.findViewById(R.id.choose_club));
        waitUntil(() -> "流量达人000001".equals(me.tribeNickname));
        assertTrue(prefs.getCurrentRegister());
        ListView tribes = (ListView) entry.findViewById(R.id.tribe_rank_list);
        waitUntil(() -> tribes.getAdapter() != null && tribes.getAdapter().getCount() == 2);
    }

    @Test
    public void aTribePickedFromTheListIsJoined() throws Exception {
        FirstEntryPanGold entry = openTheFirstEntryInNoTribe();
        PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());
        ListView tribes = (ListView) entry.findViewById(R.id.tribe_rank_list);
        assertTrue(ScreenTests.textsOf(tribes.getAdapter().getView(1, null, tribes)).contains("金币联盟"));
        // "my tribe" before joining one only prompts
        ScreenTests.tap(entry.findViewById(R.id.tv_baseRght));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LLSPromptDialog);
        assertNull(shadowOf(entry).getNextStartedActivity());

        tribes.performItemClick(null, 1, 1);
        waitUntil(() -> "金币联盟".equals(text(entry, R.id.stv_tribe_name)));
        assertEquals("加入", text(entry, R.id.stv_add_tribe));
        ScreenTests.tap(entry.findViewById(R.id.stv_add_tribe));
        waitUntil(() -> entry.isFinishing());
        assertEquals("T2", me.tribeId);
        assertEquals("T2", prefs.getCurrentTribeId());
        assertEquals(GlMyLeagueAty.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the first entry as the gold tab does for a registered user in no tribe, once its two tribes are listed. */
    private FirstEntryPanGold openTheFirstEntryInNoTribe() throws Exception {
        me.tribeId = null;
        PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());
        prefs.putCurrentTribeId("");
        prefs.putCurrentRegister(true);
        FirstEntryPanGold entry = Robolectric.buildActivity(FirstEntryPanGold.class, new Intent(
                RuntimeEnvironment.getApplication(), FirstEntryPanGold.class).putExtra("isJoin", true)).setup().get();
        ListView tribes = (ListView) entry.findViewById(R.id.tribe_rank_list);
        waitUntil(() -> tribes.getAdapter() != null && tribes.getAdapter().getCount() == 2);
        return entry;
    }

    @Test
    public void theCoffersButtonShowsWithATribeAndOpensItsCoffers() throws Exception {
        FirstEntryPanGold entry = openTheFirstEntryInNoTribe();
        ListView tribes = (ListView) entry.findViewById(R.id.tribe_rank_list);
        assertFalse(entry.findViewById(R.id.btn_league_gold).isShown());

        tribes.performItemClick(null, 0, 0);
        waitUntil(() -> "流量部落".equals(text(entry, R.id.stv_tribe_name)));
        ServerSession.touchAtCentre(entry.findViewById(R.id.btn_league_gold));
        Intent coffersIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(LLSTribeCoffersAty.class.getName(), coffersIntent.getComponent().getClassName());
        LLSTribeCoffersAty coffers = Robolectric.buildActivity(LLSTribeCoffersAty.class, coffersIntent).setup().get();
        waitUntil(() -> " 80 ".equals(text(coffers, R.id.tv_gold_count))); // 阿强's 80 in 流量部落
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts' real heights, as on a device
    public void aTribeShownClosesBackToTheTribeList() throws Exception {
        FirstEntryPanGold entry = openTheFirstEntryInNoTribe();
        ListView tribes = (ListView) entry.findViewById(R.id.tribe_rank_list);
        tribes.performItemClick(null, 1, 1);
        waitUntil(() -> "金币联盟".equals(text(entry, R.id.stv_tribe_name)));
        assertFalse(tribes.isShown());
        ServerSession.touchAtCentre(entry.findViewById(R.id.btn_close));
        assertTrue(tribes.isShown());
        assertFalse(entry.findViewById(R.id.stv_tribe_name).isShown());
    }

    @Test
    public void aMemberWhoGaveNothingLeavesGoldToGrabOnceEach() throws Exception {
        friend.tribeDonated = 0;
        friend.goldCoins = 30;
        GlMyLeagueAty league = myLeague();
        waitUntil(() -> "10/10".equals(text(league, R.id.tv_pillage_plan)));
        assertEquals("阿强", text(league, R.id.itv_pillage_title));
        ScreenTests.tap(league.findViewById(R.id.stv_pillage_post));
        waitUntil(() -> "9/10".equals(text(league, R.id.tv_pillage_plan)));
        assertEquals(1, me.goldCoins);
        assertEquals(29, friend.goldCoins);
        assertFalse(league.findViewById(R.id.stv_pillage_post).isEnabled());

        // on the page again, the bag I grabbed from stays grey and its button does nothing
        GlMyLeagueAty again = myLeague();
        waitUntil(() -> "9/10".equals(text(again, R.id.tv_pillage_plan)));
        assertFalse(again.findViewById(R.id.stv_pillage_post).performClick());
        assertEquals(1, me.goldCoins);
    }

    @Test
    public void theLazyMembersAvatarTouchedShowsTheirGenderAndGifts() throws Exception {
        friend.tribeDonated = 0;
        friend.goldCoins = 30;
        friend.tribeGender = "G";
        GlMyLeagueAty league = myLeague();
        waitUntil(() -> "10/10".equals(text(league, R.id.tv_pillage_plan)));
        ServerSession.touchAtCentre(league.findViewById(R.id.iv_pillage_point));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String shown = ScreenTests.textsOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(shown, shown.contains("软妹子") && shown.contains("本周捐赠: 0"));
    }
}
