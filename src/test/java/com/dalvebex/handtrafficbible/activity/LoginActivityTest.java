package com.dalvebex.handtrafficbible.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.d.AccountUtil;
import com.dalvebex.handtrafficbible.service.MainServiceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;

/** Logging in with the registered password, through /api/hand/login on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        RequestTask.getTasks().clear();
        server = new StubServer();
        server.addAccount("13300000001", "abc123");
        server.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13300000001");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What MainService does: run the queued task and hand its result to the screen. */
    private void login(String pwd) {
        ((EditText) activity.findViewById(R.id.pwd_edit)).setText(pwd);
        activity.findViewById(R.id.login_btn).performClick();
        if (RequestTask.getTasks().isEmpty()) {
            return;
        }
        MainServiceHandler handler = new MainServiceHandler(Looper.getMainLooper(), activity);
        Message msg = handler.obtainMessage();
        msg.obj = RequestTask.getTasks().get(0).execute();
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() {
        login("");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsShownAndStays() {
        login("wrong1");
        assertEquals("账号或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Auto-login turned off at the last login stays off: the stored password is not filled in again. */
    @Test
    public void autoLoginTurnedOffStaysOff() {
        new AccountUtil(activity).saveLoginInfo(false, "13300000001", "abc123", "0");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.pwd_edit)).getText().toString());
    }

    /** Started without a network, the start screen says so instead of waiting on nothing. */
    @Test
    public void startWithoutNetworkSaysSo() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(IndexActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ScreenTests.textsOf(dialog.getWindow().getDecorView()).contains("网络错误，请稍后再试"));
    }

    @Test
    public void rightPasswordOpensTheMainTabs() {
        login("abc123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(new AccountUtil(activity).getUserModel().getToken().length() > 0);
    }
}
