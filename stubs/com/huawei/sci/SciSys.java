package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

import android.content.Context;

/** The engine's system calls: no native engine, so init fails (1); the old login status it reports is idle (0). */
public class SciSys {
    private static String libPath;

    public static void setLibPath(String path) {
        libPath = path;
    }

    public static String getLibPath() {
        return libPath;
    }

    public static int init(Context context, String uiVersion, SciLogCfg cfg, int flag) {
        return 1;
    }

    public static int destory() {
        return 0;
    }

    public static int initCds() {
        return 1;
    }

    public static int getServerLoginStatus() {
        return 0;
    }

    public static long getKeepAliveTimerLen() {
        return 0L;
    }

    public static boolean isVersionChanged() {
        return false;
    }

    public static String getVersion() {
        return "";
    }

    public static String getBuildTime() {
        return "";
    }
}
