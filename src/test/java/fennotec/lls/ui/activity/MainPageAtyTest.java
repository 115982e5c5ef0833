package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.UiuserTests;
import fennotec.lls.ui.activity.user.DealWithTrafficDialog;
import fennotec.lls.util.dialog.BaseDialog;

/** The main page as the login opens it: the home tab's balance, the user tab's profile, and its orders' unsubscribe. */
@RunWith(RobolectricTestRunner.class)
public class MainPageAtyTest {

    @Test
    public void theHomeTabShowsTheBalanceAndTheUserTabTheProfile() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.balance = new BigDecimal("58.6");
        account.name = "流量用户";
        server.start();
        try {
            UiuserTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            TextView balance = (TextView) aty.findViewById(R.id.tv_home_ball_left);
            UiuserTests.waitUntil(() -> "58.60".equals(balance.getText().toString()));

            UiuserTests.tap(aty.findViewById(R.id.rbUser));
            UiuserTests.waitUntil(() -> aty.findViewById(R.id.tv_personNickname) != null
                    && "流量用户".equals(((TextView) aty.findViewById(R.id.tv_personNickname)).getText().toString()));
            assertEquals("这个人太懒了，什么也没留下~", ((TextView) aty.findViewById(R.id.tv_usernew_sign)).getText().toString());

            UiuserTests.tap(aty.findViewById(R.id.rbMainPage));
            assertTrue(aty.findViewById(R.id.tv_home_ball_left).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUserTabsOrdersUnsubscribeAPackageWithTheDialogsCode() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.orders.add(new Account.Order("500M流量包", new BigDecimal("20")));
        server.start();
        try {
            UiuserTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            UiuserTests.tap(aty.findViewById(R.id.rbUser));
            UiuserTests.waitUntil(() -> aty.findViewById(R.id.tv_MyOrder) != null);
            UiuserTests.tap(aty.findViewById(R.id.tv_MyOrder));
            UiuserTests.waitUntil(() -> aty.findViewById(R.id.lv_myorder) != null
                    && ((ListView) aty.findViewById(R.id.lv_myorder)).getAdapter() != null);
            ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
            assertEquals(1, list.getAdapter().getCount());

            list.getAdapter().getView(0, null, list).findViewById(R.id.tv_Unsubscribe).performClick();
            UiuserTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
            UiuserTests.waitUntil(() -> account.randomCode != null);
            View dialog = shown(DealWithTrafficDialog.class).getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_code)).setText(account.randomCode);
            UiuserTests.tapText(dialog, "退订");
            UiuserTests.waitUntil(() -> account.orders.isEmpty());
            UiuserTests.waitUntil(() -> shown(BaseDialog.class) != null);
            View done = shown(BaseDialog.class).getWindow().getDecorView();
            assertTrue(UiuserTests.textsOf(done).contains("您已成功退订500M流量包"));
            UiuserTests.tapText(done, "确定");
            TextView noData = (TextView) aty.findViewById(R.id.tv_myorder_nodata);
            UiuserTests.waitUntil(() -> "您还没有订购流量包".equals(noData.getText().toString()));
        } finally {
            server.stop();
        }
    }

    /** The last shown dialog of a class that is still showing (a loading dialog may show after it). */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }
}
