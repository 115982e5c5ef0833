package com.huawei.usp;

/*
 * Stand-in for the Huawei RCS engine's platform layer (com.huawei.usp), part of a calling device and
 * server that cannot be had: only the members that the app calls; nothing is ever delivered to a server.
 */

/** A message to one of the engine's modules: there is no engine to take it, so send fails (1). */
public class UspMessage extends UspBundle {
    private final int instId;
    private final int dstPid;
    private final int srcResId;
    private final int dstResId;
    private final int msg;

    public UspMessage(int instId, int dstPid, int srcResId, int dstResId, int msg) {
        this.instId = instId;
        this.dstPid = dstPid;
        this.srcResId = srcResId;
        this.dstResId = dstResId;
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }

    public int getSrcResId() {
        return srcResId;
    }

    public int send() {
        return 1;
    }
}
