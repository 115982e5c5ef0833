package fennotec.lls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.UserManager;

/** Part oldact: the older version's jobs that go through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldactServerJobsTest {

    private static final String NUMBER = "13300000002";

    /** Logs in on ActNewLogin with the SMS password that the server sent; the main page opens. */
    private static void logIn(StubServer server) throws Exception {
        ActNewLogin aty = Robolectric.buildActivity(ActNewLogin.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText(NUMBER);
        aty.findViewById(R.id.get_password).performClick();
        ServerSession.waitUntil(() -> server.smsCode(NUMBER) != null);
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText(server.smsCode(NUMBER));
        aty.findViewById(R.id.btn_login).performClick();
        ServerSession.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
        assertEquals(ActMain.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newLoginChecksTheFieldsAndTheSmsPassword() throws Exception {
        StubServer server = new StubServer();
        server.addAccount(NUMBER, "123456");
        server.start();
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
     * Logged in once: my bill shows the month's sum and one row an order; the new home page (ActMain's
     * page, hosted here alone) opens the messages, the events and its side view.
     */
    @Test
    public void myBillAndTheNewHomePage() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount(NUMBER, "123456");
        account.orders.add(new Account.Order("流量包100M", new BigDecimal("10")));
        account.orders.add(new Account.Order("流量包50M", new BigDecimal("5.5")));
        server.start();
        try {
            logIn(server);
            ActBar5MyBill bill = Robolectric.buildActivity(ActBar5MyBill.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActBar5MyBill.class)).setup().get();
            TextView sum = (TextView) bill.findViewById(R.id.mb_tv_mb1);
            ServerSession.waitUntil(() -> "15.50元".equals(sum.getText().toString()));
            assertEquals(2, ((ListView) bill.findViewById(R.id.lv_my_bill)).getAdapter().getCount());

            FragmentActivity aty = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ActNewHome home = new ActNewHome();
            aty.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            ShadowLooper.idleMainLooper();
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
        } finally {
            server.stop();
        }
    }
}
