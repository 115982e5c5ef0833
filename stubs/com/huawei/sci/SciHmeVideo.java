package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

/** The video engine: there is none, so setting it up fails (1). */
public class SciHmeVideo {
    public static int setup() {
        return 1;
    }

    public static String getVersion() {
        return "";
    }

    public static int setModeNativeRcs() {
        return 1;
    }

    public static int setVideoMode(int mode) {
        return 1;
    }
}
