package com.huawei.rcs.utils;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import android.util.Log;

/** Memory report of the SDK: logs the JVM's memory once. */
public class SysInfoUtil {
    public static void startPrintSysMemInfo() {
        Runtime rt = Runtime.getRuntime();
        Log.i("SysInfoUtil", "memory used " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB of " + rt.maxMemory() / 1024 + " KB");
    }
}
