package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

import java.util.HashMap;
import java.util.Map;

/** The engine's settings, kept in memory per instance, setting id, name and index. */
public class UspCfg {
    private static final Map<String, Object> values = new HashMap<String, Object>();

    private static String key(int instId, int cfgId, int name, int idx) {
        return instId + "/" + cfgId + "/" + name + "/" + idx;
    }

    public static synchronized int setPolicy(int instId, int cfgId, int name, char policy) {
        values.put(key(instId, cfgId, name, -1) + "/policy", policy);
        return 0;
    }

    public static int setUint(int instId, int cfgId, int name, int val) {
        return arraySetUint(instId, cfgId, name, 0, val);
    }

    public static int setString(int instId, int cfgId, int name, String val) {
        return arraySetString(instId, cfgId, name, 0, val);
    }

    public static int getUint(int instId, int cfgId, int name) {
        return arrayGetUint(instId, cfgId, name, 0);
    }

    public static String getString(int instId, int cfgId, int name) {
        return arrayGetString(instId, cfgId, name, 0);
    }

    public static synchronized int arraySetUint(int instId, int cfgId, int name, int idx, int val) {
        values.put(key(instId, cfgId, name, idx), val);
        return 0;
    }

    public static synchronized int arraySetString(int instId, int cfgId, int name, int idx, String val) {
        values.put(key(instId, cfgId, name, idx), val);
        return 0;
    }

    public static synchronized int arrayGetUint(int instId, int cfgId, int name, int idx) {
        Object val = values.get(key(instId, cfgId, name, idx));
        return val instanceof Integer ? (Integer) val : 0;
    }

    public static synchronized String arrayGetString(int instId, int cfgId, int name, int idx) {
        Object val = values.get(key(instId, cfgId, name, idx));
        return val instanceof String ? (String) val : null;
    }
}
