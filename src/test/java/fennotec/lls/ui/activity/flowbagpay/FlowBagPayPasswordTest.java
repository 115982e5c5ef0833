package fennotec.lls.ui.activity.flowbagpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.support.ScreenTests;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.util.AppCache;

/** Changing the flow wallet's pay password: the old one is checked by the server, the new one typed twice. */
@RunWith(RobolectricTestRunner.class)
public class FlowBagPayPasswordTest {

    private static void type(android.app.Activity aty, int id, String digits) {
        ((PayEditText) aty.findViewById(id)).getInputView().setText(digits);
    }

    private static String text(android.app.Activity aty, int id) {
        CharSequence text = ((TextView) aty.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    private static long smsReaders(SMSVerificationAty aty) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver == aty.sSmsReceiver).count();
    }

    @Test
    public void theOldPasswordIsCheckedThenTheNewOneMustBeTypedTheSameTwice() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.payPassword = "111111";
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            EnterOriginalPWAty check = Robolectric.buildActivity(EnterOriginalPWAty.class).setup().get();
            type(check, R.id.pay_pwframe, "222222");
            ScreenTests.waitUntil(() -> "钱包密码错误，请重新输入".equals(text(check, R.id.tv_pwError)));
            type(check, R.id.pay_pwframe, "111111");
            ScreenTests.waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
            Intent next = shadowOf(check).getNextStartedActivity();
            assertEquals(EnterNewPWAty.class.getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("type"));

            EnterNewPWAty change = Robolectric.buildActivity(EnterNewPWAty.class, next).setup().get();
            type(change, R.id.pay_first_input, "333333");
            type(change, R.id.pay_second_input, "444444");
            change.findViewById(R.id.tv_fbpay_confirm).performClick();
            assertEquals("两次输入不一致，请重新输入", text(change, R.id.tv_fbpay_atypism));
            assertEquals("111111", account.payPassword);

            type(change, R.id.pay_first_input, "333333");
            type(change, R.id.pay_second_input, "333333");
            change.findViewById(R.id.tv_fbpay_confirm).performClick();
            ScreenTests.waitUntil(change::isFinishing);
            assertEquals(100, shadowOf(change).getResultCode());
            assertEquals("333333", account.payPassword);
            assertTrue(fennotec.lls.LLS.isUserSetFBPwd);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        StubServer server = new StubServer();
        Account account = server.addAccount("13300000001", "123456");
        account.payPassword = "111111";
        server.start();
        try {
            ScreenTests.logIn("13300000001", "123456");
            ModifyPasswordAty modify = Robolectric.buildActivity(ModifyPasswordAty.class).setup().get();
            modify.findViewById(R.id.ll_fbpay2).performClick();
            Intent open = shadowOf(modify).getNextStartedActivity();
            assertEquals(SMSVerificationAty.class.getName(), open.getComponent().getClassName());

            ActivityController<SMSVerificationAty> smsScreen = Robolectric.buildActivity(SMSVerificationAty.class, open).setup();
            SMSVerificationAty sms = smsScreen.get();
            ScreenTests.waitUntil(() -> account.pictureCode != null);
            // a mistyped picture code is refused and a new picture shown; the user asks again
            ((EditText) sms.findViewById(R.id.et_imgcode_hint)).setText("x" + account.pictureCode);
            ScreenTests.tap(sms.findViewById(R.id.tv_fbpay_getcode));
            ScreenTests.waitUntil(() -> "图形验证码错误".equals(ScreenTests.lastToast()) && account.pictureCode != null);
            ((EditText) sms.findViewById(R.id.et_imgcode_hint)).setText(account.pictureCode);
            ScreenTests.tap(sms.findViewById(R.id.tv_fbpay_getcode));
            ScreenTests.waitUntil(() -> server.smsCode("13300000001") != null);
            assertEquals(1, smsReaders(sms));
            String code = server.smsCode("13300000001");

            ((EditText) sms.findViewById(R.id.et_pay_hint)).setText(code.equals("000000") ? "111111" : "000000");
            ScreenTests.tap(sms.findViewById(R.id.tv_fb_nextstep));
            ScreenTests.waitUntil(() -> "短信验证码错误，请重新输入".equals(text(sms, R.id.tv_pwdTips)));
            assertEquals(null, shadowOf(sms).peekNextStartedActivity());

            // the session has run out meanwhile: the check logs in again and is sent once more
            AppCache.getInstance(sms).saveLoginUserInfo(new UserEntity("", "", "13300000001", "expired", "123456", 4));
            ((EditText) sms.findViewById(R.id.et_pay_hint)).setText(code);
            ScreenTests.tap(sms.findViewById(R.id.tv_fb_nextstep));
            ScreenTests.waitUntil(() -> shadowOf(sms).peekNextStartedActivity() != null);
            Intent next = shadowOf(sms).getNextStartedActivity();
            assertEquals(EnterNewPWAty.class.getName(), next.getComponent().getClassName());
            assertEquals("1", next.getStringExtra("type"));

            EnterNewPWAty reset = Robolectric.buildActivity(EnterNewPWAty.class, next).setup().get();
            type(reset, R.id.pay_first_input, "654321");
            type(reset, R.id.pay_second_input, "654321");
            reset.findViewById(R.id.tv_fbpay_confirm).performClick();
            ScreenTests.waitUntil(reset::isFinishing);
            assertEquals("654321", account.payPassword);
            // the code is used up with the change
            assertEquals(null, server.smsCode("13300000001"));
            smsScreen.pause().stop().destroy();
            assertEquals(0, smsReaders(sms));
        } finally {
            server.stop();
        }
    }
}
