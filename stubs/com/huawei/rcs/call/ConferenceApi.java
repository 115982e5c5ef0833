package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The members of the conference, by URI, with their invitation status. */
public class ConferenceApi {
    private static final Map<String, ConfParticipant> participants = new LinkedHashMap<String, ConfParticipant>();

    private static synchronized ConfParticipant participant(String uri) {
        ConfParticipant p = participants.get(uri);
        if (p == null) {
            p = new ConfParticipant(uri);
            participants.put(uri, p);
        }
        return p;
    }

    public static void setPartpStatusInviting(String uri) {
        participant(uri).setStatus(ConfParticipant.STATUS_INVITING);
    }

    public static void setPartpStatusKicking(String uri) {
        participant(uri).setStatus(ConfParticipant.STATUS_KICKING);
    }

    public static synchronized ConfParticipant getConfParticipant(String uri) {
        return participants.get(uri);
    }

    public static synchronized List<ConfParticipant> getConfParticipantList() {
        return new ArrayList<ConfParticipant>(participants.values());
    }
}
