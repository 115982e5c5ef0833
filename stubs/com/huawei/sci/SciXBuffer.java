package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls, and no call or login ever reaches a server.
 */

/** Reads fields of a notification buffer; the stand-in sends no notifications, so every field is absent. */
public class SciXBuffer {
    public static int XBufGetFiledIntX(int bufId, int field, int idx, int dft) {
        return dft;
    }

    public static long XBufGetFiledLongX(int bufId, int field, int idx, long dft) {
        return dft;
    }
}
