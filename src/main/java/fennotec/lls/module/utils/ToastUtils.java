/*
 * Holds one public, mutable static message string for data-parsing failures.
 */
package fennotec.lls.module.utils;

public class ToastUtils {
    public static String DATA_EXCEPTION = "数据解析出错";

}
