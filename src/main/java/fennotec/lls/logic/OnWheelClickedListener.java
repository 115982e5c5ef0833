package fennotec.lls.logic;

import fennotec.lls.ui.widget.wheelview.WheelView;

/**
 * Fired only for a tap on an item. Scrolling or programmatic position changes go through
 * OnWheelChangedListener instead.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
