package fennotec.lls.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.dialog.BaseDialog;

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
        ScreenTests.logIn("13300000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLoginPage() {
        ActSetting aty = Robolectric.buildActivity(ActSetting.class).setup().get();
        ScreenTests.tap(aty.findViewById(R.id.tv_setting_signout));
        ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Intent next = shadowOf(aty).getNextStartedActivity();
        assertEquals(LoginAty.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppCache.getInstance(aty).getLoginInfo().getToken() == null ? "" : AppCache.getInstance(aty).getLoginInfo().getToken());
    }

    @Test
    public void feedbackNeedsATextAndAChosenSystemAndIsKeptWithThem() {
        MyOpinionAty aty = Robolectric.buildActivity(MyOpinionAty.class).setup().get();
        View submit = aty.findViewById(R.id.btn_opinion_submit);
        ScreenTests.tap(submit);
        assertEquals("请输入反馈内容", ScreenTests.lastToast());
        ((EditText) aty.findViewById(R.id.et_opinion_content)).setText("流量查询很方便");
        ScreenTests.tap(submit);
        assertEquals("请验证手机操作系统版本", ScreenTests.lastToast());

        // the system is chosen from the field's pop-up
        ScreenTests.tap(aty.findViewById(R.id.tv_os));
        ScreenTests.tap(shadowOf(aty.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ptv_opinion_android));
        assertEquals("Android", ((TextView) aty.findViewById(R.id.tv_os)).getText().toString());
        ScreenTests.tap(submit);
        ScreenTests.waitUntil(() -> "提交成功，感谢您的意见".equals(ScreenTests.lastToast()));
        assertEquals("", ((EditText) aty.findViewById(R.id.et_opinion_content)).getText().toString());
        assertEquals("建议|ANDROID|" + android.os.Build.MODEL + "|流量查询很方便", String.join("|", account.feedback.get(0)));
    }

    @Test
    public void theFamilyListShowsEachMembersAccount() {
        Account member = server.addAccount("13300000002", "654321");
        member.name = "妈妈";
        member.balance = new BigDecimal("12.5");
        account.familyMembers.add("13300000002");
        MyFamilyAty aty = Robolectric.buildActivity(MyFamilyAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myfamily);
        ScreenTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("妈妈", ((TextView) row.findViewById(R.id.itv_myfamily_name)).getText().toString());
        assertEquals("12.50", ((TextView) row.findViewById(R.id.itv_myfamily_charge)).getText().toString());
    }

    @Test
    public void theOrdersListTheAccountsPackagesOrSayThereAreNone() {
        MyOrderAty none = Robolectric.buildActivity(MyOrderAty.class).setup().get();
        TextView noData = (TextView) none.findViewById(R.id.tv_myorder_nodata);
        ScreenTests.waitUntil(() -> "您还没有订购流量包".equals(noData.getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());

        account.orders.add(new Account.Order("100M流量包", new BigDecimal("10")));
        MyOrderAty aty = Robolectric.buildActivity(MyOrderAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
        ScreenTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(ScreenTests.textsOf(list.getAdapter().getView(0, null, list)).contains("100M流量包"));
    }

    /** The last shown dialog of a class (a loading dialog may show after it). */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void aPackageIsUnsubscribedWithTheCodeThatTheDialogFetches() {
        account.orders.add(new Account.Order("100M流量包", new BigDecimal("10")));
        MyOrderAty aty = Robolectric.buildActivity(MyOrderAty.class).setup().get();
        ListView list = (ListView) aty.findViewById(R.id.lv_myorder);
        ScreenTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ScreenTests.tap(aty.findViewById(R.id.tv_baseRght));
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_myorder_del).performClick();
        ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        ScreenTests.waitUntil(() -> account.randomCode != null);
        View dialog = shown(DealWithTrafficDialog.class).getWindow().getDecorView();
        ScreenTests.waitUntil(() -> account.randomCode.equals(((TextView) dialog.findViewById(R.id.btn_get_code)).getText().toString()));
        // an answer in the other form (its code at the top) can't be read: the app says so
        server.answerNext("/api/lls/newRandomCode/" + AppCache.getInstance(aty).getLoginInfo().getToken() + "/ANDROID",
                "{\"code\":1,\"message\":\"验证码已发送\"}");
        dialog.findViewById(R.id.btn_get_code).performClick();
        ScreenTests.waitUntil(() -> "数据解析出错了".equals(ScreenTests.lastToast()));

        ((EditText) dialog.findViewById(R.id.et_code)).setText("12");
        ScreenTests.tapText(dialog, "退订");
        assertEquals("请输入4位的数字验证码", ScreenTests.lastToast());
        assertEquals(1, account.orders.size());

        ((EditText) dialog.findViewById(R.id.et_code)).setText(account.randomCode);
        ScreenTests.tapText(dialog, "退订");
        ScreenTests.waitUntil(() -> account.orders.isEmpty());
        ScreenTests.waitUntil(() -> shown(BaseDialog.class) != null);
        View done = shown(BaseDialog.class).getWindow().getDecorView();
        assertTrue(ScreenTests.textsOf(done).contains("您已成功退订100M流量包"));
        ScreenTests.tapText(done, "确定");
        TextView noData = (TextView) aty.findViewById(R.id.tv_myorder_nodata);
        ScreenTests.waitUntil(() -> "您还没有订购流量包".equals(noData.getText().toString()));
    }

    @Test
    public void myEventsShowATabForEachTypeOrSayThereAreNone() {
        MyEventListAty none = Robolectric.buildActivity(MyEventListAty.class).setup().get();
        TextView noEvents = (TextView) none.findViewById(R.id.tv_myeventlist_nomsg);
        ScreenTests.waitUntil(() -> "您还没有参加活动".equals(noEvents.getText().toString()));
        assertTrue(none.findViewById(R.id.rl_myeventlist_nomsg).isShown());

        account.events.put("进行中", java.util.Arrays.asList("流量翻倍", "签到有礼"));
        account.events.put("已结束", java.util.Arrays.asList("春节红包"));
        MyEventListAty aty = Robolectric.buildActivity(MyEventListAty.class).setup().get();
        View tabs = aty.findViewById(R.id.hsv_mycontent);
        ScreenTests.waitUntil(() -> ScreenTests.textsOf(tabs).contains("已结束"));
        assertTrue(ScreenTests.textsOf(tabs).startsWith("进行中|"));
        assertEquals(2, ((android.support.v4.view.ViewPager) aty.findViewById(R.id.my_pager)).getAdapter().getCount());
    }

    @Test
    public void tappingAnEventTypesTabShowsItsPage() {
        account.events.put("进行中", java.util.Arrays.asList("流量翻倍"));
        account.events.put("已结束", java.util.Arrays.asList("春节红包"));
        MyEventListAty aty = Robolectric.buildActivity(MyEventListAty.class).setup().get();
        android.view.ViewGroup tabs = (android.view.ViewGroup) aty.findViewById(R.id.hsv_mycontent);
        ScreenTests.waitUntil(() -> ScreenTests.textsOf(tabs).contains("已结束"));
        ScreenTests.tap(tabs.getChildAt(1)); // the 已结束 cell
        assertEquals(1, ((android.support.v4.view.ViewPager) aty.findViewById(R.id.my_pager)).getCurrentItem());
    }
}
