/*
 * Interface a swipe menu calls to fill a SwipeMenu with items.
 */
package fennotec.lls.ui.widget.swipemenu;

/**
 * 可滑动的菜单实现类，使用必须重写该类的创建方法
 * 
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}
