package fennotec.lls.activity.w.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import fennotec.lls.activity.jay.appmarket.ActAppDetail;
import fennotec.lls.activity.jay.appmarket.ActAppMarket;
import fennotec.lls.activity.jay.share.ActShareSNS;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.UserManager;

/**
 * The gold paradise's jobs against the server stand-in (shake, exchange and its
 * confirmation, my goods, the gold record and how to earn gold, the questionnaire, inviting friends), and the re-login
 * of an older screen whose token has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldParadiseJobsTest {

    /**
     * One server for the class: the app's HTTP clients keep the proxy (the server's port) that they were
     * first given. Each test logs in with an account of its own.
     */
    private static StubServer server;
    private static int accounts;

    private final Application app = RuntimeEnvironment.getApplication();
    private String number;
    private Account account;

    @Before
    public void logIn() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start();
            ServerSession.routeAppTo(server);
        }
        number = "1330000003" + accounts++;
        account = server.addAccount(number, "123456");
        ServerSession.login(server, number, "123456");
    }

    @AfterClass
    public static void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private ActGoldParadise paradise(int rows) throws Exception {
        ActGoldParadise paradise = Robolectric.buildActivity(ActGoldParadise.class,
                new Intent(app, ActGoldParadise.class)).setup().get();
        ListView goods = (ListView) paradise.findViewById(R.id.gp_lv);
        ServerSession.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == rows);
        return paradise;
    }

    /** The shake row opens the shake page; a shake gives gold once a day, the paradise's shake then says so. */
    @Test
    public void shakeGivesGoldOnceADay() throws Exception {
        ActGoldParadise paradise = paradise(3);
        ListView goods = (ListView) paradise.findViewById(R.id.gp_lv);
        goods.getAdapter().getView(2, null, goods).performClick();
        Intent intent = shadowOf(paradise).getNextStartedActivity();
        assertEquals(ActGoldShake.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("countNum"));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActGoldShake shake = Robolectric.buildActivity(ActGoldShake.class, intent).setup().get();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 0}).build());
        Thread.sleep(100); // the detector takes readings 70 ms apart at least
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1000, 0, 0}).build());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView msg = (TextView) shake.findViewById(R.id.tv_sk_msg);
        ServerSession.waitUntil(() -> msg.getText().toString().startsWith("恭喜"));
        long gold = account.goldCoins;
        assertTrue(gold >= 1 && gold <= 5);
        assertTrue(msg.getText().toString().startsWith("恭喜您获得 " + gold + " 金币"));

        paradise.findViewById(R.id.ll_gp_bar1).performClick();
        ServerSession.waitUntil(() -> shadowOf(paradise).peekNextStartedActivity() != null);
        Intent again = shadowOf(paradise).getNextStartedActivity();
        assertEquals(ActDialog.class.getName(), again.getComponent().getClassName());
        assertEquals("今天已经摇过了，明天再来吧", again.getStringExtra("msg"));
        assertEquals(gold, account.goldCoins);
    }

    /** A shake cut off by leaving the page within two seconds: no detector listens while away, and the shake ends on return. */
    @Test
    public void aShakeCutOffByLeavingEndsOnReturn() throws Exception {
        ActGoldParadise paradise = paradise(3);
        ListView goods = (ListView) paradise.findViewById(R.id.gp_lv);
        goods.getAdapter().getView(2, null, goods).performClick();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<ActGoldShake> page = Robolectric.buildActivity(ActGoldShake.class,
                shadowOf(paradise).getNextStartedActivity()).setup();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 0}).build());
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1000, 0, 0}).build());
        page.pause().stop();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(shadowOf(sensors).hasListener(page.get().shakeDetector));

        page.start().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView msg = (TextView) page.get().findViewById(R.id.tv_sk_msg);
        ServerSession.waitUntil(() -> msg.getText().toString().startsWith("恭喜"));
    }

    /**
     * A goods' page, its confirmation and the order: the gold is paid and the goods shows in my goods,
     * which was empty before; a second order without enough gold is refused.
     */
    @Test
    public void exchangeConfirmsTheOrderAndListsMyGoods() throws Exception {
        account.goldCoins = 700;
        ActGoldParadise paradise = paradise(3);
        paradise.findViewById(R.id.tv_top_right).performClick();
        ActGoldMyGoods none = Robolectric.buildActivity(ActGoldMyGoods.class,
                shadowOf(paradise).getNextStartedActivity()).setup().get();
        TextView empty = (TextView) none.findViewById(R.id.tv_mygoods_null);
        ServerSession.waitUntil(() -> "您还没有兑换过商品".equals(empty.getText().toString()));

        ListView goods = (ListView) paradise.findViewById(R.id.gp_lv);
        goods.getAdapter().getView(1, null, goods).performClick();
        ActGoldExchange exchange = Robolectric.buildActivity(ActGoldExchange.class,
                shadowOf(paradise).getNextStartedActivity()).setup().get();
        exchange.findViewById(R.id.ec_tv_ecnow).performClick();
        Intent confirmIntent = shadowOf(exchange).getNextStartedActivity();
        assertEquals(ActGoldConfirmation.class.getName(), confirmIntent.getComponent().getClassName());
        ActGoldConfirmation confirm = Robolectric.buildActivity(ActGoldConfirmation.class, confirmIntent).setup().get();
        TextView name = (TextView) confirm.findViewById(R.id.cm_tv_goodsname);
        ServerSession.waitUntil(() -> "10元话费".equals(name.getText().toString()));
        assertEquals("600", ((TextView) confirm.findViewById(R.id.cm_tv_goodsgold)).getText().toString());

        confirm.findViewById(R.id.cf_tv).performClick();
        ServerSession.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent made = shadowOf(confirm).getNextStartedActivity();
        assertEquals("1", made.getStringExtra("flag"));
        assertEquals("兑换成功，已扣除600金币", made.getStringExtra("msg"));
        assertEquals(100, account.goldCoins);
        ActGoldMakeSure makeSure = Robolectric.buildActivity(ActGoldMakeSure.class, made).setup().get();
        makeSure.findViewById(R.id.ms_tv).performClick();
        ActGoldMyGoods mine = Robolectric.buildActivity(ActGoldMyGoods.class,
                shadowOf(makeSure).getNextStartedActivity()).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.mg_lv);
        ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_goods_name);
        assertEquals("10元话费", row.getText().toString());

        confirm.findViewById(R.id.cf_tv).performClick();
        ServerSession.waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent refused = shadowOf(confirm).getNextStartedActivity();
        assertEquals("0", refused.getStringExtra("flag"));
        assertEquals("您的金币不足，还差500金币", refused.getStringExtra("msg"));
        assertEquals(100, account.goldCoins);
    }

    /** The paradise's shake throws the gold; both gold records list it, and the older one's "赚金币" tells how to earn more. */
    @Test
    public void goldRecordListsTheShakeAndOpensHowToEarnGold() throws Exception {
        ActGoldParadise paradise = paradise(3);
        paradise.findViewById(R.id.ll_gp_bar1).performClick();
        ServerSession.waitUntil(() -> shadowOf(paradise).peekNextStartedActivity() != null);
        Intent thrown = shadowOf(paradise).getNextStartedActivity();
        assertEquals(ActOutOfGlod.class.getName(), thrown.getComponent().getClassName());
        assertEquals(account.goldCoins, thrown.getIntExtra("countNum", 0));

        paradise.findViewById(R.id.rl_gold).performClick();
        ActGoldDetail detail = Robolectric.buildActivity(ActGoldDetail.class,
                shadowOf(paradise).getNextStartedActivity()).setup().get();
        ListView list = (ListView) detail.findViewById(R.id.lv_gold_detail);
        ServerSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("摇一摇", ((TextView) row.findViewById(R.id.tv_gold_detail_desc)).getText().toString());
        assertEquals("+" + account.goldCoins + "金币",
                ((TextView) row.findViewById(R.id.tv_gold_detail_num)).getText().toString());
        // the newer gold detail (GoldDetailAty) reads the same record
        GoldDetailAty newer = Robolectric.buildActivity(GoldDetailAty.class, new Intent(app, GoldDetailAty.class)).setup().get();
        TextView sums = (TextView) newer.findViewById(R.id.tv_PlusTotal);
        ServerSession.waitUntil(() -> ("共获得" + account.goldCoins + "金币，支出0金币").equals(sums.getText().toString()));
        RecyclerView rows = (RecyclerView) newer.findViewById(R.id.rv_goldList);
        RecyclerView.ViewHolder shaken = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(shaken, 0);
        assertTrue(ScreenTests.textsOf(shaken.itemView).contains("摇一摇"));

        detail.findViewById(R.id.tv_top_right).performClick();
        Intent earn = shadowOf(detail).getNextStartedActivity();
        assertEquals(0, earn.getIntExtra("uiid", -1));
        ActGoldMakeGold makeGold = Robolectric.buildActivity(ActGoldMakeGold.class, earn).setup().get();
        TextView text = (TextView) makeGold.findViewById(R.id.mg_tv_msg);
        ServerSession.waitUntil(() -> text.getText().toString().startsWith("每天摇一摇"));
    }

    /** "邀请好友" opens the share page: the channels to share on, and the account's gold; a share there fails. */
    @Test
    public void inviteFriendsListsTheShareChannelsAndTheGold() throws Exception {
        account.goldCoins = 25;
        ActGoldParadise paradise = paradise(3);
        paradise.findViewById(R.id.ll_gp_bar3).performClick();
        Intent intent = shadowOf(paradise).getNextStartedActivity();
        assertEquals(ActShareSNS.class.getName(), intent.getComponent().getClassName());
        ActShareSNS share = Robolectric.buildActivity(ActShareSNS.class, intent).setup().get();
        ListView channels = (ListView) share.findViewById(R.id.lv_share_sns);
        ServerSession.waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4);
        assertTrue(ScreenTests.textsOf(channels.getAdapter().getView(0, null, channels)).contains("微信好友"));
        assertEquals("25", ((TextView) share.findViewById(R.id.tv_gold)).getText().toString());

        // a channel tapped: the share fails, which the page says and reports as not shared
        shadowOf(channels).performItemClick(2);
        ServerSession.waitUntil(() -> account.shareLog.size() == 1);
        assertEquals("分享失败", ScreenTests.lastToast());
        assertEquals("QQ|0", String.join("|", account.shareLog.get(0)));
    }

    /** The questionnaire: submitting with questions left is refused on the page; answered, it pays its gold once. */
    @Test
    public void questionnairePaysItsGoldOnce() throws Exception {
        ActGoldParadise paradise = paradise(3);
        paradise.findViewById(R.id.ll_gp_bar4).performClick();
        Intent intent = shadowOf(paradise).getNextStartedActivity();
        ActQuestionnaire aty = Robolectric.buildActivity(ActQuestionnaire.class, intent).setup().get();
        TextView top = (TextView) aty.findViewById(R.id.tv_que_top);
        ServerSession.waitUntil(() -> "共2题,已经完成0题,完成调查后可获得20金币".equals(top.getText().toString()));

        aty.findViewById(R.id.tv_top_right).performClick();
        assertEquals("你还有2题没有完成", ServerSession.lastToast());

        ListView list = (ListView) aty.findViewById(R.id.lv_questionnaire);
        ((RadioGroup) list.getAdapter().getView(0, null, list).findViewById(1)).check(12);
        View second = list.getAdapter().getView(1, null, list);
        ((CheckBox) second.findViewById(21)).setChecked(true);
        ((CheckBox) second.findViewById(23)).setChecked(true);
        assertEquals("共2题,已经完成2题,完成调查后可获得20金币", top.getText().toString());
        aty.findViewById(R.id.tv_top_right).performClick();
        TextView done = (TextView) aty.findViewById(R.id.tv_toast);
        ServerSession.waitUntil(() -> "提交成功，获得20金币".equals(done.getText().toString()));
        assertEquals(20, account.goldCoins);

        ActQuestionnaire again = Robolectric.buildActivity(ActQuestionnaire.class, intent).setup().get();
        TextView answered = (TextView) again.findViewById(R.id.tv_toast);
        ServerSession.waitUntil(() -> "你已完成本期问卷调查，感谢参与".equals(answered.getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.lv_questionnaire).getVisibility());
    }

    /** The paradise's "精彩应用" opens the app market with the market's groups. */
    @Test
    public void appMarketShowsTheGroups() throws Exception {
        ActGoldParadise paradise = paradise(3);
        paradise.findViewById(R.id.ll_gp_bar2).performClick();
        ActAppMarket market = Robolectric.buildActivity(ActAppMarket.class,
                shadowOf(paradise).getNextStartedActivity()).setup().get();
        ViewPager groups = (ViewPager) market.findViewById(R.id.pager);
        ServerSession.waitUntil(() -> groups.getAdapter() != null);
        assertEquals(2, groups.getAdapter().getCount());
    }

    /** An app alone in its group has no guess: its detail shows, and a tap on the guess card leaves the page as it is. */
    @Test
    public void appDetailWithoutAGuessIgnoresTheGuessCard() throws Exception {
        ActAppDetail detail = Robolectric.buildActivity(ActAppDetail.class,
                new Intent(app, ActAppDetail.class).putExtra("appId", "A3")).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_app_name);
        ServerSession.waitUntil(() -> "消消乐".equals(name.getText().toString()));
        detail.findViewById(R.id.rl_guess_app).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The screens read the user through UserManager, LoginHelper re-logs in through AppCache: a token the
     * server no longer knows (90000) logs in again with the saved account, and the page goes on with the new token.
     */
    @Test
    public void expiredTokenLogsInAgainAndThePageGoesOn() throws Exception {
        account.goldCoins = 50;
        UserManager.getInstance(app).saveUser(new UserEntity("", "028", number, "expired", "123456", 4));
        ActGoldParadise paradise = Robolectric.buildActivity(ActGoldParadise.class,
                new Intent(app, ActGoldParadise.class)).setup().get();
        TextView gold = (TextView) paradise.findViewById(R.id.gp_tv_gold);
        ServerSession.waitUntil(() -> "我的金币:50".equals(gold.getText().toString()));
        String token = UserManager.getInstance(app).getUser().getToken();
        assertFalse("expired".equals(token));
        assertEquals(token, AppCache.getInstance(app).getLoginInfo().getToken());
        assertEquals(number, UserManager.getInstance(app).getUser().getName());
    }
}
