package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.widget.HeadZoomScrollView;

/**
 * 头部下拉放大的ScrollView of the user page; the zooming is HeadZoomScrollView's.
 */
public class WgtHeadZoomScrollView extends HeadZoomScrollView {

    public WgtHeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
