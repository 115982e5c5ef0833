package fennotec.lls.activity.tony.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The calling service's register and reset pages, and dialing from its main page: a call while signed out, or to
 * no number, fails (its login page: XiangjiaTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HwLoginTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dialingWhileSignedOutOrNoNumberFails() {
        HW_MainActivity signedOut = Robolectric.buildActivity(HW_MainActivity.class,
                new Intent().putExtra("callee_number", "13300000002")).setup().get();
        signedOut.findViewById(R.id.btn_audio).performClick();
        HW_CallOutgoingActivity refused = Robolectric.buildActivity(HW_CallOutgoingActivity.class,
                shadowOf(signedOut).getNextStartedActivity()).setup().get();
        assertEquals("呼叫失败: 未连接服务器", text(refused, R.id.call_txt_call_state_outgoing));

        HW_MainActivity main = Robolectric.buildActivity(HW_MainActivity.class, new Intent().putExtra("callee_number", ""))
                .setup().get();
        main.findViewById(R.id.btn_video).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(HW_CallOutgoingActivity.class.getName(), call.getComponent().getClassName());
        HW_CallOutgoingActivity outgoing = Robolectric.buildActivity(HW_CallOutgoingActivity.class, call).setup().get();
        assertEquals("呼叫失败", text(outgoing, R.id.call_txt_call_state_outgoing));
        outgoing.findViewById(R.id.call_btn_cancel_outgoing).performClick();
        assertTrue(outgoing.isFinishing());
    }

    @Test
    public void registerAndResetCheckTheirFieldsFirst() {
        HW_RegisterActivity register = Robolectric.buildActivity(HW_RegisterActivity.class).setup().get();
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入电话号码并重新获取验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_phone)).setText("13300000004");
        ((EditText) register.findViewById(R.id.et_pwd)).setText("111111");
        ((EditText) register.findViewById(R.id.et_repwd)).setText("222222");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        HW_ResetActivity reset = Robolectric.buildActivity(HW_ResetActivity.class).setup().get();
        reset.findViewById(R.id.btn_hw_reset_getRCode).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
    }
}
