package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

import com.huawei.uspos.android.UspOsAndroid;

public class UspSys {
    /** The single engine instance that every module call names. */
    public static int getInitialInstanceId() {
        return 0;
    }

    /** No engine library: initialisation fails (1). */
    public static int initial(String appPath, UspOsAndroid os) {
        return 1;
    }
}
