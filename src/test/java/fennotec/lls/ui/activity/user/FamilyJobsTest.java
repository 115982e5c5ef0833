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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;

/** Family members: the family page opens the add page, which binds a number by picture and SMS code; a member is unbound from the list. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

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

    private static void type(AddFamilyAty aty, int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    @Test
    public void aMemberIsAddedWithThePictureAndSmsCodesThenUnbound() {
        MyFamilyAty family = Robolectric.buildActivity(MyFamilyAty.class).setup().get();
        // no members yet: the family page opens the add page by itself
        ScreenTests.waitUntil(() -> shadowOf(family).peekNextStartedActivity() != null);
        Intent open = shadowOf(family).getNextStartedActivity();
        assertEquals(AddFamilyAty.class.getName(), open.getComponent().getClassName());

        AddFamilyAty add = Robolectric.buildActivity(AddFamilyAty.class, open).setup().get();
        ScreenTests.waitUntil(() -> account.pictureCode != null);
        View sendCode = add.findViewById(R.id.tv_addfamily_rcode);
        ScreenTests.tap(sendCode);
        assertEquals("请输入图形验证码！", ScreenTests.lastToast());

        type(add, R.id.et_addfamily_accnbr, "13300000002");
        type(add, R.id.et_addfamily_name, "妈妈");
        type(add, R.id.et_addfamily_imgcode, "abcd");
        ScreenTests.tap(sendCode);
        ScreenTests.waitUntil(() -> "图形验证码错误".equals(ScreenTests.lastToast()));
        // a wrong picture code brings a new picture
        ScreenTests.waitUntil(() -> account.pictureCode != null);
        type(add, R.id.et_addfamily_imgcode, account.pictureCode);
        ScreenTests.tap(sendCode);
        ScreenTests.waitUntil(() -> "验证码已发送".equals(ScreenTests.lastToast()));

        type(add, R.id.et_addfamily_rcode, server.smsCode("13300000002"));
        ScreenTests.tap(add.findViewById(R.id.btn_myfamily));
        ScreenTests.waitUntil(add::isFinishing);
        assertEquals("13300000002", account.familyMembers.get(0));
        ShadowActivity result = shadowOf(add);
        assertEquals(100, result.getResultCode());

        shadowOf(family).receiveResult(open, result.getResultCode(), result.getResultIntent());
        ListView list = (ListView) family.findViewById(R.id.lv_myfamily);
        ScreenTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("妈妈", ((TextView) row.findViewById(R.id.itv_myfamily_name)).getText().toString());

        row.findViewById(R.id.ibtn_myfamily_close).performClick();
        ScreenTests.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        ScreenTests.waitUntil(() -> account.familyMembers.isEmpty());
        // the last member gone, the page asks again and opens the add page
        ScreenTests.waitUntil(() -> shadowOf(family).peekNextStartedActivity() != null);
        assertEquals(AddFamilyAty.class.getName(),
                shadowOf(family).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeBindsNoOne() {
        MyFamilyAty family = Robolectric.buildActivity(MyFamilyAty.class).setup().get();
        ScreenTests.waitUntil(() -> shadowOf(family).peekNextStartedActivity() != null);
        AddFamilyAty add = Robolectric.buildActivity(AddFamilyAty.class,
                shadowOf(family).getNextStartedActivity()).setup().get();
        ScreenTests.waitUntil(() -> account.pictureCode != null);
        type(add, R.id.et_addfamily_accnbr, "13300000002");
        type(add, R.id.et_addfamily_name, "爸爸");
        type(add, R.id.et_addfamily_imgcode, account.pictureCode);
        ScreenTests.tap(add.findViewById(R.id.tv_addfamily_rcode));
        ScreenTests.waitUntil(() -> server.smsCode("13300000002") != null);
        String wrong = server.smsCode("13300000002").equals("000000") ? "111111" : "000000";
        type(add, R.id.et_addfamily_rcode, wrong);
        ScreenTests.tap(add.findViewById(R.id.btn_myfamily));
        ScreenTests.waitUntil(() -> "短信验证码错误".equals(ScreenTests.lastToast()));
        assertTrue(account.familyMembers.isEmpty());
        assertTrue(!add.isFinishing());
    }
}
