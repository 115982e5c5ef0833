package com.huawei.rcs.hme;

import android.content.Context;

import com.huawei.rcs.call._CallApi;
import com.huawei.sci.SciHmeVideo;
import com.huawei.sci.SciLog;

public class HmeVideo {
    private static final String TAG = "HmeVideo";
    /** VT mode(Android Bus mode). VT形式. */
    public static final int VIDEO_MODE_VT = 1;
    /** Native RCSe mode. 原生RCSe形式. */
    public static final int VIDEO_MODE_NATIVE_RCS = 2;
    /** STB mode. VT本地盒子的形式. */
    public static final int VIDEO_MODE_STB = 3;
    /** Only support Camera input H264 stream mode (Non local data provider). 只支持摄像头输入的H264流的情况（非本地产生谁的情况）. */
    public static final int VIDEO_MODE_H264_CAMERA = 4;
    /** Default mode.(non VT) . 默认模式（非VT模式）. */
    public static final int VIDEO_MODE_DEFAULT = 0;
    
    /** Initial HME Manager program.<br>
     * Initial HME管理模块程序<br>
     */
    public static int setup(Context context)
    {
        // The context parameter is not used.
        return SciHmeVideo.setup();
    }
    
    /** Query HME Manager version.<br>
     * 查询HME的管理版本<br>
     */
    public static String getVersion()
    {
        return SciHmeVideo.getVersion();
    }
    
    /** Set mode native RCSe. <br>
     *  运行本定义RCSe 程序的模式<br>
     */
    public static int setModeNativeRcs()
    {
        return SciHmeVideo.setModeNativeRcs();
    }
    
    /** Set Hme video mode. Set the data source input and output data processing module clients. <br>
     * H264 camera mode disables OpenGL ES rendering.<br>
     * 设置HME的视频模式，设置数据源输入和数据处理输出端的模块的形式<br>
     * @param iVideoMode  mode / 模式
     * @return rtn = 0, set mode successful.<br>
     *         rtn !=0, set mode failed.<br>
     *         rtn = 0, 设置模式成功<br>
     *         rtn !=0, 设置模式失败<br>
     */
    public static int setVideoMode(int iVideoMode)
    {
        SciLog.logApi(TAG, "setVideoMode " + iVideoMode);
        // OpenGL ES rendering is switched off before the mode is applied, and it stays off even if
        // setVideoMode then fails.
        if (VIDEO_MODE_H264_CAMERA == iVideoMode)
        {
            _CallApi.setOpenGles(false);
        }
        return SciHmeVideo.setVideoMode(iVideoMode);
    }
}
