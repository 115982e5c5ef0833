package fennotec.lls.activity.tony.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.huawei.rcs.call.CSCallStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Calls against the SDK stand-in: a call placed never connects, and the screens that need a call
 * in progress close; the phone-line receiver and the login-failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HwCallingTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personInfoWithoutCallsThenAFailedCallCloses() {
        Intent info = new Intent().putExtra("callee_number", "13300000003");
        Act_HW_PersonInfo person = Robolectric.buildActivity(Act_HW_PersonInfo.class, info).setup().get();
        assertEquals("未知", text(person, R.id.tv_hw_personinfo_name));
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_hw_person_nocalled).getVisibility());
        person.findViewById(R.id.btn_hw_person_a).performClick();
        Intent call = shadowOf(person).getNextStartedActivity();
        Act_HW_Outgoing outgoing = Robolectric.buildActivity(Act_HW_Outgoing.class, call).setup().get();
        assertEquals("语音通话", text(outgoing, R.id.tv_top_center));
        assertEquals("initiate call failed", ShadowToast.getTextOfLatestToast());
        assertFalse(outgoing.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(outgoing.isFinishing());
    }

    @Test
    public void screensOfACallInProgressCloseWhenThereIsNone() {
        Intent incoming = new Intent().putExtra("session_id", 7L).putExtra("type", 0);
        assertTrue(Robolectric.buildActivity(Act_HW_InComing.class, incoming).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(HW_CallTalkingActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(HW_CallTalkingVideoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void loginFailDialogShowsTheServersReason() {
        Intent fail = new Intent().putExtra("msg", "账号未开通");
        Act_HWLoginFailDialog dialog = Robolectric.buildActivity(Act_HWLoginFailDialog.class, fail).setup().get();
        assertEquals("账号未开通", text(dialog, R.id.tv_hw_fail_msg));
        dialog.findViewById(R.id.btn_hw_fail_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void callStateReceiverFollowsThePhoneLine() {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(ringing);
        idle();
        assertFalse(CSCallStateReceiver.isCSCallStateIdle());
        Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        RuntimeEnvironment.getApplication().sendBroadcast(idle);
        idle();
        assertTrue(CSCallStateReceiver.isCSCallStateIdle());
    }
}
