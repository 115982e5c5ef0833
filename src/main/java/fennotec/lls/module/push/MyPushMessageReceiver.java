/*
 * Declares an empty class with no fields, methods or behavior.
 */
package fennotec.lls.module.push;

public class MyPushMessageReceiver {
}
