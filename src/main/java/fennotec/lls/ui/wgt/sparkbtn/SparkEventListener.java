/*
 * Callbacks for an image button's event and its animation start and end, each with its boolean
 * state.
 */
package fennotec.lls.ui.wgt.sparkbtn;

import android.widget.ImageView;

public interface SparkEventListener {

    void onEventAnimationEnd(ImageView button, boolean buttonState);

    void onEvent(ImageView button, boolean buttonState);
    void onEventAnimationStart(ImageView button, boolean buttonState);
}
