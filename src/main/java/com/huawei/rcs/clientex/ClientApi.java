/*
 * Initialises the native SDK with log-file settings (count, size, name) read from the upload-log
 * module, and reports the SDK as never upgraded. init builds the log config, calls SciSys.init
 * once and only logs its result.
 */
package com.huawei.rcs.clientex;

import android.content.Context;
import android.util.Log;

import com.huawei.rcs.uplog.UpLogApi;
import com.huawei.sci.SciLogCfg;
import com.huawei.sci.SciSys;

public class ClientApi {
    private static Context mContext;
    
    public static final String SDK_VERSION = "1.3.130219.xxxx";
    
    
    
    public static void init(Context context, String sUIVersion) {
        mContext = context;
        
        SciLogCfg cfg = new SciLogCfg();
        cfg.fileCount = UpLogApi.getLogFileInfo().fileCount;
        cfg.fileSize = UpLogApi.getLogFileInfo().fileSize;
        cfg.fileName = UpLogApi.getLogFileInfo().fileName;
        cfg.filePath = null;
        
        // A non-zero result is written to the log and nothing more, so init still returns normally
        // and callers cannot see the failure.
        int result = SciSys.init(context, sUIVersion, cfg, -1);
        Log.d("ClientApi.init" , "the result of sci_sys.init is " + result);
        
    }
    
    /**
     * Judge the SDK whether upgrade the RCSe<br>
     * 判断RCSe 的SDK是否升级了<br>
     * @return always false
     */
    public static boolean isVersionChanged() {
        return false;
    }

}
