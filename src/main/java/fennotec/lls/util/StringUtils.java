package fennotec.lls.util;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * 全角字符转半角(DBC)，让 TextView 中的中英文混排不乱换行。null 时为 ""。
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
