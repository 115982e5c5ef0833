package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** A member of a conference call and where its invitation stands. */
public class ConfParticipant {
    public static final int STATUS_INVITING = 1;
    public static final int STATUS_KICKING = 2;

    private final String uri;
    private int status;

    ConfParticipant(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }
}
