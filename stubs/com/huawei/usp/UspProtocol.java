package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

public class UspProtocol {
    /** No engine library: fails (1). */
    public static int initial() {
        return 1;
    }
}
