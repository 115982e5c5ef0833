package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

/** The STUN module: no engine, so no STUN object can be made (0) and no result ever comes back. */
public class UspStun {
    private static UspSysCb callback;

    public static int initial() {
        return 1;
    }

    public static int loginAddPlugin(int pluginId) {
        return 1;
    }

    public static int setCallback(UspSysCb cb) {
        callback = cb;
        return 0;
    }

    public static int objAlloc(int instId, int flag) {
        return 0;
    }

    public static int objFree(int objId) {
        return 0;
    }
}
