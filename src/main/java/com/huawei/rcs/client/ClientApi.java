package com.huawei.rcs.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.uplog.UpLogApi;
import com.huawei.rcs.utils.SysInfoUtil;
import com.huawei.sci.FileUtils;
import com.huawei.sci.SciCfg;
import com.huawei.sci.SciLog;
import com.huawei.sci.SciLogCfg;
import com.huawei.sci.SciSys;
import com.huawei.usp.UspDma;
import com.huawei.usp.UspHttp;
import com.huawei.usp.UspLogin;
import com.huawei.usp.UspProtocol;
import com.huawei.usp.UspStg;
import com.huawei.usp.UspStun;
import com.huawei.usp.UspSys;
import com.huawei.uspos.android.UspOsAndroid;

import java.io.File;
import java.util.regex.PatternSyntaxException;

public class ClientApi {
    private static Context mContext;
    
    public static Handler mSAHandler = null;
    
        /** Thread running the looper that backs mSAHandler. */
        private static class SAThread extends Thread
        {
            public void run(){
                setName("SAThread");
                Looper.prepare();
                mSAHandler = new Handler();
                Looper.loop();
            }
        }
    
    private static boolean bInitFlag = false;
    
    public static void setLibPath(String libPath) {
        SciSys.setLibPath(libPath);
    }
    
    
    
    public static String getLibPath() {
        return SciSys.getLibPath();
    }

    /**
     * Start the API initialization program.<br>
     * Configures logging, initializes the SDK and the USP modules and starts
     * the keep-alive. Only the first call before each closeApi has an effect.<br>
     * 启动API初始化程序。<br>
     * 
     * @param context
     *            Application context<br>
     *            应用程序上下文<br>
     * @param sUIVersion
     *            UI Version<br>
     *            UI 版本<br>
     */
    public static void initiateApi(Context context, String sUIVersion) {
        // Only the first successful pass sets bInitFlag, so later calls return early until
        // closeApi and the native and USP modules are not initialised twice while open.
        if (bInitFlag) {
            Log.d("SA", "initiateApi has been initial.");
            return;
        }

        // The handler thread is started before anything else, but mSAHandler is assigned on that
        // thread, so it can still be null right after initiateApi returns.
        new SAThread().start();

        SciLogCfg cfg = new SciLogCfg();
        cfg.fileCount = UpLogApi.getLogFileInfo().fileCount;
        cfg.fileSize = UpLogApi.getLogFileInfo().fileSize;
        cfg.fileName = UpLogApi.getLogFileInfo().fileName;
        cfg.filePath = null;
        cfg.closeCache = UpLogApi.getLogFileInfo().closeCache;

        // A failure to create the log folder is only logged; initialisation carries on.
        File logSDPath = new File(SysApi.FileUtils.getSDCardRoot() + "hrslog");
        if ((!logSDPath.exists()) && (!logSDPath.mkdir())) {
            SciLog.e(TAG,
                "initiateApi() failed.Exception error msg : logSDPath.mkdir() failed");
        }

        int result = SciSys.init(context, sUIVersion, cfg, -1);
        SciLog.d(TAG,"ClentApi initiateApi result = " + result);
        // A failed init is torn down and retried once; the result of the retry is not checked.
        if(0 != result){
            SciLog.e(TAG,"ClentApi initiateApi failed, try again");
            SciSys.destory();
            SciSys.init(context, sUIVersion, cfg, -1);
        }

        // The USP modules are initialised in this order before their plugins are registered; each
        // loginAddPlugin follows its own module's initial.
        UspSys.initial(FileUtils.getAppPath(context), new UspOsAndroid());
        UspProtocol.initial();
        UspHttp.initial();
        UspLogin.initial();
        UspDma.initial();
        UspDma.loginAddPlugin(200);
        
        UspStg.initial();
        UspStg.loginAddPlugin(310);
        
        UspStun.initial();
        UspStun.loginAddPlugin(300);

        SciSys.initCds();

        // mContext is set only here, so the preference helpers below log and fall back until
        // initiateApi has run.
        mContext = context;

        // The flag is set before keep-alive starts; if startKeepAlive throws, a second initiateApi
        // call still returns early.
        bInitFlag = true;
        SysApi.KeepAlive.startKeepAlive(context);
        SciLog.d(TAG,"KeepAlive.startKeepAlive");
        
        SysInfoUtil.startPrintSysMemInfo();
    }

    /**
     * Destroy the client initialize API.<br>
     * 销毁客户端初始化API。<br>
     */
    public static void closeApi() {
        // bInitFlag is cleared, so initiateApi after closeApi initialises again.
        SysApi.KeepAlive.stopKeepAlive(mContext);
        SciSys.destory();
        bInitFlag = false;
    }

    private static final String TAG = "ClientApi";

    /**
     * Whether the SDK is upgraded.<br>
     * 判断SDK是否升级了。<br>
     * 
     * @return true if the SDK version changed
     */
    public static boolean isVersionChanged() {
        SciLog.d("SA", "isVersionChanged = %b", Boolean.valueOf(SciSys.isVersionChanged()));
        return SciSys.isVersionChanged();
    }

    /**
     * Whether the built-in tips library version is newer than the saved version.<br>
     * 判断内置的提示库版本是否比已保存的版本新。<br>
     * 
     * @return true if the built-in version is newer
     */
    public static boolean isTipsVersionChanged() {
        boolean bchange = false;
        if (mContext != null) {
            SharedPreferences sharedPre = mContext.getSharedPreferences(
                "setting_config", Context.MODE_PRIVATE);
            // The default is lower than the built-in version, so with no saved value the tips
            // count as changed.
            String str = sharedPre.getString("tips_version_key",
                "0.0.0.0-02230000");
            bchange = compareVersion(str, "1.2.88.12-02230000");
            return bchange;
        } else {
            SciLog.d("ClientApi", "getTipsVersionChanged(), mContext = null failed.");
        }
        return bchange;
    }

    /**
     * Save the current tips library version, and the version is saved in the
     * sharedpreference.<br>
     * 保存当前提示库版本，版本保存在sharedpreference 中。<br>
     * 
     * @param version
     *            Version string.<br>
     *            版本号字符串。<br>
     */
    public static void saveCurTipVersion(String version) {
        if (mContext != null) {
            SharedPreferences sharedPre = mContext.getSharedPreferences(
                "setting_config", Context.MODE_PRIVATE);
            Editor editor = sharedPre.edit();
            editor.putString("tips_version_key", version).commit();
        } else {
            SciLog.d("ClientApi", "saveCurTipVersion(), mContext = null failed.");
        }

    }

    /**
     * Compare the oldVersion and newVersion.<br>
     * 版本号比较<br>
     * @param oldVersion
     *            The old version<br>
     *            旧版本号<br>
     * @param newVersion
     *            New version<br>
     *            新版本号<br>
     * @return true if newVersion is newer than oldVersion
     */
    private static boolean compareVersion(String oldVersion, String newVersion) {
        SciLog.i(TAG, "oldVersion = " + oldVersion + ", newVersion = "
            + newVersion);

        boolean result = false;
        if (oldVersion != null && oldVersion.length() > 0 && newVersion != null
            && newVersion.length() > 0) {
            if (checkVersionStyle(oldVersion) && checkVersionStyle(newVersion)) {
                // The part after '-' is dropped, so two versions that differ only in the 8-digit
                // suffix compare as equal and give false.
                String oldStr = oldVersion.substring(0,
                    oldVersion.indexOf('-'));
                String newStr = newVersion.substring(0,
                    newVersion.indexOf('-'));
                String[] oldStrArr = oldStr.split("\\.");
                String[] newStrArr = newStr.split("\\.");
                // Both strings have passed the same pattern, so they always split into four fields
                // and indexing newStrArr by the old length stays in range.
                int size = oldStrArr.length;
                for (int i = 0; i < size; i++) {
                    int newVer = Integer.valueOf(newStrArr[i]);
                    int oldver = Integer.valueOf(oldStrArr[i]);
                    if (newVer > oldver) {
                        result = true;
                        break;
                    } else if (newVer < oldver) {
                        // The first field that differs decides the result; equal versions end the
                        // loop with false.
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        return result;
    }

    /**
     * The tips version string regular expression.<br>
     * 提示文件版本号字符串正则表达式。<br>
     */
    private static final String TIPS_VERSION_REGULAR_EXPRESSION = "\\d{1}[.]\\d{1,2}[.]\\d{1,2}[.]\\d{1,5}[-]\\d{8}";

    /**
     * Check the tips version string Format<br>
     * e.g. d{1}[.]d{1,2}[.]d{1,2}[.]d{1,5}[-]d{8}<br>
     * 检查提示文件版本号字符串格式。<br>
     */
    private static boolean checkVersionStyle(String tipsVersion) {
        if (tipsVersion == null) {
            return false;
        } else {
            try {
                boolean result = tipsVersion
                    .matches(TIPS_VERSION_REGULAR_EXPRESSION);
                return result;
            } catch (PatternSyntaxException e) {
                SciLog.e(TAG, "checkVersionStyle() failed."
                    + "PatternSyntaxException error msg : " + e.getMessage(), e);
            } catch (NullPointerException e) {
                SciLog.e(TAG, "checkVersionStyle() failed."
                    + "NullPointerException error msg : " + e.getMessage(), e);
            }
        }
        return false;
    }

    public static boolean isAutoCreateAccount() {
        return SciCfg.getIsRCSEA();
    }

    /**
     * Whether the shortcut in the phone desktop.<br>
     * 判断快捷方式在手机桌面是否存在。<br>
     */
    public static boolean isExistShortCut() {

        boolean bExist = true;
        if (mContext != null) {
            SharedPreferences shortcutPre = mContext.getSharedPreferences(
                "setting_config", Context.MODE_PRIVATE);
            bExist = shortcutPre.getBoolean("key_create_short_cut", false);
            return bExist;

        } else {
            SciLog.d("ClientApi","isExistShortCut(), mContext = null failed.");
            // With no context, the shortcut is reported as existing, so callers will not try to
            // create it.
            return true;
        }
    }

    /**
     * Setting the shortcut was created.<br>
     * 设置已经创建快捷方式的标记。<br>
     * @param isExistShortCut
     *            Whether the shortcut existing.<br>
     *            快捷方式是否存在。<br>
     */
    public static void setShortCutFlag(boolean isExistShortCut) {
        if (mContext != null) {
            SharedPreferences shortcutPre = mContext.getSharedPreferences(
                "setting_config", Context.MODE_PRIVATE);
            Editor editor = shortcutPre.edit();
            editor.putBoolean("key_create_short_cut", isExistShortCut).commit();
        } else {
            SciLog.e("ClientApi","setShortCutKey(), mContext = null failed.");
        }
    }

    public static String getSDKVersion() {
        return SciSys.getVersion();
    }

    public static String getSDKBuildTime() {
        return SciSys.getBuildTime();
    }
};
