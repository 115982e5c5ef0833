package fennotec.lls.activity.jay.msg;

/**
 * The message list under the name that the home page's message icon and the push receiver open;
 * "intentFlag" 2 (from a push) is read by ActMessageListNew.
 */
public class ActMessageListDialog extends ActMessageListNew {
}
