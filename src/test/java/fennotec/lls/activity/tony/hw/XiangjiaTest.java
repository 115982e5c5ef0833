package fennotec.lls.activity.tony.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.huawei.rcs.call.CallApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.ActNewLogin;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.UtilJobsTest;

/**
 * 想家 on the older main page (ActMain): the server hands out the calling service's account, the engine
 * stand-in signs it in and the calling page opens; its contacts, a call to one and the call in the contact's log;
 * a wrong password refused.
 */
@RunWith(RobolectricTestRunner.class)
public class XiangjiaTest {

    private static final String NUMBER = "13300000002";
    private final StubServer server = new StubServer();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Before
    public void startServer() throws Exception {
        server.addAccount(NUMBER, "123456");
        server.start();
        InterfaceConfig.POST_URL = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : screens) {
            controller.destroy();
        }
        server.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Logs in on ActNewLogin with the SMS password, opens ActMain as it does and taps the menu's 想家. */
    private ActMain tapXiangjia() throws Exception {
        ActNewLogin login = screen(ActNewLogin.class, null);
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(NUMBER);
        login.findViewById(R.id.get_password).performClick();
        ServerSession.waitUntil(() -> server.smsCode(NUMBER) != null);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(server.smsCode(NUMBER));
        login.findViewById(R.id.btn_login).performClick();
        ServerSession.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActMain main = screen(ActMain.class, shadowOf(login).getNextStartedActivity());
        ListView menu = (ListView) main.findViewById(R.id.cl_lv_chouse_bar);
        assertEquals("想家", text(menu.getAdapter().getView(4, null, menu), R.id.tv_menu_name));
        menu.performItemClick(null, 4, 4);
        return main;
    }

    private static Fragment page(ActMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void xiangjiaOpensTheCallingPageWhoseContactsAreCalledAndLogged() throws Exception {
        Robolectric.setupContentProvider(UtilJobsTest.Contacts.class, "com.android.contacts");
        ActMain main = tapXiangjia();
        ServerSession.waitUntil(() -> page(main) instanceof HwLoginFragment);
        assertEquals(NUMBER + "," + server.account(NUMBER).hwPassword, UserManager.getInstance(main).getHwUser());
        page(main).getView().findViewById(R.id.btn_hw_contacts).performClick();
        HW_Contacts contacts = screen(HW_Contacts.class, shadowOf(main).getNextStartedActivity());
        ListView list = (ListView) contacts.findViewById(R.id.lv_hw_reg);
        ServerSession.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount()); // the contact without a number is left out
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李四", text(row, R.id.tv_hw_contact_name));

        list.performItemClick(row, 1, 1);
        HW_MainActivity call = screen(HW_MainActivity.class, shadowOf(contacts).getNextStartedActivity());
        call.findViewById(R.id.btn_audio).performClick();
        HW_CallOutgoingActivity outgoing = screen(HW_CallOutgoingActivity.class, shadowOf(call).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CallApi.ANSWER_DELAY_MS));
        HW_CallTalkingActivity talking = screen(HW_CallTalkingActivity.class, shadowOf(outgoing).getNextStartedActivity());
        assertEquals("对方号码: 13812345678", text(talking.getWindow().getDecorView(), R.id.call_txt_contact_num_talking));
        talking.onClick_End(null);
        shadowOf(Looper.getMainLooper()).idle();

        row.findViewById(R.id.tv_hw_contact_info).performClick();
        Act_HW_PersonInfo person = screen(Act_HW_PersonInfo.class, shadowOf(contacts).getNextStartedActivity());
        assertEquals("李四", text(person.getWindow().getDecorView(), R.id.tv_hw_personinfo_name));
        ListView log = (ListView) person.findViewById(R.id.lv_hw_person_called);
        assertEquals(1, log.getAdapter().getCount());
        assertEquals("语音呼出", text(log.getAdapter().getView(0, null, log), R.id.tv_hw_called_type));
    }

    /** The calling page's dial pad, its call screen's logout and the login page it opens with the saved account. */
    @Test
    public void aWrongPasswordIsRefusedWithItsReason() throws Exception {
        ActMain main = tapXiangjia();
        ServerSession.waitUntil(() -> page(main) instanceof HwLoginFragment);
        page(main).getView().findViewById(R.id.btn_hw_dial).performClick();
        HW_DialActivity dial = screen(HW_DialActivity.class, shadowOf(main).getNextStartedActivity());
        dial.onClick_Call(null);
        HW_MainActivity call = screen(HW_MainActivity.class, shadowOf(dial).getNextStartedActivity());
        screens.remove(1).destroy(); // the main page, which logs in again on any disconnect
        call.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HW_LoginActivity login = screen(HW_LoginActivity.class, shadowOf(call).getNextStartedActivity());
        assertEquals(NUMBER, ((EditText) login.findViewById(R.id.et_loginname)).getText().toString());

        ((EditText) login.findViewById(R.id.et_loginpwd)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接状态: 断开,  认证失败", text(login.getWindow().getDecorView(), R.id.login_Status));

        ((EditText) login.findViewById(R.id.et_loginpwd)).setText(server.account(NUMBER).hwPassword);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HW_Contacts.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
