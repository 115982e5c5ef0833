package com.huawei.rcs.call;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.rcs.common.PeerInfo;
import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciCallAudioQosInfo;
import com.huawei.sci.SciCallVideoQosInfo;
import com.huawei.sci.SciLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Define the call information.
 */
public class CallSession implements Serializable {
    private static final long serialVersionUID = 8076738102077130834L;

    /**
     * Identify the invalid value.
     */
    public static final int INVALID_ID = 0xFF;

    /**
     * Identify the operation success.
     */
    public static final int ERRCODE_OK = 0;

    /**
     * Identify the operation failed.
     */
    public static final int ERRCODE_FAILED = 1;

    /**
     * Identify the server connection has been disconnected.
     */
    public static final int ERRCODE_SERVER_DISCONNECTED = 2;

    /**
     * Identify the existence of circuit-switched call.
     */
    public static final int ERRCODE_EXIST_CS_CALL = 3;

    /**
     * Camera opening failure.
     */
    public static final int ERRCODE_CAMERA_FAILED = 4;

    /**
     * Identify the audio call.
     */
    public static final int TYPE_AUDIO = 0;

    /**
     * Identify a inbound audio call.
     */
    public static final int TYPE_AUDIO_INCOMING = 1;

    /**
     * Identify a outbound audio call.
     */
    public static final int TYPE_AUDIO_OUTGOING = 2;

    /**
     * Identify a missing audio call.
     */
    public static final int TYPE_AUDIO_MISSING = 3;

    /**
     * Identify the video call.
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * Identify a inbound video call.
     */
    public static final int TYPE_VIDEO_INCOMING = 4;

    /**
     * Identify a outbound video call.
     */
    public static final int TYPE_VIDEO_OUTGOING = 5;

    /**
     * Identify a missing video call.
     */
    public static final int TYPE_VIDEO_MISSING = 6;

    /**
     * Identify the video share call.
     */
    public static final int TYPE_VIDEO_SHARE = 2;

    /**
     * Identify the incoming video share call.
     */
    public static final int TYPE_VIDEO_SHARE_INCOMING = 7;

    /**
     * Identify the outgoing video share call.
     */
    public static final int TYPE_VIDEO_SHARE_OUTGOING = 8;

    /**
     * Identify the missing video share call.
     */
    public static final int TYPE_VIDEO_SHARE_MISSING = 9;

    /**
     * Identify the audio calling input source is microphone.
     */
    public static final int CALL_AUDIO_SOURCE_MIC = 0;

    /**
     * Identify the audio calling input source is speaker.
     */
    public static final int CALL_AUDIO_SOURCE_HORN = 1;

    /**
     * Identify the audio calling input source is mixing.
     */
    public static final int CALL_AUDIO_SOURCE_MIXED = 2;

    /**
     * Identify the audio calling input source is both microphone and loudspeaker. for example
     * stereos .
     */
    public static final int CALL_AUDIO_SOURCE_STEREO = 3;

    /**
     * Constant used to set the destination resource URI.
     */
    public static final int SIP_CONTENT_TYPE_FROM_URI = 0;

    /**
     * Constant used to set the destination assert URI.
     */
    public static final int SIP_CONTENT_TYPE_PAI_URI = 1;

    /**
     * Constant used to set the conference-info XML.
     */
    public static final int SIP_CONTENT_TYPE_CONF_INFO = 2;

    /**
     * Constant used to set the destination assert Private SIP URI.
     */
    public static final int SIP_CONTENT_TYPE_PAI_SIP_URI = 3;

    /**
     * Constant used to set the destination assert Service Id.
     */
    public static final int SIP_CONTENT_TYPE_P_ASSERTED_SERVICE = 4;

    /**
     * Constant used to set the destination AC-Generated Value.
     */
    public static final int SIP_CONTENT_TYPE_AC_GEN_VAL = 5;

    /**
     * Body Type - Application for call send info.
     */
    public static final int INFO_BODY_TYPE_APPLICATION = 5;

    /**
     * Body Minortype for "application/XML" for call send info.
     */
    public static final int INFO_BODY_MINOR_TYPE_XML = 0x2C;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_REMOTE_AUDIO_IP = 17;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_REMOTE_AUDIO_PORT = 18;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_REMOTE_VIDEO_IP = 19;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_REMOTE_VIDEO_PORT = 20;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_SEND_PAYLOAD = 21;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_RECV_PAYLOAD = 22;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_CDC_PAYLOAD = 23;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_BIT_RATE = 24;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_FRAME_RATE = 25;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_X_RES = 26;

    /**
     * Call info returned.
     */
    public static final int TYPE_CALL_INFO_H264_Y_RES = 27;

    /**
     * Call info returned.
     */
    public static final int TYPE_VIDEO_INFO_H264_X_RES = 26;

    /**
     * Call info returned.
     */
    public static final int TYPE_VIDEO_INFO_H264_Y_RES = 27;

    /**
     * Call info current profile.
     */
    public static final int TYPE_CALL_INFO_H264_CURR_PROFILE = 35;

    /**
     * Identify an idle session.
     */
    public static final int STATUS_IDLE = 0;

    /**
     * Identify a outbound session.
     */
    public static final int STATUS_OUTGOING = 1;

    /**
     * Identify a inbound session.
     */
    public static final int STATUS_INCOMING = 2;

    /**
     * Identify a alert session.
     */
    public static final int STATUS_ALERTING = 3;

    /**
     * Identify a connected session.
     */
    public static final int STATUS_CONNECTED = 4;

    /**
     * Identify a hold session.
     */
    public static final int STATUS_HOLD = 5;

    /**
     * Identify a held session.
     */
    public static final int STATUS_HELD = 6;

    /**
     * Identify a forwarded session.
     */
    public static final int STATUS_FORWARDED = 7;

    /**
     * Identify a answering session.
     */
    protected static final int STATUS_ANSWERING = 8;

    /**
     * Share direction: send.
     */
    protected static final int TYPE_SHARE_DIRECT_SEND = 1;

    /**
     * Share direction: receive.
     */
    protected static final int TYPE_SHARE_DIRECT_RECV = 2;

    /**
     * below for audio calling param.
     */
    private static final int TYPE_AUDIO_PARAMETER_COUNT = 6;

    /**
     * below for audio calling param.
     */
    protected static final int CALL_AUDIO_FILE_WAV8BIT = 0;

    /**
     * below for audio calling param.
     */
    protected static final int CALL_AUDIO_FILE_WAV16BIT = 1;

    /**
     * below for audio calling param.
     */
    protected static final int CALL_AUDIO_FILE_PCMA = 2;

    /**
     * below for audio calling param.
     */
    protected static final int CALL_AUDIO_FILE_PCMU = 3;

    /**
     * below for audio calling param.
     */
    protected static final int CALL_AUDIO_FILE_G729 = 4;

    /**
     * below for video calling param.
     */
    private static final int TYPE_VIDEO_PARAMETER_COUNT = 8;

    public static final String GET_PEER_USER_AGENT_PRODUCT_NAME = "productName";
    public static final String GET_PEER_USER_AGENT_PRODUCT_VERSION = "productVersion";
    public static final String GET_PEER_USER_AGENT_PRODUCT_COMMENT = "productComment";

    private static String TAG = "CallApi";

    private int errCode;

    private int type;

    private int originType;

    private PeerInfo peer;

    private long sessionId;

    private int status;

    private long sipCause;

    private long sipStatusCode;

    private long q850Cause;

    private String warningText;

    private long occurDate;

    private int duration = 0;

    private boolean isInComing;

    private boolean isTerminatedByPeer = true;

    private boolean autoAnswer;

    // 1-6 from the alert info type, 0 if not set
    private int ringtype = 0;

    private boolean isWithEarlyMedia = false;

    private boolean isConf = false;

    // is unknown type call.
    private boolean isUnknowType = true;

    private int diagnosesResult = 0;

    private int diagnosesSrc = 0x0F;

    private List<String> pcHiInfoNumsList;

    protected CallSession(final int errCode, final int type, final int originType,
            final PeerInfo peer, final long sessionId, final int status, final boolean isInComing,
            final boolean isConf, final boolean isUnknowType) {
        this.errCode = errCode;
        this.type = type;
        this.originType = originType;
        this.peer = peer;
        this.sessionId = sessionId;
        this.status = status;
        // occurDate starts at construction time, and calcDuration measures from it unless
        // setOccurDate moves it later.
        this.occurDate = System.currentTimeMillis();
        this.isInComing = isInComing;
        this.isConf = isConf;
        // These repeat the field initializers, so a new session starts with result 0 and source
        // 0x0F.
        this.diagnosesResult = 0;
        this.diagnosesSrc = 0x0F;
        this.isUnknowType = isUnknowType;
    }

    /**
     * This overloads equals and does not override Object.equals(Object), and hashCode is
     * unchanged. Collections that use equals and hashCode therefore still compare by identity, not
     * by session id.
     */
    public boolean equals(final CallSession callSession) {
        return callSession != null && sessionId == callSession.getSessionId();
    }

    /**
     * Counting the duration.
     * 
     * @return the duration of the calling
     */
    protected int calcDuration() {
        // Whole seconds since occurDate, truncated. For example, 12 999 ms gives 12. The result is
        // stored so that getDuration returns the last computed value until this is called again.
        duration = (int) ((System.currentTimeMillis() - occurDate) / 1000L);
        return duration;
    }

    /**
     * Acquire the calling duration.
     * 
     * @return the duration of the calling
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Answer incoming call.
     * 
     * @param answerType answer type
     */
    public void accept(final int answerType) {
        // Only TYPE_AUDIO and TYPE_VIDEO are acted on. Any other value is logged and ignored, and
        // no error is returned.
        switch (answerType) {
        case TYPE_AUDIO:
            SciLog.logApi(TAG, "accept audio ID:" + sessionId);
            _CallApi.acceptAudioCall(sessionId);
            break;

        case TYPE_VIDEO:
            SciLog.logApi(TAG, "accept video ID:" + sessionId);
            _CallApi.acceptVideoCallX(sessionId);
            break;

        default:
            SciLog.logApi(TAG, "accept invalid ID:" + sessionId);
            break;
        }
    }

    /**
     * accept Extended.
     * 
     * @param answerType answer type to accept
     * @param extParas extend parameter
     */
    public void acceptWithExtParas(final int answerType, Intent extParas) {
        // extParas is only passed on for video. The audio branch accepts just as accept does and
        // drops extParas.
        switch (answerType) {
        case TYPE_AUDIO:
            SciLog.logApi(TAG, "accept audio ID:" + sessionId);
            _CallApi.acceptAudioCall(sessionId);
            break;

        case TYPE_VIDEO:
            SciLog.logApi(TAG, "accept acceptWithExtParas ID:" + sessionId);
            _CallApi.acceptVideoCallWithExtParas(sessionId, extParas);
            break;

        default:
            SciLog.logApi(TAG, "accept invalid ID:" + sessionId);
            break;
        }
    }

    /**
     * Prepare video.
     */
    public void prepareVideo() {
        SciLog.logApi(TAG, "prepareVideo ID:" + sessionId);
        _CallApi.prepareVideo(sessionId);
    }

    /**
     * User initiative to end the sessiion.
     */
    public void terminate() {
        SciLog.logApi(TAG, "terminate ID:" + sessionId);
        // Marking the end as local happens before the terminate request. Any end that does not go
        // through this method is left reported as by the peer, which is the field's default of
        // true.
        isTerminatedByPeer = false;
        _CallApi.terminateCall(sessionId);
    }

    /**
     * User initiative to accept video share call.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int acceptVideoShare() {
        SciLog.logApi(TAG, "acceptVideoShare ID:" + sessionId);
        return _CallApi.acceptVideoShare(sessionId);
    }

    /**
     * User initiative to terminate video share call.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int termVideoShare() {
        SciLog.logApi(TAG, "termVideoShare ID:" + sessionId);
        // This uses the same stack call as termVideoShareReq, ending the session id with a cause
        // of 0.
        return SciCall.term(sessionId, 0L);
    }

    /**
     * User initiative to accept video share request in video call.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int acceptVideoShareReq() {
        SciLog.logApi(TAG, "acceptVideoShareReq ID:" + sessionId);
        return _CallApi.acceptVideoShareReq(sessionId);
    }

    /**
     * User initiative to terminate video share request in video call.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int termVideoShareReq() {
        SciLog.logApi(TAG, "termVideoShareReq ID:" + sessionId);
        // This uses the same stack call as termVideoShare.
        return SciCall.term(sessionId, 0L);
    }

    /**
     * assistantVideoRequest.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int assistantVideoRequest() {
        SciLog.logApi(TAG, "assistantVideoRequest ID:" + sessionId);
        return SciCall.assistantVideoRequest(sessionId);
    }

    /**
     * assistantVideoRelease.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int assistantVideoRelease() {
        SciLog.logApi(TAG, "assistantVideoRelease ID:" + sessionId);
        return SciCall.assistantVideoRelease(sessionId);
    }

    /**
     * agreeAddAssistantVideo.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int agreeAddAssistantVideo() {
        SciLog.logApi(TAG, "agreeAddAssistantVideo ID:" + sessionId);
        return SciCall.agreeAddAssistantVideo(sessionId);
    }

    /**
     * disagreeAddAssistantVideo.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int disagreeAddAssistantVideo() {
        SciLog.logApi(TAG, "disagreeAddAssistantVideo ID:" + sessionId);
        return SciCall.disagreeAddAssistantVideo(sessionId);
    }

    /**
     * callSupportAssistant.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     * @param ucSubStrmType substream type
     */
    public int callSupportAssistant(final char ucSubStrmType) {
        return SciCall.callSupportAssistant(sessionId, ucSubStrmType);
    }

    /**
     * get callvideo info.
     * 
     * @param iInfoType info type
     * @return the video info value returned by the sipstack
     */
    public int getCallvideoInfo(final int iInfoType) {
        return SciCall.callVideoGetInfo(sessionId, iInfoType);
    }

    /**
     * getCallInfoInt.
     * 
     * @param iInfoType info type
     * @return the info value returned by the sipstack
     */
    public int getCallInfoInt(final int iInfoType) {
        return SciCall.callGetInfoInt(sessionId, iInfoType);
    }

    /**
     * getCallInfoStr.
     * 
     * @param iInfoType info type
     * @return the info string returned by the sipstack
     */
    public String getCallInfoStr(final int iInfoType) {
        return SciCall.callGetInfoStr(sessionId, iInfoType);
    }

    /**
     * Hold the session.
     */
    public void hold() {
        SciLog.logApi(TAG, "hold ID:" + sessionId);
        SciCall.audioHold(sessionId);
    }

    /**
     * UnHold the session.
     */
    public void unHold() {
        SciLog.logApi(TAG, "unHold ID:" + sessionId);
        SciCall.audioUnHold(sessionId);
    }

    /**
     * mute the mic.
     */
    public void mute() {
        SciLog.logApi(TAG, "mute ID:" + sessionId);
        // Mute and unmute stop and start the session's audio in the stack. pauseAudio and
        // resumeAudio only control the sending direction.
        SciCall.audioStop(sessionId);
    }

    /**
     * unMute the mic.
     */
    public void unMute() {
        SciLog.logApi(TAG, "unMute ID:" + sessionId);
        SciCall.audioStart(sessionId);
    }

    /**
     * Resume the voice.
     * 
     * @return Resume the voice 0:suc, otherwise: fail
     */
    public int resumeAudio() {
        SciLog.logApi(TAG, "resumeAudio ID:" + sessionId);
        return SciCall.startAudioSend(sessionId);
    }

    /**
     * Pause the voice.
     * 
     * @return Pause the voice 0:suc, otherwise: fail
     */
    public int pauseAudio() {
        SciLog.logApi(TAG, "pauseAudio ID:" + sessionId);
        return SciCall.stopAudioSend(sessionId);
    }

    /**
     * Stop alerting on the incoming call.
     */
    public void stopAlerting() {
        SciLog.logApi(TAG, "stopAlerting ID:" + sessionId);
        // Alerting is stopped through the volume-changed handler. No session-specific call is
        // made, and sessionId is only logged.
        _CallApi.handleVolumeChanged();
    }

    /**
     * Send dtmf tone.
     * 
     * @param number dtmf char
     */
    public void sendDtmf(final String number) {
        _CallApi.sendDtmf(sessionId, number);
    }

    /**
     * Add the video call.
     */
    public void addVideo() {
        SciLog.logApi(TAG, "addVideo ID:" + sessionId);
        _CallApi.addVideoX(sessionId);
    }

    /**
     * Accept the adding of video to an audio call.
     */
    public void acceptAddVideo() {
        SciLog.logApi(TAG, "acceptAddVideo ID:" + sessionId);
        _CallApi.acceptAddingVideoX(sessionId);
    }

    /**
     * Reject the adding of video to an audio call.
     */
    public void rejectAddVideo() {
        SciLog.logApi(TAG, "rejectAddVideo ID:" + sessionId);
        _CallApi.rejectAddingVideo(sessionId);
    }

    /**
     * Remove the video of the session.
     */
    public void removeVideo() {
        SciLog.logApi(TAG, "removeVideo ID:" + sessionId);
        _CallApi.removeVideo(sessionId);
    }

    /**
     * Show the view of video stream.
     */
    public void showVideoWindow() {
        SciLog.logApi(TAG, "showVideoWindow ID:" + sessionId);
        _CallApi.showVideoWindow(sessionId);
    }

    /**
     * Hide the view of video stream.
     */
    public void hideVideoWindow() {
        SciLog.logApi(TAG, "hideVideoWindow ID:" + sessionId);
        _CallApi.hideVideoWindow(sessionId);
    }

    /**
     * User initiative to display static picture.
     * 
     * @param pictureDir picture directory
     * @param pictureWidth picture width
     * @param pictureHeight picture high
     */
    public void startDisplayStaticPicture(final String pictureDir, final int pictureWidth,
            final int pictureHeight) {
        SciLog.logApi(TAG, "startDisplayStaticPicture ID:" + sessionId);
        _CallApi.startDisplayStaticPicture(sessionId, pictureDir, pictureWidth, pictureHeight);
    }

    /**
     * User initiative to stop display static picture.
     */
    public void stopDisplayStaticPicture() {
        SciLog.logApi(TAG, "stopDisplayStaticPicture ID:" + sessionId);
        _CallApi.stopDisplayStaticPicture(sessionId);
    }

    /**
     * User initiative to close local Video.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int closeLocalVideo() {
        SciLog.logApi(TAG, "closeLocalVideo ID:" + sessionId);
        return _CallApi.closeLocalVideo(sessionId);
    }

    /**
     * User initiative to open local Video.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int openLocalVideo() {
        SciLog.logApi(TAG, "openLocalVideo ID:" + sessionId);
        return _CallApi.openLocalVideo(sessionId);
    }

    /**
     * Increase the video call codec speed.
     * 
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int increaseSpeedVideo() {
        SciLog.logApi(TAG, "increaseSpeedVideo ID:" + sessionId);
        return _CallApi.increaseSpeedVideo(sessionId);
    }

    /**
     * Identify whether the call can be hold.
     * 
     * @return whether the call can hold the session
     */
    public boolean isAbleToHold() {
        return SciCall.canHold(sessionId);
    }

    /**
     * Identify whether the call can be UnHold.
     * 
     * @return whether the call can UnHold the session
     */
    public boolean isAbleToUnhold() {
        return SciCall.canUnHold(sessionId);
    }

    /**
     * Judge whether video can be added to the call.
     * 
     * @return Whether video can be added
     */
    public boolean isAbleToAddVideo() {
        return SciCall.canAddVideo(sessionId);
    }

    /**
     * Return the value of the parameter to the UI according to the parameter passed in.
     * 
     * @param parameter parameter
     * @return the value of the parameter
     */
    public String getPeerUserAgentInfoByParameter(final String parameter) {
        String value = null;
        // An empty or unknown parameter is logged and returns null. Only the three
        // GET_PEER_USER_AGENT constants return a value.
        if (TextUtils.isEmpty(parameter)) {
            LogApi.e("V2OIP", "CallSession getPeerUserAgentInfoByParameter parameter is empty");
        } else if (GET_PEER_USER_AGENT_PRODUCT_NAME.equals(parameter)) {
            value = SciCall.getPeerProductName(sessionId);
        } else if (GET_PEER_USER_AGENT_PRODUCT_VERSION.equals(parameter)) {
            value = SciCall.getPeerProductVer(sessionId);
        } else if (GET_PEER_USER_AGENT_PRODUCT_COMMENT.equals(parameter)) {
            value = SciCall.getPeerProductComment(sessionId);
        } else {
            LogApi.e("V2OIP", "CallSession getPeerUserAgentInfoByParameter parameter is invalid");
        }

        return value;
    }

    /**
     * Returns a calling of error code. When errCode is not ERRCODE_OK, it has a fault, stops
     * communication operation.
     * 
     * @return a calling of error code
     */
    public int getErrCode() {
        return errCode;
    }

    protected void setErrCode(final int errCode) {
        this.errCode = errCode;
    }

    /**
     * Returns a call type. The returned value is one of the following values: {@link CallSession#TYPE_AUDIO}
     * , {@link CallSession#TYPE_VIDEO}.
     * 
     * @return a call type
     */
    public int getType() {
        return type;
    }

    /**
     * Returns a call details type.
     * 
     * @return a call type
     */
    public int getDetailsType() {
        return originType;
    }

    protected void setType(final int type) {
        this.type = type;
    }

    protected void setOriginType(final int originType) {
        this.originType = originType;
    }

    /**
     * Returns the peer information of the call.
     * 
     * @return the peer information
     * @see PeerInfo#getNumber()
     */
    public PeerInfo getPeer() {
        return peer;
    }

    protected void setPeer(final PeerInfo peer) {
        this.peer = peer;
    }

    protected void setIsConf(final boolean isConf) {
        this.isConf = isConf;
    }

    protected void setIsUnknowType(final boolean isUnknowType) {
        this.isUnknowType = isUnknowType;
    }

    protected void setRingtype(final long lSessionId) {
        // The session id is narrowed to int for this call, so ids above Integer.MAX_VALUE wrap.
        int alertType = SciCall.getAlertInfoType((int) lSessionId);

        // Alert types 8 to 13 map to ring types 1 to 6, so 8 gives 1 and 13 gives 6. Any other
        // value leaves ringtype as it was, which is 0 if it was never set.
        if (8 == alertType) {
            ringtype = 1;
        } else if (9 == alertType) {
            ringtype = 2;
        } else if (10 == alertType) {
            ringtype = 3;
        } else if (11 == alertType) {
            ringtype = 4;
        } else if (12 == alertType) {
            ringtype = 5;
        } else if (13 == alertType) {
            ringtype = 6;
        }
    }

    protected void setDiagnosesResult(final int result) {
        this.diagnosesResult = result;
    }

    protected void setDiagnosesSrc(final int src) {
        this.diagnosesSrc = src;
    }

    public int getDiagnosesResult() {
        return diagnosesResult;
    }

    public int getDiagnosesSrc() {
        return diagnosesSrc;
    }

    protected void setHistoryInfoNumList(final List<String> list) {
        this.pcHiInfoNumsList = list;
    }

    public List<String> getHistoryInfoNumList() {
        return pcHiInfoNumsList;
    }

    protected void setAutoAnswer(final boolean autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    public boolean isAutoAnswer() {
        return autoAnswer;
    }

    /**
     * Returns the id of a session.
     * <p>
     * Sessions have different identifiers
     * within the terminal. An ID identifies a call that is in a session.
     * 
     * @return id of a session.
     */
    public long getSessionId() {
        return sessionId;
    }

    protected void setSessionId(final long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns a call session status. The returned value is one of the following values: {@link CallSession#STATUS_IDLE}
     * , {@link CallSession#STATUS_OUTGOING}, {@link CallSession#STATUS_INCOMING}, {@link CallSession#STATUS_ALERTING}
     * , {@link CallSession#STATUS_CONNECTED}, {@link CallSession#STATUS_HOLD}, {@link CallSession#STATUS_HELD}
     * , {@link CallSession#STATUS_FORWARDED}, {@link CallSession#STATUS_ANSWERING}.
     * 
     * @return a call session status
     */
    public int getStatus() {
        return status;
    }

    protected void setStatus(final int status) {
        this.status = status;
    }

    /**
     * Returns the cause for which the session terminated.
     * 
     * @return the cause for which the session terminated
     */
    public long getSipCause() {
        return sipCause;
    }

    protected void setSipCause(final long cause) {
        this.sipCause = cause;
    }

    /**
     * Returns the SIP protocol the error code being returned.
     * 
     * @return the sip status code
     */
    public long getSipStatusCode() {
        return sipStatusCode;
    }

    protected void setSipStatusCode(final long sipStatusCode) {
        this.sipStatusCode = sipStatusCode;
    }

    /**
     * Returns the Q.850 protocol returned by the error code.
     * 
     * @return the q850 cause
     */
    public long getQ850Cause() {
        return q850Cause;
    }

    protected void setQ850Cause(final long cause) {
        this.q850Cause = cause;
    }

    /**
     * Returns the custom warning message by the SIP protocol.
     * 
     * @return the cause text
     */
    public String getWarningText() {
        return warningText;
    }

    protected void setWarningText(final String warningText) {
        this.warningText = warningText;
    }

    /**
     * Returns when the session began.
     * 
     * @return session began
     */
    public long getOccurDate() {
        return occurDate;
    }

    protected void setOccurDate(final long occurDate) {
        this.occurDate = occurDate;
    }

    /**
     * Returns whether a call session is an incoming.
     * 
     * @return whether a call session is an incoming
     */
    protected boolean isInComing() {
        return isInComing;
    }

    protected void setInComing(final boolean isInComing) {
        this.isInComing = isInComing;
    }

    protected boolean isTerminatedByPeer() {
        return isTerminatedByPeer;
    }

    public boolean isWithEarlyMedia() {
        return isWithEarlyMedia;
    }

    protected void setWithEarlyMedia(final boolean isWithEarlyMedia) {
        this.isWithEarlyMedia = isWithEarlyMedia;
    }

    public boolean isConf() {
        return isConf;
    }

    public boolean isUnknowType() {
        return isUnknowType;
    }

    public int ringType() {
        return this.ringtype;
    }

    /**
     * Get Audio Qos.
     * 
     * @return the AudioQosInfo
     */
    public AudioQosInfo getAudioQos() {
        AudioQosInfo qos = new AudioQosInfo();
        SciCallAudioQosInfo[] scCallAudioQos = new SciCallAudioQosInfo[1];
        scCallAudioQos[0] = new SciCallAudioQosInfo();

        // The result is read back from element 0 of a one-element array, so the native call can
        // replace or clear that slot. A null slot after the call makes this method return null
        // instead of an empty AudioQosInfo, so callers must check for null. The session id is
        // narrowed to int here, unlike most calls in this class, which pass the long.
        SciCall.getAudioQoS((int) sessionId, scCallAudioQos);

        if (scCallAudioQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getAudioQos scCallAudioQos is empty");
            qos = null;
        } else {
            qos.setDelay(scCallAudioQos[0].delay);
            qos.setJitter(scCallAudioQos[0].jitter);
            qos.setLostRatio(scCallAudioQos[0].lostRatio);
            qos.setSendLostRatio(scCallAudioQos[0].sendLostRatio);
            qos.setRecvBitRate(scCallAudioQos[0].recvBitRate);
            qos.setSendBitRate(scCallAudioQos[0].sendBitRate);
            qos.setCodec(scCallAudioQos[0].codec);
        }

        return qos;

    }

    /**
     * Get Video Qos.
     * 
     * @return the VideoQosInfo
     */
    public VideoQosInfo getVideoQos() {
        VideoQosInfo vqos = new VideoQosInfo();
        SciCallVideoQosInfo[] scCallVideoQos = new SciCallVideoQosInfo[1];
        scCallVideoQos[0] = new SciCallVideoQosInfo();

        // Same array out-parameter pattern as getAudioQos. A null slot after the call makes the
        // method return null, and the session id is narrowed to int.
        SciCall.getVideoQoS((int) sessionId, scCallVideoQos);

        if (scCallVideoQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getVideoQos scCallVideoQos is empty");
            vqos = null;
        } else {
            vqos.setDelay(scCallVideoQos[0].delay);
            vqos.setJitter(scCallVideoQos[0].jitter);
            vqos.setLostRatio(scCallVideoQos[0].lostRatio);
            vqos.setSendLostRatio(scCallVideoQos[0].sendLostRatio);
            vqos.setRecvBitRate(scCallVideoQos[0].recvBitRate);
            vqos.setSendBitRate(scCallVideoQos[0].sendBitRate);
            vqos.setRecvFramRate(scCallVideoQos[0].recvFramRate);
            vqos.setSendFramRate(scCallVideoQos[0].sendFramRate);
            vqos.setSendResWidth(scCallVideoQos[0].sendResWidth);
            vqos.setSendResHeight(scCallVideoQos[0].sendResHeight);
            vqos.setRecvResWidth(scCallVideoQos[0].recvResWidth);
            vqos.setRecvResHeight(scCallVideoQos[0].recvResHeight);
            vqos.setCodec(scCallVideoQos[0].codec);
        }

        return vqos;
    }

    /**
     * get assist video Qos.
     * 
     * @return the VideoQosInfo
     */
    public VideoQosInfo getAssistVideoQos() {
        VideoQosInfo assistVQos = new VideoQosInfo();
        SciCallVideoQosInfo[] scCallVideoQos = new SciCallVideoQosInfo[1];
        scCallVideoQos[0] = new SciCallVideoQosInfo();

        // Same array out-parameter pattern as getVideoQos but for the assistant stream. The log
        // text below names getVideoQos, so log searches for this path must use that name.
        SciCall.getAssistVideoQoS((int) sessionId, scCallVideoQos);

        if (scCallVideoQos[0] == null) {
            LogApi.e("V2OIP", "CallSession getVideoQos scCallVideoQos is empty");
            assistVQos = null;
        } else {
            assistVQos.setDelay(scCallVideoQos[0].delay);
            assistVQos.setJitter(scCallVideoQos[0].jitter);
            assistVQos.setLostRatio(scCallVideoQos[0].lostRatio);
            assistVQos.setSendLostRatio(scCallVideoQos[0].sendLostRatio);
            assistVQos.setRecvBitRate(scCallVideoQos[0].recvBitRate);
            assistVQos.setSendBitRate(scCallVideoQos[0].sendBitRate);
            assistVQos.setRecvFramRate(scCallVideoQos[0].recvFramRate);
            assistVQos.setSendFramRate(scCallVideoQos[0].sendFramRate);
            assistVQos.setSendResWidth(scCallVideoQos[0].sendResWidth);
            assistVQos.setSendResHeight(scCallVideoQos[0].sendResHeight);
            assistVQos.setRecvResWidth(scCallVideoQos[0].recvResWidth);
            assistVQos.setRecvResHeight(scCallVideoQos[0].recvResHeight);
            assistVQos.setCodec(scCallVideoQos[0].codec);
        }

        return assistVQos;
    }

    /**
     * Get Current H264 Profile.
     * 
     * @return the profile
     */
    public String getCurrH264Profile() {
        // The profile number is returned as a decimal string, for example 66 becomes "66".
        int profile = SciCall.getCurrH264Profile((int) sessionId);
        return String.valueOf(profile);
    }

    /**
     * Get sip contents by type.
     * 
     * @param type sip content type
     * @return sip content
     */
    public String getSipContent(final int type) {
        String result = null;
        // Type values outside SIP_CONTENT_TYPE_FROM_URI to SIP_CONTENT_TYPE_AC_GEN_VAL (0 to 5)
        // return null.
        switch (type) {
        case SIP_CONTENT_TYPE_FROM_URI:
            result = SciCall.getSipPeerFromUri(sessionId);
            break;
        case SIP_CONTENT_TYPE_PAI_URI:
            result = SciCall.getSipPeerAsstUri(sessionId);
            break;
        case SIP_CONTENT_TYPE_CONF_INFO:
            result = SciCall.getPeerConfInfo(sessionId);
            break;
        case SIP_CONTENT_TYPE_PAI_SIP_URI:
            result = SciCall.getSipPeerAsstSipUri(sessionId);
            break;
        case SIP_CONTENT_TYPE_P_ASSERTED_SERVICE:
            result = SciCall.getSipPeerAssertServiceId(sessionId);
            break;
        case SIP_CONTENT_TYPE_AC_GEN_VAL:
            result = SciCall.getSipPeerACGenVal(sessionId);
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * User initiative to transfer call non attendly.
     * 
     * @param number call number
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int callUnattendedTransfer(final String number) {
        // The target number is written to the log together with the session id.
        SciLog.logApi(TAG, "callUnattendedTransfer ID:" + sessionId + " number:" + number);
        return _CallApi.callUnattendedTransfer(sessionId, number);
    }

    /**
     * User initiative to transfer call attendly.
     * 
     * @param dwTrsfCallId call id
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int callAttendedTransfer(long dwTrsfCallId) {
        SciLog.logApi(TAG, "callAttendedTransfer ID:" + sessionId + " dwTrsfCallId:"
                + dwTrsfCallId);
        return _CallApi.callAttendedTransfer(sessionId, dwTrsfCallId);
    }

    /**
     * User initiative to send info.
     * 
     * @param iBodyType info type
     * @param dwMinor info dwMinor
     * @param ulInfo info content
     * @return sipstack api's return value(0:suc, otherwise: fail)
     */
    public int callSendInfo(int iBodyType, int dwMinor, String ulInfo) {
        SciLog.logApi(TAG, "callSendInfo ID:" + sessionId + " bodyType:" + iBodyType);
        // Only the body type is logged. The info content is passed on to the stack without being
        // logged.
        return SciCall.callSendInfo(sessionId, iBodyType, dwMinor, ulInfo);
    }

    /**
     * User initiative to add participant to conference.
     *
     * @return ERRCODE_OK on success, otherwise ERRCODE_FAILED
     * @param peerList the current with conf call session list
     * @param peerListUri the current with conf peers uri list
     * @param extParas extend parameter
     */
    public int inviteParticipant(final List<CallSession> peerList, final List<String> peerListUri,
            final Intent extParas) {
        SciLog.logApi(TAG, "inviteParticipant enter");

        long[] invitedCallId = null;
        List<String> tmpInvitedUriList = new ArrayList<String>();
        List<CallSession> tmpCallSessionList = new ArrayList<CallSession>();

        if (peerList != null && peerList.size() > 0) {
            for (int i = 0; i < peerList.size(); i++) {
                // The session this method runs on is skipped, and so are null entries, so a
                // session is never invited into itself. Duplicates in peerList are kept as given.
                if (peerList.get(i) != null && peerList.get(i).getSessionId() != getSessionId()) {
                    tmpCallSessionList.add(peerList.get(i));
                }
            }
        }

        if (tmpCallSessionList.size() > 0) {
            invitedCallId = new long[tmpCallSessionList.size()];
            for (int i = 0; i < invitedCallId.length; i++) {
                // A session with no PeerInfo leaves its slot at 0 in invitedCallId, because the
                // array was sized before this filter. Its number is also left out of the inviting
                // list.
                if (tmpCallSessionList.get(i) != null && tmpCallSessionList.get(i).getPeer() != null) {
                    invitedCallId[i] = tmpCallSessionList.get(i).getSessionId();
                    String tmpNum = tmpCallSessionList.get(i).getPeer().getNumber();
                    SciLog.logApi(TAG, "inviteParticipant peerNum in call: " + tmpNum);
                    tmpInvitedUriList.add(tmpNum);
                }

            }
        }

        String[] invitedUri = null;
        // Plain URIs are passed through in order and also queued for the inviting status, after
        // the numbers taken from the in-call sessions.
        if (peerListUri != null && peerListUri.size() > 0) {
            invitedUri = new String[peerListUri.size()];
            for (int i = 0; i < invitedUri.length; i++) {
                invitedUri[i] = peerListUri.get(i);
                tmpInvitedUriList.add(peerListUri.get(i));
            }

        }

        // Either array may be null when its source list is null or empty. Both are still passed to
        // the stack, so an empty invite is left to it to accept or reject.
        int result = SciCall.confInvite(sessionId, invitedCallId, invitedUri);

        // Participant status is only changed after the stack accepts the invite. On failure no
        // participant is marked as inviting.
        if (0 != result) {
            SciLog.logApi(TAG, "inviteParticipant confInvite failed");
            return ERRCODE_FAILED;
        }

        // Every number and URI sent is marked as inviting, including the ones taken from in-call
        // sessions.
        for (int i = 0; i < tmpInvitedUriList.size(); i++) {
            ConferenceApi.setPartpStatusInviting(tmpInvitedUriList.get(i));
        }

        return ERRCODE_OK;
    }

    /**
     * User initiative to remove participant from conference.
     *
     * @return ERRCODE_OK on success, otherwise ERRCODE_FAILED
     * @param peerList the current with conf peers uri list
     * @param extParas extend parameter
     */
    public int kickParticipant(List<String> peerList, final Intent extParas) {
        SciLog.logApi(TAG, "kickParticipant entered");
        List<String> tmpInvitedUriList = new ArrayList<String>();
        String[] removeUri = null;

        if (peerList != null && peerList.size() > 0) {
            removeUri = new String[peerList.size()];
            for (int i = 0; i < removeUri.length; i++) {
                removeUri[i] = peerList.get(i);
                tmpInvitedUriList.add(peerList.get(i));
            }

        }
        // removeUri is null when peerList is null or empty, and the stack still gets the call.
        int result = SciCall.confKickUser(sessionId, removeUri);

        // Participants are marked as kicking only after the stack reports success.
        if (0 != result) {
            SciLog.logApi(TAG, "kickParticipant confKickUser failed");
            return ERRCODE_FAILED;
        }

        for (int i = 0; i < tmpInvitedUriList.size(); i++) {
            ConferenceApi.setPartpStatusKicking(tmpInvitedUriList.get(i));
        }

        return ERRCODE_OK;
    }

    public ConfParticipant getParticipant(String particpantUri) {
        return ConferenceApi.getConfParticipant(particpantUri);
    }

    public List<ConfParticipant> getParticipantList() {
        return ConferenceApi.getConfParticipantList();
    }
}
