package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.GoldMainFragment;
import fennotec.lls.ui.activity.support.ScreenTests;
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
            ScreenTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            TextView balance = (TextView) aty.findViewById(R.id.tv_home_ball_left);
            ScreenTests.waitUntil(() -> "58.60".equals(balance.getText().toString()));

            ScreenTests.tap(aty.findViewById(R.id.rbUser));
            ScreenTests.waitUntil(() -> aty.findViewById(R.id.tv_personNickname) != null
                    && "流量用户".equals(((TextView) aty.findViewById(R.id.tv_personNickname)).getText().toString()));
            assertEquals("这个人太懒了，什么也没留下~", ((TextView) aty.findViewById(R.id.tv_usernew_sign)).getText().toString());

            ScreenTests.tap(aty.findViewById(R.id.rbMainPage));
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
            ScreenTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            ScreenTests.tap(aty.findViewById(R.id.rbUser));
            ScreenTests.waitUntil(() -> aty.findViewById(R.id.tv_MyOrder) != null);
            ScreenTests.tap(aty.findViewById(R.id.tv_MyOrder));
            ScreenTests.waitUntil(() -> aty.findViewById(R.id.lv_myorder) != null
                    && ((ListView) aty.findViewById(R.id.lv_myorder)).getAdapter() != null);
            ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
            assertEquals(1, list.getAdapter().getCount());

            list.getAdapter().getView(0, null, list).findViewById(R.id.tv_Unsubscribe).performClick();
            ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
            ScreenTests.waitUntil(() -> account.randomCode != null);
            View dialog = shown(DealWithTrafficDialog.class).getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.et_code)).setText(account.randomCode);
            ScreenTests.tapText(dialog, "退订");
            ScreenTests.waitUntil(() -> account.orders.isEmpty());
            ScreenTests.waitUntil(() -> shown(BaseDialog.class) != null);
            View done = shown(BaseDialog.class).getWindow().getDecorView();
            assertTrue(ScreenTests.textsOf(done).contains("您已成功退订500M流量包"));
            ScreenTests.tapText(done, "确定");
            TextView noData = (TextView) aty.findViewById(R.id.tv_myorder_nodata);
            ScreenTests.waitUntil(() -> "您还没有订购流量包".equals(noData.getText().toString()));
        } finally {
            server.stop();
        }
    }

    /** Pulled down, the home page asks for its data again and shows the new balance. */
    @Test
    public void pullingTheHomePageDownShowsTheNewBalance() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.balance = new BigDecimal("58.6");
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            MainPageAty aty = Robolectric.buildActivity(MainPageAty.class).setup().get();
            TextView balance = (TextView) aty.findViewById(R.id.tv_home_ball_left);
            ScreenTests.waitUntil(() -> "58.60".equals(balance.getText().toString()));
            account.balance = new BigDecimal("40");
            View pull = (View) aty.findViewById(R.id.rl_home_top).getParent();
            while (!(pull instanceof fennotec.lls.module.utils.PullToRefreshScrollView)) {
                pull = (View) pull.getParent();
            }
            long t = android.os.SystemClock.uptimeMillis();
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 60, 0));
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 600, 0));
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 600, 0));
            ScreenTests.waitUntil(() -> "40.00".equals(balance.getText().toString()));
            assertEquals("40.00", balance.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Opened from a notification on the gold tab, the page stays on the tab the user then picks, alone. */
    @Test
    public void aNotificationsTabOpensOnceAndTheTabPickedAfterStaysAlone() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPageAty.class).putExtra("itemFlag", 2);
            ActivityController<MainPageAty> controller = Robolectric.buildActivity(MainPageAty.class, intent).setup();
            MainPageAty aty = controller.get();
            assertFalse(shown(aty, GoldMainFragment.class).isHidden());

            ScreenTests.tap(aty.findViewById(R.id.rbUser));
            controller.pause().resume();
            assertFalse(shown(aty, UserPageNewFragment.class).isHidden());
            assertTrue(shown(aty, GoldMainFragment.class).isHidden());
        } finally {
            server.stop();
        }
    }

    private static Fragment shown(MainPageAty aty, Class<? extends Fragment> type) {
        aty.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : aty.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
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
