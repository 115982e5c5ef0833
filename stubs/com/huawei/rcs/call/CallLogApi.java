package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; calls are CallApi's.
 */

import java.util.ArrayList;
import java.util.List;

/** The call history: each call that CallApi placed, once it has ended, newest first. */
public class CallLogApi {
    private static final List<CallLog> logs = new ArrayList<CallLog>();

    /**
     * An ended call, outgoing or incoming (missed when not {@code answered}), lasting from its answer
     * until now (0 when never answered).
     */
    static void add(CallSession session, boolean answered) {
        int type = session.getType() == CallSession.TYPE_AUDIO ? CallSession.TYPE_AUDIO_OUTGOING
                : session.getType() == CallSession.TYPE_VIDEO ? CallSession.TYPE_VIDEO_OUTGOING
                : CallSession.TYPE_VIDEO_SHARE_OUTGOING;
        if (session.isInComing()) {
            type += answered ? -1 : 1;
        }
        int duration = answered ? session.calcDuration() : 0;
        logs.add(0, new CallLog(session.getPeer().getNumber(), type, session.getOccurDate(), duration));
    }

    public static List<CallLog> getCallLogListByNumber(String number) {
        List<CallLog> found = new ArrayList<CallLog>();
        for (CallLog log : logs) {
            if (log.getNumber().equals(number)) {
                found.add(log);
            }
        }
        return found;
    }
}
