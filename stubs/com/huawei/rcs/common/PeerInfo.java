package com.huawei.rcs.common;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import java.io.Serializable;

/** The other side of a call. */
public class PeerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String number;

    public PeerInfo(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
