package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

import java.util.ArrayList;
import java.util.List;

/** Tagged values (uint, string, byte array) kept in the order they were added. */
public class UspBundle {
    public interface GetRunner {
        int doUint(Object cookie, int uiTag, int uiIdx, int uiVal);

        int doString(Object cookie, int uiTag, int uiIdx, String strVal);

        int doByteArray(Object cookie, int uiTag, int uiIdx, byte[] bstrVal);

        int doHandle(Object cookie, int uiTag, int uiIdx, long hVal);

        int doBundle(Object cookie, int uiTag, int uiIdx, UspBundle bund);
    }

    private static final class Entry {
        final int tag;
        final int idx;
        final Object val;

        Entry(int tag, int idx, Object val) {
            this.tag = tag;
            this.idx = idx;
            this.val = val;
        }
    }

    private final List<Entry> entries = new ArrayList<Entry>();

    private int put(int tag, int idx, Object val) {
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (e.tag == tag && e.idx == idx && e.val.getClass() == val.getClass()) {
                entries.set(i, new Entry(tag, idx, val));
                return 0;
            }
        }
        entries.add(new Entry(tag, idx, val));
        return 0;
    }

    private Object get(int tag, int idx, Class<?> type) {
        for (Entry e : entries) {
            if (e.tag == tag && e.idx == idx && type.isInstance(e.val)) {
                return e.val;
            }
        }
        return null;
    }

    public int addUint(int uiTag, int uiVal) {
        return put(uiTag, 0, Integer.valueOf(uiVal));
    }

    public int addString(int uiTag, String strVal) {
        return strVal == null ? 1 : put(uiTag, 0, strVal);
    }

    public int getUint(int uiTag, int uiDft) {
        Integer val = (Integer) get(uiTag, 0, Integer.class);
        return val != null ? val : uiDft;
    }

    /** Hands each value to the runner, in the order added. */
    public int loopGetter(Object cookie, GetRunner runner) {
        for (Entry e : entries) {
            if (e.val instanceof Integer) {
                runner.doUint(cookie, e.tag, e.idx, (Integer) e.val);
            } else if (e.val instanceof String) {
                runner.doString(cookie, e.tag, e.idx, (String) e.val);
            } else if (e.val instanceof byte[]) {
                runner.doByteArray(cookie, e.tag, e.idx, (byte[]) e.val);
            }
        }
        return 0;
    }
}
