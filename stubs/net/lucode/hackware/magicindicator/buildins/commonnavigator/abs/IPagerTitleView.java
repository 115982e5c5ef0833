/* Stand-in for MagicIndicator (a pager tab strip, not served by any registry): a small working version with the members the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab's title view; the navigator tells it when its page is selected or left. */
public interface IPagerTitleView {
    default void onSelected(int index, int totalCount) {
    }

    default void onDeselected(int index, int totalCount) {
    }

    default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
