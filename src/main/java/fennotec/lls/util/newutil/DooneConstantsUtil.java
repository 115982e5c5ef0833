/*
 * Holds a shared message string reported when no network connection can be made.
 */
package fennotec.lls.util.newutil;

public class DooneConstantsUtil {
	/**
	 *无法连接网络
	 */
	public static final String NETWORK_CLOSED = "无法连接网络";
}
