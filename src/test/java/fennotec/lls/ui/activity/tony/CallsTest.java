package fennotec.lls.ui.activity.tony;

import static fennotec.lls.ui.support.ServerSession.lastToast;
import static fennotec.lls.ui.support.ServerSession.login;
import static fennotec.lls.ui.support.ServerSession.startOnPort80;
import static fennotec.lls.ui.support.ServerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fennotec.lls.activity.tony.hw.Act_HW_Outgoing;
import fennotec.lls.activity.tony.hw.HwCallingTest;
import fennotec.lls.stubserver.Account;
import fennotec.lls.stubserver.StubServer;
import fennotec.lls.ui.activity.tony.call.CallAddUser;
import fennotec.lls.ui.activity.tony.call.CallMainAty;
import fennotec.lls.ui.activity.tony.call.CallPersonInfo;
import fennotec.lls.ui.activity.tony.call.DHwPopWindow;
import fennotec.lls.ui.activity.tony.call.Dialog_HWFlow;
import fennotec.lls.util.AppCache;

/** The calls: the call screen's dial pad places a call over the engine, or first offers the call flow pack
 * (the server's check and order). */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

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
        HwCallingTest.signInToCallingService("13300000001");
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
    public void aContactsPageCallsOrAddsItsNumber() {
        CallPersonInfo info = Robolectric.buildActivity(CallPersonInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), CallPersonInfo.class)
                        .putExtra("callee_number", "13300000002")).setup().get();
        assertEquals("未知", ((TextView) info.findViewById(R.id.tv_hw_personinfo_name)).getText().toString()); // no name
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_add_user).getVisibility()); // not in the phone's contacts
        info.findViewById(R.id.btn_hw_person_v).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Act_HW_Outgoing.class.getName(), call.getComponent().getClassName());
        assertEquals("13300000002", call.getStringExtra("callee_number"));
        assertTrue(call.getBooleanExtra("is_video_call", false));

        // adding it: the phone's contacts get the number, and the page closes
        info.findViewById(R.id.btn_hw_addusers).performClick();
        Intent add = shadowOf(info).getNextStartedActivity();
        CallAddUser adder = Robolectric.buildActivity(CallAddUser.class, add).setup().get();
        adder.findViewById(R.id.btn_adduser_new).performClick();
        Intent insert = shadowOf(adder).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("13300000002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        shadowOf(info).receiveResult(add, shadowOf(adder).getResultCode(), null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void theOfferedFlowPackIsTakenBeforeTheCall() throws Exception {
        StubServer server = new StubServer();
        Account me = server.addAccount("13300000001", "123456");
        me.flowTotalMb = 1024;
        startOnPort80(server);
        try {
            login(server, "13300000001", "123456");
            CallMainAty main = callMain();
            AppCache cache = AppCache.getInstance(RuntimeEnvironment.getApplication());
            waitUntil(() -> "1".equals(cache.getXJFlowIsOK())); // the check: this account is offered the pack
            dial(main, NUMBER);
            main.findViewById(R.id.btn_hw_dial_vcall).performClick();
            Intent offer = shadowOf(main).getNextStartedActivity();
            assertEquals(DHwPopWindow.class.getName(), offer.getComponent().getClassName());

            // "get" on the offer: the pack is ordered and the server's answer shown
            DHwPopWindow pop = Robolectric.buildActivity(DHwPopWindow.class, offer).setup().get();
            pop.findViewById(R.id.btn_hwpop_get).performClick();
            shadowOf(main).receiveResult(offer, shadowOf(pop).getResultCode(), shadowOf(pop).getResultIntent());
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent told = shadowOf(main).getNextStartedActivity();
            assertEquals(Dialog_HWFlow.class.getName(), told.getComponent().getClassName());
            assertEquals("领取成功，500M通话流量已到账", told.getStringExtra("msg"));
            assertEquals(1524, me.flowTotalMb);

            // its OK places the video call
            Dialog_HWFlow flow = Robolectric.buildActivity(Dialog_HWFlow.class, told).setup().get();
            flow.findViewById(R.id.btn_hwflow_ok).performClick();
            shadowOf(main).receiveResult(told, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            Intent call = shadowOf(main).getNextStartedActivity();
            assertEquals(Act_HW_Outgoing.class.getName(), call.getComponent().getClassName());
            assertEquals("133002", call.getStringExtra("callee_number"));
            assertTrue(call.getBooleanExtra("is_video_call", false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void leavingTheScreenWhileTheFlowPackOrderFailsEndsQuietly() throws Exception {
        StubServer server = new StubServer();
        server.addAccount("13300000001", "123456");
        startOnPort80(server);
        try {
            login(server, "13300000001", "123456");
            ActivityController<CallMainAty> screen = Robolectric.buildActivity(CallMainAty.class,
                    new Intent(RuntimeEnvironment.getApplication(), CallMainAty.class)).setup();
            CallMainAty main = screen.get();
            waitUntil(() -> "1".equals(AppCache.getInstance(main).getXJFlowIsOK()));
            dial(main, NUMBER);
            main.findViewById(R.id.btn_hw_dial_acall).performClick();
            Intent offer = shadowOf(main).getNextStartedActivity();
            // a Wi-Fi without internet answers the order with its own page: the request fails
            server.answerNext("/api/lls/xj_flowOrder_5G", "\"<!DOCTYPE html><html></html>\"");
            shadowOf(main).receiveResult(offer, 500, null); // the offer's "get"
            Dialog loading = ShadowDialog.getLatestDialog();
            screen.pause().stop().destroy(); // the user leaves before the answer
            waitUntil(() -> !loading.isShowing());
        } finally {
            server.stop();
        }
    }
}
