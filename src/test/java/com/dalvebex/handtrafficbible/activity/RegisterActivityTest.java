package com.dalvebex.handtrafficbible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.c.al;
import com.dalvebex.handtrafficbible.service.b;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.stubserver.StubServer;

/** Registering a number with an SMS code, as LoginActivity's "register" opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13300000009";

    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void start() throws Exception {
        al.c().clear();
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

    /** What MainService does: run the queued task and hand its result to the screen. */
    private void runTask() {
        b handler = new b(Looper.getMainLooper(), activity);
        Message msg = handler.obtainMessage();
        msg.obj = al.c().get(0).e();
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String code, String pwd, String again) {
        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText(pwd);
        ((EditText) activity.findViewById(R.id.pwd_edit_2)).setText(again);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void registersWithTheSmsCode() {
        activity.findViewById(R.id.code_get_text).performClick();
        runTask();
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        fill(server.smsCode(PHONE), "abc123", "abc123");
        runTask();
        assertEquals("abc123", server.account(PHONE).password);
    }

    @Test
    public void weakOrUnmatchedPasswordsSendNothing() {
        fill("123456", "123456", "123456");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的密码强度过低"));
        fill("123456", "abc123", "abc124");
        assertEquals(activity.getString(R.string.mifi_pwd_one_error), ShadowToast.getTextOfLatestToast());
        assertTrue(al.c().isEmpty());
        assertNull(server.account(PHONE));
    }

    @Test
    public void wrongSmsCodeDoesNotRegister() {
        activity.findViewById(R.id.code_get_text).performClick();
        runTask();
        fill("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000", "abc123", "abc123");
        runTask();
        assertNull(server.account(PHONE));
    }
}
