package com.dalvebex.handtrafficbible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.service.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.support.ServerSession;

/** Registering a number with an SMS code, as LoginActivity's "register" opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13300000009";

    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void start() throws Exception {
        RequestTask.getTasks().clear();
        server = new StubServer();
        server.start();
        activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", 1))
                .setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText(PHONE);
    }

    @After
    public void stop() {
        activity.finish();
        server.stop();
    }

    private void fill(String code, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText(pwd);
        ((EditText) activity.findViewById(R.id.pwd_edit_2)).setText(again);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** With MainService running: a wrong code is refused, the right one registers, and the number logs in. */
    @Test
    public void newNumberRegistersThenLogsIn() throws Exception {
        Robolectric.buildService(MainService.class).create();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText(PHONE);
        activity.findViewById(R.id.code_get_text).performClick();
        ServerSession.waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(PHONE);
        fill("000000".equals(code) ? "111111" : "000000", "abc123", "abc123");
        ServerSession.waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertNull(server.account(PHONE));
        fill(code, "abc123", "abc123");
        ServerSession.waitUntil(() -> server.account(PHONE) != null);

        activity.findViewById(R.id.alregister_text).performClick();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) again.findViewById(R.id.phone_edit)).setText(PHONE);
        ((EditText) again.findViewById(R.id.pwd_edit)).setText("abc123");
        again.findViewById(R.id.login_btn).performClick();
        ServerSession.waitUntil(again::isFinishing);
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weakOrUnmatchedPasswordsSendNothing() {
        fill("123456", "123456", "123456");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的密码强度过低"));
        fill("123456", "abc123", "abc124");
        assertEquals(activity.getString(R.string.mifi_pwd_one_error), ShadowToast.getTextOfLatestToast());
        assertTrue(RequestTask.getTasks().isEmpty());
        assertNull(server.account(PHONE));
    }

}
