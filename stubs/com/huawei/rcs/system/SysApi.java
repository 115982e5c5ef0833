package com.huawei.rcs.system;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class SysApi {

    /** Files on the external storage. */
    public static class FileUtils {
        public static boolean isExistSDCard() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        /** The external storage root, ending with a separator. */
        public static String getSDCardRoot() {
            return Environment.getExternalStorageDirectory().getPath() + File.separator;
        }

        /** The SDK's own folder on the external storage. */
        public static String getSaveFilePath() {
            return getSDCardRoot() + "hrs" + File.separator;
        }

        /** Creates the file and its folders; null when a folder can't be made. */
        public static File createFile(String path) throws IOException {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return null;
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        }
    }

    /** The keep-alive towards the server: there is no connection, so it only keeps its interval. */
    public static class KeepAlive {
        private static long interval;

        public static void setKeepAlive(long seconds) {
            interval = seconds;
        }

        public static void startKeepAlive(Context context) {
            Log.d("KeepAlive", "start, interval " + interval);
        }

        public static void stopKeepAlive(Context context) {
            Log.d("KeepAlive", "stop");
        }
    }

    public static class PhoneUtils {
        public static boolean isSimCardReady(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        }

        /** Seconds as mm:ss, or h:mm:ss from one hour on. */
        public static String getCallDurationTime(int seconds) {
            int h = seconds / 3600;
            int m = seconds % 3600 / 60;
            int s = seconds % 60;
            return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
        }

        /** Whether two URIs or numbers name the same user: scheme (sip:, tel:) and domain aside. */
        public static boolean compareUri(String uri1, String uri2) {
            if (uri1 == null || uri2 == null) {
                return false;
            }
            return user(uri1).equals(user(uri2));
        }

        private static String user(String uri) {
            String u = uri.trim();
            int colon = u.indexOf(':');
            if (colon >= 0) {
                u = u.substring(colon + 1);
            }
            int at = u.indexOf('@');
            if (at >= 0) {
                u = u.substring(0, at);
            }
            return u;
        }
    }
}
