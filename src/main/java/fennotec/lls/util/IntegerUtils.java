/*
 * Integer codes that tell normal red bags from random ones.
 */
package fennotec.lls.util;

public class IntegerUtils {

    /**
     * redBag normal non-random
     */
    public static final int REDBAG_NORMAL = 1;
    public static final int REDBAG_RANDOM = 2;
}
