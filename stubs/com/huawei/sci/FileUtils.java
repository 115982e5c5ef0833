package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

import android.content.Context;

public class FileUtils {
    /** The app's private files folder, where the engine would keep its data. */
    public static String getAppPath(Context context) {
        return context.getFilesDir().getPath();
    }
}
