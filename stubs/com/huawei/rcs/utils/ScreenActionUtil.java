package com.huawei.rcs.utils;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** Screen on/off watch of the SDK: nothing is watched, so stopping it does nothing. */
public class ScreenActionUtil {
    public static void stopChkScreenStatus() {
    }
}
