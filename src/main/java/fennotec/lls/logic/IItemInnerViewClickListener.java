/*
 * Callback that reports a click on a view inside a list item, identified by the item's position.
 */
package fennotec.lls.logic;

/**
 * item内部view点击监听接口
 */
public interface IItemInnerViewClickListener {
    void innerViewClick(int position);
}
