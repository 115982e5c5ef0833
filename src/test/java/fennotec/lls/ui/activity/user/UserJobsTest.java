package fennotec.lls.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.LoginAty;
import fennotec.lls.ui.activity.support.UiuserTests;
import fennotec.lls.util.AppCache;

/** The user's own screens against the server stand-in: settings' logout, feedback, family members and orders. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    private StubServer server;
    private Account account;

    @Before
    public void logIn() throws Exception {
        server = new StubServer();
        account = server.addAccount("13300000001", "123456");
        server.start();
        UiuserTests.logIn("13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLoginPage() {
        ActSetting aty = Robolectric.buildActivity(ActSetting.class).setup().get();
        UiuserTests.tap(aty.findViewById(R.id.tv_setting_signout));
        UiuserTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppCache.getInstance(aty).getLoginInfo().getToken() == null ? "" : AppCache.getInstance(aty).getLoginInfo().getToken());
    }

    @Test
    public void feedbackNeedsATextAndIsSentWithIt() {
        MyOpinionAty aty = Robolectric.buildActivity(MyOpinionAty.class).setup().get();
        View submit = aty.findViewById(R.id.btn_opinion_submit);
        UiuserTests.tap(submit);
        assertEquals("我的咨询", UiuserTests.lastToast());

        ((EditText) aty.findViewById(R.id.et_opinion_content)).setText("流量查询很方便");
        ((TextView) aty.findViewById(R.id.tv_os)).setText("Android");
        UiuserTests.tap(submit);
        UiuserTests.waitUntil(() -> "提交成功，感谢您的意见".equals(UiuserTests.lastToast()));
        assertEquals("", ((EditText) aty.findViewById(R.id.et_opinion_content)).getText().toString());
    }

    @Test
    public void theFamilyListShowsEachMembersAccount() {
        Account member = server.addAccount("13300000002", "654321");
        member.name = "妈妈";
        member.balance = new BigDecimal("12.5");
        account.familyMembers.add("13300000002");
        MyFamilyAty aty = Robolectric.buildActivity(MyFamilyAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myfamily);
        UiuserTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("妈妈", ((TextView) row.findViewById(R.id.itv_myfamily_name)).getText().toString());
        assertEquals("12.50", ((TextView) row.findViewById(R.id.itv_myfamily_charge)).getText().toString());
    }

    @Test
    public void theOrdersListTheAccountsPackagesOrSayThereAreNone() {
        MyOrderAty none = Robolectric.buildActivity(MyOrderAty.class).setup().get();
        TextView noData = (TextView) none.findViewById(R.id.tv_myorder_nodata);
        UiuserTests.waitUntil(() -> "您还没有订购流量包".equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());

        account.orders.add(new Account.Order("100M流量包", new BigDecimal("10")));
        MyOrderAty aty = Robolectric.buildActivity(MyOrderAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
        UiuserTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(UiuserTests.textsOf(list.getAdapter().getView(0, null, list)).contains("100M流量包"));
    }
}
