package fennotec.lls.activity.jay.events;

import fennotec.lls.ui.activity.user.MyEventListAty;

/**
 * The events list under the name that the home page (party bar) and the message list open: the
 * category tabs and pages of MyEventListAty.
 */
public class ActEventsList extends MyEventListAty {
}
