/*
 * Declares RxPermissions as a class with no members.
 */
package fennotec.lls.module.utils;

public class RxPermissions {}
