/*
 * Empty abstract class; it holds no state and cannot be instantiated directly.
 */
package fennotec.lls.bean.base;

public abstract class BaseBean {
}
