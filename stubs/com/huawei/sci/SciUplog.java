package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

import android.util.Log;

/** Usage statistics of the engine: logged only, there is no server to upload them to. */
public class SciUplog {
    public static void logStatic(String eventId, String value, String key, boolean autoTest) {
        Log.i("SciUplog", eventId + " " + key + "=" + value + (autoTest ? " (autotest)" : ""));
    }
}
