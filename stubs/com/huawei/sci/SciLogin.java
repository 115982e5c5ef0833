package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls, and no call or login ever reaches a server.
 */

public class SciLogin {
    /** There is no registration in progress to answer: always 1 (failed). */
    public static int sendAkaAuthResponse(int result, byte[] res, byte[] auts) {
        return 1;
    }
}
