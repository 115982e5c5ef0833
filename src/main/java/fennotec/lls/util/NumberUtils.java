/*
 * Gives a random digit from 1 to 9.
 */
package fennotec.lls.util;

public class NumberUtils {
    /**
     * 生成 1~9随机数
     */
    public static int initRandomIn10() {
        // Math.random lies in [0,1), so the product lies in [1,10) and the cast yields 1 through
        // 9.
        return (int) (Math.random() * 9 + 1);
    }
}
