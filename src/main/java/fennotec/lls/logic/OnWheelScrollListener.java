package fennotec.lls.logic;

import fennotec.lls.ui.widget.wheelview.WheelView;

/**
 * Started and finished come in pairs around one scroll gesture. Use finished to read the settled
 * item, since intermediate positions arrive through change callbacks.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
