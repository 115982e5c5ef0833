package fennotec.lls.ui.activity.tony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fennotec.lls.ui.activity.jyf.exchange.ShowMessage;
import fennotec.lls.ui.activity.tony.call.DHwPopWindow;
import fennotec.lls.ui.activity.tony.call.Dialog_HWFlow;

/** The prompts: the call flow prompts' result codes and the exchange result message. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void callFlowPromptsAnswerWithTheirResultCodes() {
        DHwPopWindow pop = Robolectric.buildActivity(DHwPopWindow.class, intent(DHwPopWindow.class)).setup().get();
        pop.findViewById(R.id.btn_hwpop_get).performClick();
        assertEquals(500, Shadows.shadowOf(pop).getResultCode());
        pop = Robolectric.buildActivity(DHwPopWindow.class, intent(DHwPopWindow.class)).setup().get();
        pop.findViewById(R.id.btn_hwpop_call).performClick();
        assertEquals(100, Shadows.shadowOf(pop).getResultCode());

        Dialog_HWFlow flow = Robolectric.buildActivity(Dialog_HWFlow.class,
                intent(Dialog_HWFlow.class).putExtra("msg", "订购成功")).setup().get();
        assertEquals("订购成功", ((TextView) flow.findViewById(R.id.tv_hwflow_msg)).getText().toString());
        flow.findViewById(R.id.btn_hwflow_ok).performClick();
        assertEquals(300, Shadows.shadowOf(flow).getResultCode());
        assertTrue(flow.isFinishing());
    }

    @Test
    public void exchangeResultShowsTheServerMessage() {
        ShowMessage aty = Robolectric.buildActivity(ShowMessage.class,
                intent(ShowMessage.class).putExtra("message", "兑换成功")).setup().get();
        assertEquals("兑换成功", ((TextView) aty.findViewById(R.id.tv_show_message)).getText().toString());
        aty.findViewById(R.id.btn_show_message).performClick();
        assertTrue(aty.isFinishing());
    }
}
