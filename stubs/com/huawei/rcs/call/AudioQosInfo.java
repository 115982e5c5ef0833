package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** Audio quality figures of a call. */
public class AudioQosInfo {
    protected int delay;
    protected int jitter;
    protected int lostRatio;
    protected int sendLostRatio;
    protected int recvBitRate;
    protected int sendBitRate;
    protected String codec;

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setJitter(int jitter) {
        this.jitter = jitter;
    }

    public void setLostRatio(int lostRatio) {
        this.lostRatio = lostRatio;
    }

    public void setSendLostRatio(int sendLostRatio) {
        this.sendLostRatio = sendLostRatio;
    }

    public void setRecvBitRate(int recvBitRate) {
        this.recvBitRate = recvBitRate;
    }

    public void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }
}
