package fennotec.lls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import fennotec.lls.activity.jay.ActNewHome;
import fennotec.lls.activity.jay.events.ActEventsList;
import fennotec.lls.activity.jay.msg.ActMessageListDialog;
import fennotec.lls.activity.w.gold.ActGoldExchange;
import fennotec.lls.activity.w.gold.ActGoldParadise;
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.activity.w.setting.ActSetting_;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.UserManager;

/** The older version's jobs that go through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensServerJobsTest {

    private static final String NUMBER = "13300000002";

    /** Starts the server and points the app at it, on whatever port it got (another JVM may hold port 80). */
    private static void start(StubServer server) throws Exception {
        server.start();
        InterfaceConfig.POST_URL = "http://127.0.0.1:" + server.port();
    }

    /** Logs in on ActNewLogin with the SMS password that the server sent; the main page opens. */
    private static Intent logIn(StubServer server) throws Exception {
        ActNewLogin aty = Robolectric.buildActivity(ActNewLogin.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText(NUMBER);
        aty.findViewById(R.id.get_password).performClick();
        ServerSession.waitUntil(() -> server.smsCode(NUMBER) != null);
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText(server.smsCode(NUMBER));
        aty.findViewById(R.id.btn_login).performClick();
        ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        Intent main = shadowOf(aty).getNextStartedActivity();
        assertEquals(ActMain.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * The greeting as the guide opens it: without a network it goes straight to the login; with one,
     * the update and IMSI checks that the server doesn't answer (404) fall through to the stored
     * account's login, which opens the main page, or the login when the stored password is wrong.
     */
    @Test
    public void greetingLogsTheStoredAccountInOrOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActGuide guide = Robolectric.buildActivity(ActGuide.class).setup().get();
        guide.findViewById(R.id.open).performClick();
        Intent greet = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActGreet.class.getName(), greet.getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActGreet offline = Robolectric.buildActivity(ActGreet.class, greet).setup().get();
        assertEquals(ActNewLogin.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        shadowOf(cm).setActiveNetworkInfo(network);

        StubServer server = new StubServer();
        server.addAccount(NUMBER, "123456");
        start(server);
        try {
            UserManager.getInstance(app).saveUser(new UserEntity("", "028", NUMBER, "", "123456", 4));
            ActGreet aty = Robolectric.buildActivity(ActGreet.class, greet).setup().get();
            ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
            assertEquals(ActMain.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());

            UserManager.getInstance(app).saveUser(new UserEntity("", "028", NUMBER, "", "000000", 4));
            ActGreet refused = Robolectric.buildActivity(ActGreet.class, greet).setup().get();
            ServerSession.waitUntil(() -> shadowOf(refused).peekNextStartedActivity() != null);
            assertEquals(ActNewLogin.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void newLoginChecksTheFieldsAndTheSmsPassword() throws Exception {
        StubServer server = new StubServer();
        server.addAccount(NUMBER, "123456");
        start(server);
        try {
            ActNewLogin aty = Robolectric.buildActivity(ActNewLogin.class).setup().get();
            ((EditText) aty.findViewById(R.id.et_login_user_name)).setText(NUMBER);
            ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("");
            aty.findViewById(R.id.btn_login).performClick();
            assertEquals("亲，密码不能为空。", ServerSession.lastToast());

            ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("000000");
            aty.findViewById(R.id.btn_login).performClick();
            ServerSession.waitUntil(() -> "短信密码错误，请重新输入".equals(ServerSession.lastToast()));
            assertNull(shadowOf(aty).getNextStartedActivity());

            logIn(server);
            assertEquals(NUMBER, UserManager.getInstance(RuntimeEnvironment.getApplication()).getUser().getName());
        } finally {
            server.stop();
        }
    }

    /**
     * Logged in once: my bill shows the month's sum and one row an order; the main page hosts the new
     * home page, which opens the messages, the events, its side view and the gold paradise (the
     * account's gold and the goods, a goods' page, a goods no longer offered); the menu opens the settings.
     */
    @Test
    public void myBillTheMainPageAndTheGoldParadise() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount(NUMBER, "123456");
        account.orders.add(new Account.Order("流量包100M", new BigDecimal("10")));
        account.orders.add(new Account.Order("流量包50M", new BigDecimal("5.5")));
        account.goldCoins = 120;
        start(server);
        try {
            Intent main = logIn(server);
            ActBar5MyBill bill = Robolectric.buildActivity(ActBar5MyBill.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActBar5MyBill.class)).setup().get();
            TextView sum = (TextView) bill.findViewById(R.id.mb_tv_mb1);
            ServerSession.waitUntil(() -> "15.50元".equals(sum.getText().toString()));
            assertEquals(2, ((ListView) bill.findViewById(R.id.lv_my_bill)).getAdapter().getCount());

            ActMain aty = Robolectric.buildActivity(ActMain.class, main).setup().get();
            ShadowLooper.idleMainLooper();
            ActNewHome home = (ActNewHome) aty.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            aty.findViewById(R.id.im_top_right).performClick();
            assertEquals(ActMessageListDialog.class.getName(),
                    shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
            home.onClick(aty.findViewById(R.id.home_ll_bar3_party));
            assertEquals(ActEventsList.class.getName(),
                    shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
            // no flow list cached yet: the side view says so
            home.showSideView();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, aty.findViewById(R.id.tv_side_empty).getVisibility());

            home.onClick(aty.findViewById(R.id.home_ll_bar4_gold));
            Intent gold = shadowOf(aty).getNextStartedActivity();
            assertEquals(ActGoldParadise.class.getName(), gold.getComponent().getClassName());
            ActGoldParadise paradise = Robolectric.buildActivity(ActGoldParadise.class, gold).setup().get();
            TextView goldText = (TextView) paradise.findViewById(R.id.gp_tv_gold);
            ServerSession.waitUntil(() -> "我的金币:120".equals(goldText.getText().toString()));
            ListView goods = (ListView) paradise.findViewById(R.id.gp_lv);
            assertEquals(3, goods.getAdapter().getCount()); // the two goods and the daily shake
            goods.getAdapter().getView(1, null, goods).performClick();
            ActGoldExchange exchange = Robolectric.buildActivity(ActGoldExchange.class,
                    shadowOf(paradise).getNextStartedActivity()).setup().get();
            TextView name = (TextView) exchange.findViewById(R.id.tv_ec_name);
            ServerSession.waitUntil(() -> "10元话费".equals(name.getText().toString()));
            assertEquals("金币：600个", ((TextView) exchange.findViewById(R.id.tv_ec_need)).getText().toString());
            Robolectric.buildActivity(ActGoldExchange.class, new Intent(RuntimeEnvironment.getApplication(),
                    ActGoldExchange.class).putExtra("id", "9")).setup();
            ServerSession.waitUntil(() -> "该商品已下架".equals(ServerSession.lastToast()));

            ListView menu = (ListView) aty.findViewById(R.id.cl_lv_chouse_bar);
            assertEquals(6, menu.getAdapter().getCount());
            menu.performItemClick(null, 5, 5);
            ShadowLooper.idleMainLooper();
            assertTrue(aty.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ActSetting_);
        } finally {
            server.stop();
        }
    }
}
