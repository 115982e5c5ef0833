package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** One entry of the call history: the number, the CallSession TYPE_* of the call, when and how long. */
public class CallLog {
    private final String number;
    private final int type;
    private final long date;
    private final int duration;

    public CallLog(String number, int type, long date, int duration) {
        this.number = number;
        this.type = type;
        this.date = date;
        this.duration = duration;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
