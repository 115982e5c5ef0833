package com.huawei.rcs.call_recording;

import com.huawei.rcs.call._CallApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciLog;

import java.io.Serializable;

/**
 * The call session recording interface. <br>
 * This interface implementing audio recording and video recording. <br>
 * 
 * 通讯会话录音接口 <br>
 */
public class CallSessionRecording implements Serializable{

    private static final long serialVersionUID = 1165264494504682606L;
    /** log tag */
    private static String TAG = "CallApi";
    private static final int RECORD_FAILED = -1;
    private static final int RECORD_OK = 0;
    
    /** Audio recording supports G711A */
    /** 音频录制支持G711A */
    private static final int CALL_AUDIO_FILE_PCMA = 2;
    
    
    private static final int RECORD_PAUSE = 1;
    private static final int RECORD_RESUME = 0;
    /** Recording status */
    private static final int RECORD_STATUS_IDLE = 0;
    /** Started recording */
    private static final int RECORD_STATUS_START = 1;
    /** Record pause */
    private static final int RECORD_STATUS_PAUSE = 2;
    
    /**
     * Shared by all instances and calls, since it is static; no method in this class reads or
     * updates it.
     */
    private static int RECORD_STATUS_CURRENT = RECORD_STATUS_IDLE;
    private static int status;
    /**
     * Start the audio recording of the call session.<br>
     * 
     * 启动通话会话的音频录制。<br>
     * @param nCallID
     *            call ID
     *            呼叫ID
     * @param strPathAndName
     *            File path and name of the recording.<br>
     *            录制文件的路径和文件名。<br>
     * @param iSaveMix
     *            Recording option passed to the native recorder.<br>
     * @return Result of the native call.
     */
    public static int startAudioRecording(long nCallID, String strPathAndName,
        int iSaveMix) {
        SciLog.logApi(TAG, "startAudioRecording ID:" + nCallID);
        // The long call ID is narrowed to int, so IDs outside the int range wrap; every recording
        // method in this class does the same cast. The format is always PCMA, whatever file name
        // is given.
        return SciCall.startRecording((int)nCallID, strPathAndName,
            CALL_AUDIO_FILE_PCMA, iSaveMix);
    }

    /**
     * Pause the audio recording of the call session.<br>
     * 
     * 暂停通话会话的录音。<br>
     * @param nCallID
     *            call ID
     *            呼叫ID
     * @return Result of the native call.
     */
    public static int pauseAudioRecording(long nCallID) {
        SciLog.logApi(TAG, "pauseAudioRecording ID:" + nCallID);
        // Pause and resume share one native entry point; the flag RECORD_PAUSE (1) pauses and
        // RECORD_RESUME (0) resumes, so the two constants must not be swapped.
        return SciCall.pauseRecording((int)nCallID, RECORD_PAUSE);
    }

    /**
     * Resume the audio recording of the call session.<br>
     * 
     * 恢复通话会话的录音。<br>
     * @param nCallID
     *            call ID
     *            呼叫ID
     * @return Result of the native call.
     */
    public static int resumeAudioRecording(long nCallID) {
        SciLog.logApi(TAG, "resumeAudioRecording ID:" + nCallID);
        // Same native call as pause, with RECORD_RESUME (0) as the flag.
        return SciCall.pauseRecording((int)nCallID, RECORD_RESUME);
    }

    /**
     * Stop the audio recording of the call session.<br>
     * 
     * 停止通话会话的录音。<br>
     * @param iCallID
     *            call ID
     *            呼叫ID
     * @return Result of the native call.
     */
    public static int stopAudioRecording(long iCallID) {
        SciLog.logApi(TAG, "stopAudioRecording ID:" + iCallID);
        // The call ID is truncated to int the same way as at start, so it matches the ID the
        // recording was started with.
        return SciCall.stopRecording((int)iCallID);
    }

    /**
     * Start the video recording of the call session. <br>
     * 
     * 启动通话会话的视频录制。<br>
     * @param nCallID
     *            call ID
     *            呼叫ID
     * @param strPathAndName
     *            File path and name of the recording.
     *            录制文件的路径和文件名。
     * @return Result of the native call.
     */
    public static int startVideoRecording(long nCallID, String strPathAndName) {
        SciLog.logApi(TAG, "startVideoRecording ID:" + nCallID);
        // No format argument is passed here, unlike audio recording.
        return SciCall.startVideoRecording((int)nCallID, strPathAndName);
    }

    /**
     * Stop the video recording of the call session.<br>
     * 
     * 停止通话会话的视频录制。<br>
     * @param nCallID
     *            call ID
     *            呼叫ID
     * @return Result of the native call.
     */
    public static int stopVideoRecording(long nCallID) {
        SciLog.logApi(TAG, "stopVideoRecording ID:" + nCallID);
        return SciCall.stopVideoRecording((int)nCallID);
    }

    /**
     * Return the microphone volume level.<br>
     * 
     * 返回主麦音量波形数据。<br>
     * @return The microphone volume level.
     */
    public static int getInputVolumeWave() {
        // Returned without logging, so frequent polling for a waveform does not flood the API log.
        return _CallApi.getMicLevel();
    }

    /**
     * Returns the speaker volume level.<br>
     * 
     * 返回扬声器音量波形数据。<br>
     * @return The speaker volume level.
     */
    public static int getOutputVolumeWave() {
        return _CallApi.getSpkLevel();

    }

    /**
     * Simulated call, play media file as the call, return to play results.<br>
     * 
     * 模拟通话，播放文件当通话，返回播放结果。<br>
     * @param filename
     *            media file path
     *            文件路径
     * @return Execution result
     *         执行结果
     */
    public static int startMediaPlay(String filename) {
        SciLog.logApi(TAG, "startMediaPlay");
        return _CallApi.startMediaPlay(filename);
    }
    /**
     * Stop the call simulation, returns the execution result.<br>
     * 
     * 停止模拟通话，返回执行结果。<br>
     * @return Execution result
     *         执行结果
     */
    public static int stopMediaPlay() {
        SciLog.logApi(TAG, "stopMediaPlay");
        return _CallApi.stopMediaPlay();
    }

    /**
     * Record microphone voice with the G729 codec, returns the execution result.<br>
     * 
     * 模拟通话语音录制，返回执行结果。<br>
     * @param filename
     *            File path
     *            文件路径
     * @return Execution result
     *         执行结果
     */
    public static int startMediaRec(String filename) {
        SciLog.logApi(TAG, "startMediaRec");
        // The codec name is fixed here; callers cannot choose another codec through this method.
        String strCdcName = "G729";
        return _CallApi.startMediaRecMic(filename, strCdcName);
    }

    /**
     * Stop microphone voice recording, return to execution result.<br>
     * 
     * 停止模拟通话语音录制，返回执行结果。<br>
     * @return Execution result
     *         执行结果
     */
    public static int stopMediaRec() {
        SciLog.logApi(TAG, "stopMediaRec");
        return _CallApi.stopMediaRecMic();
    }

    /**
     * Video call snapshot, saved to the given file, returns results.<br>
     * 
     * 视频通话快照截取，快照内容保存到文件，返回执行结果。<br>
     * @param callID
     *            call session ID
     *            通话会话ID
     * @param isLocal
     *            Whether the snapshot is taken locally
     *            是否本端抓拍
     * @param   strPathAndName
     *            Snapshot saving path and file full path name
     * @return  Result of the native call.
     */
    public static int getVideoSnapshot(long callID, int isLocal,
        String strPathAndName) {
        // isLocal is passed on as an int, not a boolean, so the native side decides which values
        // mean local.
        return SciCall.getVideoSnapshot((int)callID, isLocal, strPathAndName);
    }

}
