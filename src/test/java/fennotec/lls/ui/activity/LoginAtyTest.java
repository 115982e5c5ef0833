package fennotec.lls.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import fennotec.lls.bean.selfservice.MyComboItem;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.AppCache;

@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    @Test
    public void aShortNumberIsRefusedWithTheAppsMessage() {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("1890000");
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("123456");
        aty.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("亲，请输入11位电信手机号码。", lastToast());
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordKeepsTheLoginButtonOff() {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("18900000001");
        ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("");
        Button login = (Button) aty.findViewById(R.id.btn_login);
        assertFalse(login.hasOnClickListeners());
        login.performClick();
        assertNull(shadowOf(aty).getNextStartedActivity());
    }

    private static long smsReaders(LoginAty aty) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver == aty.sSmsReceiver).count();
    }

    /** The SMS code reader is registered once, however often the get-password link is tapped, and let go with the screen. */
    @Test
    public void theSmsCodeReaderIsRegisteredOnceAndLetGoWithTheScreen() {
        ActivityController<LoginAty> controller = Robolectric.buildActivity(LoginAty.class).setup();
        LoginAty aty = controller.get();
        ScreenTests.tap(aty.findViewById(R.id.get_password));
        ScreenTests.tap(aty.findViewById(R.id.get_password));
        assertEquals(1, smsReaders(aty));
        controller.pause().stop().destroy();
        assertEquals(0, smsReaders(aty));
    }

    /** The login through the server stand-in: a wrong password keeps the page with the server's reason, the right one opens the main page. */
    @Test
    public void thePasswordIsCheckedByTheServerAndTheRightOneOpensTheMainPage() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        server.start();
        try {
            LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
            ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("13300000001");
            ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("654321");
            aty.findViewById(R.id.btn_login).performClick();
            ScreenTests.waitUntil(() -> "账号或密码错误，请重新输入".equals(lastToast()));
            assertNull(shadowOf(aty).getNextStartedActivity());

            ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("123456");
            Thread.sleep(1100); // the base screen drops a second tap within a second
            aty.findViewById(R.id.btn_login).performClick();
            ScreenTests.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);
            Intent next = shadowOf(aty).getNextStartedActivity();
            assertEquals(MainPageAty.class.getName(), next.getComponent().getClassName());
            assertEquals("13300000001", AppCache.getInstance(aty).getLoginInfo().getName());
            assertNotNull(AppCache.getInstance(aty).getLoginInfo().getToken());
        } finally {
            server.stop();
        }
    }

    /** A login on the screen keeps the session that the JSON requests send: my plan then lists the account's allowance. */
    @Test
    public void afterALoginOnTheScreenMyPlanShowsTheAccountsAllowance() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456").flowTotalMb = 2048;
        server.start();
        try {
            LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
            ((EditText) aty.findViewById(R.id.et_login_user_name)).setText("13300000001");
            ((EditText) aty.findViewById(R.id.et_login_pwd)).setText("123456");
            ScreenTests.tap(aty.findViewById(R.id.btn_login));
            ScreenTests.waitUntil(() -> shadowOf(aty).peekNextStartedActivity() != null);

            Activity plan = Robolectric.buildActivity(MyComboDetailAty.class).setup().get();
            ListView list = (ListView) plan.findViewById(R.id.lv_mycombo);
            TextView noData = (TextView) plan.findViewById(R.id.tv_mycombo_nodata);
            ScreenTests.waitUntil(() -> list.getAdapter() != null || noData.isShown());
            assertNotNull(noData.getText().toString(), list.getAdapter());
            assertEquals("流量套餐2048MB", ((MyComboItem) list.getAdapter().getItem(0)).getOfferName());
        } finally {
            server.stop();
        }
    }
}
