package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fennotec.lls.activity.tony.hw.Act_HW_Outgoing;
import fennotec.lls.ui.activity.tony.call.CallMainAty;
import fennotec.lls.ui.activity.tony.call.DHwPopWindow;
import fennotec.lls.util.AppCache;

/** Part uijt's calls: the call screen's dial pad places a call over the engine, or first offers the call flow pack. */
@RunWith(RobolectricTestRunner.class)
public class UijtCallsTest {

    private static CallMainAty callMain() {
        return Robolectric.buildActivity(CallMainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), CallMainAty.class)).setup().get();
    }

    private static void dial(CallMainAty main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).performClick();
        }
    }

    private static final int[] NUMBER = {R.id.tv_call_dial_1, R.id.tv_call_dial_3, R.id.tv_call_dial_3,
            R.id.tv_call_dial_0, R.id.tv_call_dial_0, R.id.tv_call_dial_2};

    @Test
    public void aDialedNumberIsCalledAndThePadCleared() {
        CallMainAty main = callMain();
        main.findViewById(R.id.btn_hw_dial_acall).performClick();
        assertEquals("请输入您要拨打的号码", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        dial(main, NUMBER);
        dial(main, R.id.tv_call_dial_9, R.id.btn_call_dial_reduce); // a wrong key taken back
        TextView number = (TextView) main.findViewById(R.id.tv_call_dial_number);
        assertEquals("133002", number.getText().toString());
        main.findViewById(R.id.btn_hw_dial_acall).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_HW_Outgoing.class.getName(), call.getComponent().getClassName());
        assertEquals("133002", call.getStringExtra("callee_number"));
        assertFalse(call.getBooleanExtra("is_video_call", true));
        assertEquals("", number.getText().toString());

        // the call goes out over the calling engine
        Act_HW_Outgoing out = Robolectric.buildActivity(Act_HW_Outgoing.class, call).setup().get();
        assertEquals("133002", ((TextView) out.findViewById(R.id.tv_outgoing_callname)).getText().toString());
        assertEquals("语音通话", ((TextView) out.findViewById(R.id.tv_top_center)).getText().toString());
        assertFalse(out.isFinishing());
    }

    @Test
    public void withTheFlowPackOfferedTheCallWaitsForTheChoice() {
        CallMainAty main = callMain();
        AppCache.getInstance(RuntimeEnvironment.getApplication()).saveXJFlowIsOK("1"); // the 5G check's answer
        dial(main, NUMBER);
        main.findViewById(R.id.btn_hw_dial_vcall).performClick();
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(DHwPopWindow.class.getName(), offer.getComponent().getClassName());

        // "call now" on the offer: the video call is placed
        DHwPopWindow pop = Robolectric.buildActivity(DHwPopWindow.class, offer).setup().get();
        pop.findViewById(R.id.btn_hwpop_call).performClick();
        assertTrue(pop.isFinishing());
        shadowOf(main).receiveResult(offer, shadowOf(pop).getResultCode(), shadowOf(pop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_HW_Outgoing.class.getName(), call.getComponent().getClassName());
        assertEquals("133002", call.getStringExtra("callee_number"));
        assertTrue(call.getBooleanExtra("is_video_call", false));
    }
}
