/*
 * Names five integer result codes of the old system; 1 marks OK and 0 failure.
 */
package fennotec.lls.util;

/**
 * 老系统返回的值
 */
public class OldConstantsUtils {

    public static int HTTP_RESULT_OK = 1;
    public static int HTTP_RESULT_FAIL = 0;
    public static int HTTP_RESULT_EXP = 999;
    public static int HTTP_RESULT_TOT = 90000;
    public static int HTTP_RESULT_EMPTY = 888;
}
