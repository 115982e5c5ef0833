package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through
 * the states of a call that the other side answers, a call from the other side comes only when a
 * test calls incomingCall, and there is no camera.
 */

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.huawei.rcs.common.PeerInfo;
import com.huawei.rcs.login._LoginApi;
import com.huawei.sci.SciLogin;

import java.util.HashMap;
import java.util.Map;

/**
 * Placing calls and the camera. No other side can be reached, so a call placed stands for one that
 * the callee answers: it starts in STATUS_OUTGOING, rings (STATUS_ALERTING) after RING_DELAY_MS and
 * is answered (STATUS_CONNECTED) after ANSWER_DELAY_MS; hanging up (CallSession.terminate) ends it
 * (STATUS_IDLE) and puts it in the call log. Each change goes to the app's listeners as the
 * EVENT_CALL_STATUS_CHANGED local broadcast ("call_session", "old_status", "new_status").
 * incomingCall stands for the other side calling: the call (STATUS_INCOMING) is announced as the
 * EVENT_CALL_INVITATION local broadcast ("call_session"); accepting it (CallSession.accept) connects it.
 * A call to no number fails (ERRCODE_FAILED), as does one while this device is not signed in to the service
 * (ERRCODE_SERVER_DISCONNECTED, SciLogin's state) or while a phone call is on (ERRCODE_EXIST_CS_CALL, from
 * CSCallStateReceiver).
 */
public class CallApi {
    public static final String EVENT_CALL_STATUS_CHANGED = "com.huawei.rcs.call.STATUS_CHANGED";
    public static final String EVENT_CALL_INVITATION = "com.huawei.rcs.call.INVITATION";
    public static final long RING_DELAY_MS = 1000;
    public static final long ANSWER_DELAY_MS = 3000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** The calls not yet ended, by session id. */
    private static final Map<Long, CallSession> sessions = new HashMap<Long, CallSession>();
    private static CallSession foreground;
    private static long lastSessionId;

    private static CallSession failed(int errCode, String number, int type) {
        return new CallSession(errCode, type, type, new PeerInfo(number),
                CallSession.INVALID_ID, CallSession.STATUS_IDLE, false, false, false);
    }

    private static CallSession place(String number, int type) {
        if (TextUtils.isEmpty(number) || _LoginApi.context() == null) {
            return failed(CallSession.ERRCODE_FAILED, number, type);
        }
        if (!SciLogin.isSignedIn()) {
            return failed(CallSession.ERRCODE_SERVER_DISCONNECTED, number, type);
        }
        if (!CSCallStateReceiver.isCSCallStateIdle()) {
            return failed(CallSession.ERRCODE_EXIST_CS_CALL, number, type);
        }
        final CallSession session = new CallSession(CallSession.ERRCODE_OK, type, type, new PeerInfo(number),
                ++lastSessionId, CallSession.STATUS_OUTGOING, false, false, false);
        sessions.put(session.getSessionId(), session);
        if (type != CallSession.TYPE_VIDEO_SHARE) {
            foreground = session;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                changeStatus(session, CallSession.STATUS_OUTGOING, CallSession.STATUS_ALERTING);
            }
        }, RING_DELAY_MS);
        handler.postDelayed(new Runnable() {
            public void run() {
                changeStatus(session, CallSession.STATUS_ALERTING, CallSession.STATUS_CONNECTED);
            }
        }, ANSWER_DELAY_MS);
        return session;
    }

    /** Moves a call not yet ended from status {@code from} to {@code to} and tells the listeners. */
    static boolean changeStatus(CallSession session, int from, int to) {
        if (sessions.get(session.getSessionId()) != session || session.getStatus() != from) {
            return false;
        }
        session.setStatus(to);
        if (to == CallSession.STATUS_CONNECTED) {
            session.setOccurDate(System.currentTimeMillis());
        } else if (to == CallSession.STATUS_IDLE) {
            sessions.remove(session.getSessionId());
            if (foreground == session) {
                foreground = null;
            }
            CallLogApi.add(session, from == CallSession.STATUS_CONNECTED);
        }
        Intent intent = new Intent(EVENT_CALL_STATUS_CHANGED);
        intent.putExtra("call_session", session);
        intent.putExtra("old_status", from);
        intent.putExtra("new_status", to);
        LocalBroadcastManager.getInstance(_LoginApi.context()).sendBroadcast(intent);
        return true;
    }

    /**
     * The other side ({@code number}) calls this one, with a call of {@code type} (CallSession.TYPE_AUDIO
     * or TYPE_VIDEO); returns the call, or null when the SDK has no context to announce it in.
     */
    public static CallSession incomingCall(String number, int type) {
        if (_LoginApi.context() == null) {
            return null;
        }
        CallSession session = new CallSession(CallSession.ERRCODE_OK, type, type, new PeerInfo(number),
                ++lastSessionId, CallSession.STATUS_INCOMING, true, false, false);
        sessions.put(session.getSessionId(), session);
        Intent intent = new Intent(EVENT_CALL_INVITATION);
        intent.putExtra("call_session", session);
        LocalBroadcastManager.getInstance(_LoginApi.context()).sendBroadcast(intent);
        return session;
    }

    /** Answers a call from the other side that is still ringing here (CallSession.accept). */
    static boolean answer(long sessionId) {
        CallSession session = sessions.get(sessionId);
        if (session == null || session.getStatus() != CallSession.STATUS_INCOMING) {
            return false;
        }
        foreground = session;
        return changeStatus(session, CallSession.STATUS_INCOMING, CallSession.STATUS_CONNECTED);
    }

    /** Hangs up a call not yet ended, whatever its status (CallSession.terminate, termVideoShare). */
    public static boolean end(long sessionId) {
        CallSession session = sessions.get(sessionId);
        return session != null && changeStatus(session, session.getStatus(), CallSession.STATUS_IDLE);
    }

    public static CallSession initiateAudioCall(String number) {
        return place(number, CallSession.TYPE_AUDIO);
    }

    public static CallSession initiateVideoCall(String number) {
        return place(number, CallSession.TYPE_VIDEO);
    }

    public static CallSession initiateVideoShare(String number) {
        return place(number, CallSession.TYPE_VIDEO_SHARE);
    }

    public static CallSession getForegroudCallSession() {
        return foreground;
    }

    public static CallSession getCallSessionById(long sessionId) {
        return sessions.get(sessionId);
    }

    /** A plain view that nothing renders into. */
    public static SurfaceView createLocalVideoView(Context context) {
        return new SurfaceView(context);
    }

    public static SurfaceView createRemoteVideoView(Context context) {
        return new SurfaceView(context);
    }

    public static void deleteLocalVideoView(SurfaceView view) {
    }

    public static void deleteRemoteVideoView(SurfaceView view) {
    }

    public static int getCameraCount() {
        return 0;
    }

    public static int getCamera() {
        return 0;
    }

    public static int switchCamera() {
        return CallSession.ERRCODE_CAMERA_FAILED;
    }

    public static int getCameraRotate() {
        return 0;
    }

    public static int setCameraRotate(int rotate) {
        return CallSession.ERRCODE_CAMERA_FAILED;
    }

    public static int setVideoRenderRotate(int rotate) {
        return CallSession.ERRCODE_CAMERA_FAILED;
    }
}
