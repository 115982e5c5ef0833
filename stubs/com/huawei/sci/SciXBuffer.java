package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

import java.util.HashMap;
import java.util.Map;

/** The engine's notification buffers: numbered fields, read by the buffer's id; an absent one reads as the default. */
public class SciXBuffer {
    private static final Map<Integer, Map<Integer, Long>> buffers = new HashMap<Integer, Map<Integer, Long>>();

    /** A new buffer with the fields given as pairs (field, value, field, value, ...): its id. */
    public static synchronized int create(long... fieldsAndValues) {
        Map<Integer, Long> fields = new HashMap<Integer, Long>();
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            fields.put((int) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        buffers.put(buffers.size() + 1, fields);
        return buffers.size();
    }

    private static synchronized Long field(int bufId, int field) {
        Map<Integer, Long> fields = buffers.get(bufId);
        return fields == null ? null : fields.get(field);
    }

    public static int XBufGetFiledIntX(int bufId, int field, int idx, int dft) {
        Long value = field(bufId, field);
        return value == null ? dft : value.intValue();
    }

    public static long XBufGetFiledLongX(int bufId, int field, int idx, long dft) {
        Long value = field(bufId, field);
        return value == null ? dft : value;
    }
}
