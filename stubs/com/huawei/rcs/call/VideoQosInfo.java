package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** Video quality figures of a call. */
public class VideoQosInfo extends AudioQosInfo {
    private int recvFramRate;
    private int sendFramRate;
    private int sendResWidth;
    private int sendResHeight;
    private int recvResWidth;
    private int recvResHeight;

    public void setRecvFramRate(int recvFramRate) {
        this.recvFramRate = recvFramRate;
    }

    public void setSendFramRate(int sendFramRate) {
        this.sendFramRate = sendFramRate;
    }

    public void setSendResWidth(int sendResWidth) {
        this.sendResWidth = sendResWidth;
    }

    public void setSendResHeight(int sendResHeight) {
        this.sendResHeight = sendResHeight;
    }

    public void setRecvResWidth(int recvResWidth) {
        this.recvResWidth = recvResWidth;
    }

    public void setRecvResHeight(int recvResHeight) {
        this.recvResHeight = recvResHeight;
    }
}
