package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; calls are CallApi's.
 */

import android.content.Intent;

/**
 * The SDK's call internals. Hanging up ends a call that CallApi placed, accepting answers one from the
 * other side (CallApi.incomingCall); there is no camera or media to work on, so each other request
 * fails (CallSession.ERRCODE_FAILED).
 */
public class _CallApi {
    private static final int FAILED = CallSession.ERRCODE_FAILED;

    public static int acceptAudioCall(long sessionId) {
        return CallApi.answer(sessionId) ? CallSession.ERRCODE_OK : FAILED;
    }

    public static int acceptVideoCallX(long sessionId) {
        return CallApi.answer(sessionId) ? CallSession.ERRCODE_OK : FAILED;
    }

    public static int acceptVideoCallWithExtParas(long sessionId, Intent extParas) {
        return FAILED;
    }

    public static int acceptAddingVideoX(long sessionId) {
        return FAILED;
    }

    public static int rejectAddingVideo(long sessionId) {
        return FAILED;
    }

    public static int addVideoX(long sessionId) {
        return FAILED;
    }

    public static int removeVideo(long sessionId) {
        return FAILED;
    }

    public static int prepareVideo(long sessionId) {
        return FAILED;
    }

    public static int terminateCall(long sessionId) {
        return CallApi.end(sessionId) ? CallSession.ERRCODE_OK : FAILED;
    }

    public static int acceptVideoShare(long sessionId) {
        return FAILED;
    }

    public static int acceptVideoShareReq(long sessionId) {
        return FAILED;
    }

    public static int callAttendedTransfer(long sessionId, long transferCallId) {
        return FAILED;
    }

    public static int callUnattendedTransfer(long sessionId, String number) {
        return FAILED;
    }

    public static int closeLocalVideo(long sessionId) {
        return FAILED;
    }

    public static int openLocalVideo(long sessionId) {
        return FAILED;
    }

    public static int increaseSpeedVideo(long sessionId) {
        return FAILED;
    }

    public static int showVideoWindow(long sessionId) {
        return FAILED;
    }

    public static int hideVideoWindow(long sessionId) {
        return FAILED;
    }

    public static int startDisplayStaticPicture(long sessionId, String pictureDir, int width, int height) {
        return FAILED;
    }

    public static int stopDisplayStaticPicture(long sessionId) {
        return FAILED;
    }

    public static int sendDtmf(long sessionId, String number) {
        return FAILED;
    }

    public static void handleVolumeChanged() {
    }

    public static void setOpenGles(boolean enable) {
    }

    public static int getMicLevel() {
        return 0;
    }

    public static int getSpkLevel() {
        return 0;
    }

    public static int startMediaPlay(String fileName) {
        return FAILED;
    }

    public static int stopMediaPlay() {
        return FAILED;
    }

    public static int startMediaRecMic(String fileName, String codecName) {
        return FAILED;
    }

    public static int stopMediaRecMic() {
        return FAILED;
    }
}
