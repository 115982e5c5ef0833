package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

public class SciCfg {
    /** No account is created by the engine on its own. */
    public static boolean getIsRCSEA() {
        return false;
    }
}
