package fennotec.lls.activity.jay.events;

/**
 * The event's web page, opened from a push (action type 10007) with the event as "eventListEntity":
 * the same page as ActEventDetail.
 */
public class ActEventWeb extends ActEventDetail {
}
