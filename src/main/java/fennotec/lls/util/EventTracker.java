package fennotec.lls.util;

import android.content.Context;

/**
 * Visit statistics report under the names the older screens use; each call is one report through
 * DataCollectionUtil.
 */
public class EventTracker extends DataCollectionUtil {

    public EventTracker(Context context, String visitCode, String visitType) {
        super(context, visitCode, visitType);
    }

    public static EventTracker create(Context context, String visitCode, String visitType) {
        return new EventTracker(context, visitCode, visitType);
    }

    public static EventTracker newEvent(Context context, String visitCode, String visitType) {
        return create(context, visitCode, visitType);
    }

    public static EventTracker track(Context context, String visitCode, String visitType) {
        return create(context, visitCode, visitType);
    }

    public static EventTracker with(Context context, String visitCode, String visitType) {
        return create(context, visitCode, visitType);
    }

    public static EventTracker event(Context context, String visitCode, String visitType) {
        return create(context, visitCode, visitType);
    }

    /** Reports for the logged-in user. */
    public String send() {
        return dataCollection();
    }

    public String trackRegistered() {
        return dataCollection();
    }

    public String reportLoggedIn() {
        return dataCollection();
    }

    public String sendForUser() {
        return dataCollection();
    }

    public String track() {
        return dataCollection();
    }

    /** Reports with no login info (before login). */
    public String trackGuest() {
        return dataCollectionWithNoLoginInfo();
    }

    public String reportAnonymous() {
        return dataCollectionWithNoLoginInfo();
    }

    public String sendForGuest() {
        return dataCollectionWithNoLoginInfo();
    }

    /** Reports under the given account. */
    public String trackAccount(String account) {
        return dataCollection(account);
    }

    public String reportWithAccount(String account) {
        return dataCollection(account);
    }

    /** Reports a goods visit. */
    public String trackWithItem(String goodId, int goodStaffType) {
        return dataCollection(goodId, goodStaffType);
    }

    public String sendWithId(String goodId, int goodStaffType) {
        return dataCollection(goodId, goodStaffType);
    }
}
