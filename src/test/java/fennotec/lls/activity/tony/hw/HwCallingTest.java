package fennotec.lls.activity.tony.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.huawei.rcs.call.CSCallStateReceiver;
import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.huawei.sci.SciLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls against the SDK stand-in, signed in, where a call placed rings and is answered: dialing, talking, video
 * calls and video share, the call log, a call from the other side; the screens that need a call in progress close without one;
 * the phone-line receiver (no call while the line is busy) and the login-failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HwCallingTest {

    /** Screens built by the test: destroyed after it, as the system does with finished ones. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Before
    public void signIn() {
        signInToCallingService("13300000001");
    }

    /** Signs this device in to the calling service on its login page, with an account that its operator opened. */
    public static void signInToCallingService(String number) {
        SciLogin.openAccount(number, "123456");
        ActivityController<HW_LoginActivity> controller = Robolectric.buildActivity(HW_LoginActivity.class).setup();
        HW_LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_loginname)).setText(number);
        ((EditText) login.findViewById(R.id.et_loginpwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertEquals(HW_Contacts.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : screens) {
            controller.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dialedCallRingsIsAnsweredAndHungUp() {
        HW_DialActivity dial = screen(HW_DialActivity.class, null);
        ((EditText) dial.findViewById(R.id.call_edt_callee_number)).setText("13300000002");
        dial.onClick_Call(null);
        HW_MainActivity main = screen(HW_MainActivity.class, shadowOf(dial).getNextStartedActivity());
        main.findViewById(R.id.btn_audio).performClick();
        HW_CallOutgoingActivity outgoing = screen(HW_CallOutgoingActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("呼叫中...", text(outgoing, R.id.call_txt_call_state_outgoing));
        idleFor(CallApi.RING_DELAY_MS);
        assertEquals("对方振铃中...", text(outgoing, R.id.call_txt_call_state_outgoing));
        idleFor(CallApi.ANSWER_DELAY_MS - CallApi.RING_DELAY_MS);
        assertTrue(outgoing.isFinishing());
        Intent talk = shadowOf(outgoing).getNextStartedActivity();
        assertEquals(HW_CallTalkingActivity.class.getName(), talk.getComponent().getClassName());
        HW_CallTalkingActivity talking = screen(HW_CallTalkingActivity.class, talk);
        assertEquals("对方号码: 13300000002", text(talking, R.id.call_txt_contact_num_talking));
        assertEquals(CallSession.STATUS_CONNECTED, CallApi.getForegroudCallSession().getStatus());
        talking.onClick_End(null);
        idle();
        assertTrue(talking.isFinishing());
        assertNull(CallApi.getForegroudCallSession());
    }

    @Test
    public void incomingCallOpensItsScreenIsAnsweredAndHungUp() {
        FragmentActivity host = screen(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HwLoginFragment()).commitNow();
        CallSession call = CallApi.incomingCall("13300000007", CallSession.TYPE_AUDIO);
        idle();
        Intent ring = shadowOf(host).getNextStartedActivity();
        assertEquals(Act_HW_InComing.class.getName(), ring.getComponent().getClassName());
        Act_HW_InComing incoming = screen(Act_HW_InComing.class, ring);
        assertEquals("语音通话", text(incoming, R.id.tv_top_center));
        incoming.findViewById(R.id.btn_hw_ic_call).performClick();
        idle();
        assertEquals(CallSession.STATUS_CONNECTED, call.getStatus());
        assertEquals("13300000007", text(incoming, R.id.tv_ic_callname));
        assertEquals(View.VISIBLE, incoming.findViewById(R.id.ll_ic_aftercall).getVisibility());
        incoming.findViewById(R.id.btn_hw_ic_cancel_a).performClick();
        idle();
        assertTrue(incoming.isFinishing());
        assertNull(CallApi.getForegroudCallSession());
    }

    /**
     * An incoming video call answered: when the camera starts before the other side's video, the call's controls stay
     * over the full-size preview; the screen closed, the orientation sensor is no longer listened to.
     */
    @Test
    public void incomingVideoCallKeepsItsControlsOverThePreviewAndLetsTheSensorGo() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        FragmentActivity host = screen(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HwLoginFragment()).commitNow();
        CallSession call = CallApi.incomingCall("13300000009", CallSession.TYPE_VIDEO);
        idle();
        ActivityController<Act_HW_InComing> controller = Robolectric.buildActivity(Act_HW_InComing.class,
                shadowOf(host).getNextStartedActivity()).setup();
        Act_HW_InComing incoming = controller.get();
        assertEquals("视频通话", text(incoming, R.id.tv_top_center));
        incoming.findViewById(R.id.btn_hw_ic_call).performClick();
        idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("com.huawei.rcs.call.CAMERA_STARTED").putExtra("call_session", call));
        idle();
        ViewGroup frame = (ViewGroup) incoming.findViewById(R.id.rl_ic_frame_video);
        assertEquals(R.id.rl_ic_main, frame.getChildAt(frame.getChildCount() - 1).getId());
        incoming.findViewById(R.id.btn_hw_ic_cancel_a).performClick();
        idle();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void videoTalkShowsTheCallAndHangsUp() {
        CallApi.initiateVideoCall("13300000008");
        idleFor(CallApi.ANSWER_DELAY_MS);
        HW_CallTalkingVideoActivity talking = screen(HW_CallTalkingVideoActivity.class, null);
        assertEquals("对方号码: 13300000008", text(talking, R.id.call_txt_contact_num_talking_video));
        assertFalse(talking.isFinishing());
        talking.onClick_End(null);
        idle();
        assertTrue(talking.isFinishing());
        assertNull(CallApi.getForegroudCallSession());
    }

    @Test
    public void videoShareDuringATalkOpensAndEnds() {
        CallApi.initiateAudioCall("13300000005");
        idleFor(CallApi.ANSWER_DELAY_MS);
        HW_CallTalkingActivity talking = screen(HW_CallTalkingActivity.class, null);
        talking.onClick_VideoShare(null);
        idleFor(CallApi.ANSWER_DELAY_MS);
        Intent share = shadowOf(talking).getNextStartedActivity();
        assertEquals(HW_CallVideoSharingActivity.class.getName(), share.getComponent().getClassName());
        HW_CallVideoSharingActivity sharing = screen(HW_CallVideoSharingActivity.class, share);
        assertFalse(sharing.isFinishing());
        sharing.onClick_endVideoShare(null);
        idle();
        assertTrue(sharing.isFinishing());
        assertFalse(talking.isFinishing());
        talking.onClick_End(null);
        idle();
        assertTrue(talking.isFinishing());
    }

    @Test
    public void videoCallFromPersonInfoConnectsHangsUpAndIsLogged() {
        Intent info = new Intent().putExtra("callee_number", "13300000003");
        Act_HW_PersonInfo person = screen(Act_HW_PersonInfo.class, info);
        assertEquals("未知", text(person, R.id.tv_hw_personinfo_name));
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_hw_person_nocalled).getVisibility());
        person.findViewById(R.id.btn_hw_person_v).performClick();
        Act_HW_Outgoing outgoing = screen(Act_HW_Outgoing.class, shadowOf(person).getNextStartedActivity());
        assertEquals("视频通话", text(outgoing, R.id.tv_top_center));
        assertEquals(View.GONE, outgoing.findViewById(R.id.btn_switchCamera).getVisibility());
        idleFor(CallApi.ANSWER_DELAY_MS);
        assertEquals(View.VISIBLE, outgoing.findViewById(R.id.btn_switchCamera).getVisibility());
        outgoing.findViewById(R.id.btn_hw_og_cancel).performClick();
        idle();
        assertTrue(outgoing.isFinishing());

        Act_HW_PersonInfo again = screen(Act_HW_PersonInfo.class, info);
        ListView logs = (ListView) again.findViewById(R.id.lv_hw_person_called);
        assertEquals(1, logs.getAdapter().getCount());
        View row = logs.getAdapter().getView(0, null, logs);
        assertEquals("视频呼出", ((TextView) row.findViewById(R.id.tv_hw_called_type)).getText().toString());
    }

    @Test
    public void screensOfACallInProgressCloseWhenThereIsNone() {
        Intent incoming = new Intent().putExtra("session_id", 7L).putExtra("type", 0);
        assertTrue(screen(Act_HW_InComing.class, incoming).isFinishing());
        assertTrue(screen(HW_CallTalkingActivity.class, null).isFinishing());
        assertTrue(screen(HW_CallTalkingVideoActivity.class, null).isFinishing());
    }

    @Test
    public void loginFailDialogShowsTheServersReason() {
        Intent fail = new Intent().putExtra("msg", "账号未开通");
        Act_HWLoginFailDialog dialog = screen(Act_HWLoginFailDialog.class, fail);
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
        Intent call = new Intent().putExtra("callee_number", "13300000006");
        Act_HW_Outgoing outgoing = screen(Act_HW_Outgoing.class, call);
        assertEquals("initiate call failed", ShadowToast.getTextOfLatestToast());
        idleFor(3000);
        assertTrue(outgoing.isFinishing());
        Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        RuntimeEnvironment.getApplication().sendBroadcast(idle);
        idle();
        assertTrue(CSCallStateReceiver.isCSCallStateIdle());
    }
}
