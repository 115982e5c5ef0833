/*
 * Aggregates the call-log entries of one contact into per-type counters and parallel lists, then
 * builds a CallLogUISummary from them. The constructor records the first entry and increaseTimes
 * appends more. getCallLogSummary uses the first-added entry for its date, type and duration.
 * equals(String) decides whether another comma-separated number string belongs to this group.
 */
package com.huawei.rcs.call;

import com.huawei.rcs.system.SysApi;

import java.sql.Date;
import java.sql.Time;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallLoProcessor {
	static final String LOG_TAG = "HWRCSSDK";
	/**
	 * An ack equal to this value, ignoring case, marks a missed call as unread.
	 */
	static final String MISSCALL_UNREAD= "1";
	final int MAX_SIZE_CALLLOG = 1024;
	// UI data part.
	String myName;
	String myNumber;
	String myUri;
	int voiceComingCount;
	int voiceOutgoingCount;
	int videoComingCount;
	int videoOutgoingCount;
	int voiceMissingCount;
	int videoMissingCount;
	int myUnReadMissingTimes;
	/**
	 * Same index means the same log entry across the type, duration and date lists.
	 */
	List<Integer> myCallLogType = new ArrayList<Integer>(); // This list will be
															// totally the same
															// as myDates.
	List<String> myCallLogDuration = new ArrayList<String>(); // This list will
																// be totally
																// the same as
																// myDates.
	List<Long> myDates = new ArrayList<Long>();
	/**
	 * Maps a log id to a call type that overrides the one passed in. It must be non-null because
	 * increaseTimes reads it.
	 */
	HashMap<String, Integer> richCallLogs;
	String myLogId;

	String ack;

	public CallLoProcessor( String logId, String name, String number, String uri,
			String date, int type, String ack, String duration, HashMap<String, Integer> richLogs) {
		this.ack = ack;
		myName = name;
		myNumber = number;
		myUri = uri;
		voiceMissingCount = 0;
		richCallLogs = richLogs;
		myLogId = logId;

		increaseTimes(logId, date, type, ack, duration);
	}

	/**
	 * Splits both strings on commas and requires the same number of parts. Each part of number
	 * must then match some part of myNumber through compareUri, in any order. For example, "a,b"
	 * equals "b,a".
	 */
	public boolean equals(String number) {
		if (number == null) {
			return false;
		}
		if (myNumber == null) {
			return false;
		}

		// first to split numbers.
		String[] numberDivision = number.split("\\,");
		String[] myNumberDivision = myNumber.split("\\,");

		if (numberDivision.length != myNumberDivision.length) {
			return false;
		}

		for (int i = 0; i < numberDivision.length; i++) {
			int j = 0;
			for (j = 0; j < myNumberDivision.length; j++) {
				if (SysApi.PhoneUtils.compareUri(numberDivision[i],
						myNumberDivision[j])) {
					break; // break for j, continue for i.
				}
			}

			// j ran past the end, so this part matched nothing.
			if (j == myNumberDivision.length) {
				return false;
			}
		}

		return true;
	}

	public void increaseTimes(String logId, String date, int type, String ack, String duration) {

		myCallLogDuration.add(duration);

		// A rich-log type for this id replaces the given type before counting and storing.
		Integer richInfo = richCallLogs.get(logId);
		if (richInfo != null){
			type = richInfo.intValue();
		}
		myCallLogType.add(type);

		switch (type) {
		case CallSession.TYPE_AUDIO_INCOMING:
			voiceComingCount++;
			break;
		case CallSession.TYPE_AUDIO_OUTGOING:
			voiceOutgoingCount++;
			break;
		case CallSession.TYPE_AUDIO_MISSING:
			voiceMissingCount++;
			// Only missed voice or video calls count toward unread, and only when ack is "1"
			// ignoring case.
			if (ack != null) {
				if (ack.equalsIgnoreCase(MISSCALL_UNREAD)){
					myUnReadMissingTimes++;
				}
			}
			break;
		case CallSession.TYPE_VIDEO_INCOMING:
			videoComingCount++;
			break;
		case CallSession.TYPE_VIDEO_OUTGOING:
			videoOutgoingCount++;
			break;
		case CallSession.TYPE_VIDEO_MISSING:
			videoMissingCount++;
			if (ack != null) {
				if (ack.equalsIgnoreCase(MISSCALL_UNREAD)){
					myUnReadMissingTimes++;
				}
			}
			break;
		default:
			break;
		}

		// date must be a decimal epoch-millisecond string, otherwise parseLong throws.
		myDates.add(Long.parseLong(date));
	}

	public CallLogUISummary getCallLogSummary() {

		// Index 0 always exists because the constructor adds one entry.
		Integer lasCallType = myCallLogType.get(0);
		
		 
		// -1L is passed as a fixed value and the list size as the total call count.
		CallLogUISummary ret = new CallLogUISummary(myName,
				myNumber,
				myUri, 
				getDateInFormat(myDates.get(0)),
				lasCallType, 
				myCallLogDuration.get(0),
				-1L,
				myCallLogType.size(),
				myLogId,
				myUnReadMissingTimes,
				voiceMissingCount, 
				voiceComingCount,
				voiceOutgoingCount,
				videoMissingCount,
				videoComingCount,
				videoOutgoingCount,
				myDates.get(0));

		return ret;
	}

	/**
	 * Returns "HH:mm" when ms falls on today's date and "MM-dd" otherwise, with the year dropped.
	 * The same-day test compares java.sql.Date strings (yyyy-mm-dd, default time zone). For
	 * example, 14:05 today gives "14:05", and March 7 of an earlier day gives "03-07".
	 */
	private String getDateInFormat(long ms) {
		Date tmpDate = new Date(ms);

		Date currentDate = new Date(System.currentTimeMillis());

		String tmpMonth = new DecimalFormat("00").format(tmpDate
				.getMonth() + 1);
		String tmpmyDate = new DecimalFormat("00").format(tmpDate
				.getDate());

		Time time = new Time(ms);
		String tmpHours = new DecimalFormat("00").format(time.getHours());
		String tmpMinutes = new DecimalFormat("00").format(time
				.getMinutes());

		if (tmpDate.toString().equals(currentDate.toString())) {
			return tmpHours + ":" + tmpMinutes;
		} else {
			return tmpMonth + "-" + tmpmyDate;
		}
	}
}
