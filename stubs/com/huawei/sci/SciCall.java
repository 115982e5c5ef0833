package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

/**
 * The engine's call control. Calls are placed and ended by com.huawei.rcs.call.CallApi; there is no
 * media, so each other request on a call id fails (1), each query finds nothing (false, null, no QoS)
 * and circuit-switched call notices are only taken note of.
 */
public class SciCall {
    private static final int FAILED = 1;

    /** Ends a call that com.huawei.rcs.call.CallApi placed (a video share). */
    public static int term(long callId, long cause) {
        return com.huawei.rcs.call.CallApi.end(callId) ? 0 : FAILED;
    }

    public static int assistantVideoRequest(long callId) {
        return FAILED;
    }

    public static int assistantVideoRelease(long callId) {
        return FAILED;
    }

    public static int agreeAddAssistantVideo(long callId) {
        return FAILED;
    }

    public static int disagreeAddAssistantVideo(long callId) {
        return FAILED;
    }

    public static int callSupportAssistant(long callId, char subStreamType) {
        return FAILED;
    }

    public static int callVideoGetInfo(long callId, int infoType) {
        return 0;
    }

    public static int callGetInfoInt(long callId, int infoType) {
        return 0;
    }

    public static String callGetInfoStr(long callId, int infoType) {
        return null;
    }

    public static int audioHold(long callId) {
        return FAILED;
    }

    public static int audioUnHold(long callId) {
        return FAILED;
    }

    public static int audioStop(long callId) {
        return FAILED;
    }

    public static int audioStart(long callId) {
        return FAILED;
    }

    public static int startAudioSend(long callId) {
        return FAILED;
    }

    public static int stopAudioSend(long callId) {
        return FAILED;
    }

    public static boolean canHold(long callId) {
        return false;
    }

    public static boolean canUnHold(long callId) {
        return false;
    }

    public static boolean canAddVideo(long callId) {
        return false;
    }

    public static String getPeerProductName(long callId) {
        return null;
    }

    public static String getPeerProductVer(long callId) {
        return null;
    }

    public static String getPeerProductComment(long callId) {
        return null;
    }

    public static int getAlertInfoType(int callId) {
        return 0;
    }

    public static int getAudioQoS(int callId, SciCallAudioQosInfo[] out) {
        out[0] = null;
        return FAILED;
    }

    public static int getVideoQoS(int callId, SciCallVideoQosInfo[] out) {
        out[0] = null;
        return FAILED;
    }

    public static int getAssistVideoQoS(int callId, SciCallVideoQosInfo[] out) {
        out[0] = null;
        return FAILED;
    }

    public static int getCurrH264Profile(int callId) {
        return 0;
    }

    public static String getSipPeerFromUri(long callId) {
        return null;
    }

    public static String getSipPeerAsstUri(long callId) {
        return null;
    }

    public static String getPeerConfInfo(long callId) {
        return null;
    }

    public static String getSipPeerAsstSipUri(long callId) {
        return null;
    }

    public static String getSipPeerAssertServiceId(long callId) {
        return null;
    }

    public static String getSipPeerACGenVal(long callId) {
        return null;
    }

    public static int callSendInfo(long callId, int bodyType, int minor, String info) {
        return FAILED;
    }

    public static int confInvite(long callId, long[] invitedCallIds, String[] invitedUris) {
        return FAILED;
    }

    public static int confKickUser(long callId, String[] uris) {
        return FAILED;
    }

    public static int notifyCSOutgoing(String number) {
        SciLog.logApi("SciCall", "cs call outgoing " + number);
        return 0;
    }

    public static int notifyCSIncoming(String number) {
        SciLog.logApi("SciCall", "cs call incoming " + number);
        return 0;
    }

    public static int notifyCSIdle() {
        SciLog.logApi("SciCall", "cs call idle");
        return 0;
    }

    public static int notifyCSOffHook() {
        SciLog.logApi("SciCall", "cs call off hook");
        return 0;
    }

    public static int startRecording(int callId, String pathAndName, int format, int saveMix) {
        return FAILED;
    }

    public static int pauseRecording(int callId, int pause) {
        return FAILED;
    }

    public static int stopRecording(int callId) {
        return FAILED;
    }

    public static int startVideoRecording(int callId, String pathAndName) {
        return FAILED;
    }

    public static int stopVideoRecording(int callId) {
        return FAILED;
    }

    public static int getVideoSnapshot(int callId, int isLocal, String pathAndName) {
        return FAILED;
    }
}
