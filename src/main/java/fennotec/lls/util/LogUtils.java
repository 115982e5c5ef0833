package fennotec.lls.util;

import android.util.Log;

/**
 * 日志工具: writes to logcat while DEBUG is on.
 */
public class LogUtils {

    public static boolean DEBUG = true;
    private static final String TAG = "LLS";

    public static void e(Object msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
