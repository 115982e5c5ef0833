package com.huawei.rcs.call;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** What the call history list shows for one contact: the first call and the counts by type. */
public class CallLogUISummary {
    final String name;
    final String number;
    final String uri;
    final String dateText;
    final int lastCallType;
    final String duration;
    final long contactId;
    final int callCount;
    final String logId;
    final int unreadMissed;
    final int voiceMissed;
    final int voiceIncoming;
    final int voiceOutgoing;
    final int videoMissed;
    final int videoIncoming;
    final int videoOutgoing;
    final long date;

    public CallLogUISummary(String name, String number, String uri, String dateText, int lastCallType,
            String duration, long contactId, int callCount, String logId, int unreadMissed, int voiceMissed,
            int voiceIncoming, int voiceOutgoing, int videoMissed, int videoIncoming, int videoOutgoing, long date) {
        this.name = name;
        this.number = number;
        this.uri = uri;
        this.dateText = dateText;
        this.lastCallType = lastCallType;
        this.duration = duration;
        this.contactId = contactId;
        this.callCount = callCount;
        this.logId = logId;
        this.unreadMissed = unreadMissed;
        this.voiceMissed = voiceMissed;
        this.voiceIncoming = voiceIncoming;
        this.voiceOutgoing = voiceOutgoing;
        this.videoMissed = videoMissed;
        this.videoIncoming = videoIncoming;
        this.videoOutgoing = videoOutgoing;
        this.date = date;
    }
}
