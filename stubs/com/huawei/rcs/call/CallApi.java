package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. No login succeeds and no call ever connects.
 */

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rcs.common.PeerInfo;

/**
 * Placing calls and the camera. Not logged in to any server: a call placed comes back at once as a
 * session in STATUS_IDLE with ERRCODE_SERVER_DISCONNECTED and no session id (INVALID_ID); there is
 * never a call in progress and no camera.
 */
public class CallApi {

    private static CallSession notConnected(String number, int type) {
        return new CallSession(CallSession.ERRCODE_SERVER_DISCONNECTED, type, type, new PeerInfo(number),
                CallSession.INVALID_ID, CallSession.STATUS_IDLE, false, false, false);
    }

    public static CallSession initiateAudioCall(String number) {
        return notConnected(number, CallSession.TYPE_AUDIO);
    }

    public static CallSession initiateVideoCall(String number) {
        return notConnected(number, CallSession.TYPE_VIDEO);
    }

    public static CallSession initiateVideoShare(String number) {
        return notConnected(number, CallSession.TYPE_VIDEO_SHARE);
    }

    public static CallSession getForegroudCallSession() {
        return null;
    }

    public static CallSession getCallSessionById(long sessionId) {
        return null;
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
