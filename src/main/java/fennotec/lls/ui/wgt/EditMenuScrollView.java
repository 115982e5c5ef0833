/*
 * A ScrollView whose touch handling can be switched off at runtime with setScrollEnabled, so the
 * content can be frozen in place without removing the view.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description：可禁止滑动的滑动控件
 */

public class EditMenuScrollView extends ScrollView {

    private boolean isScroll = true;

    public EditMenuScrollView(Context context) {
        super(context);
    }

    public EditMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditMenuScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollEnabled(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch event without passing it on, so neither this view
        // nor its children react while scrolling is disabled.
        if(!isScroll)return true;
        return super.dispatchTouchEvent(ev);
    }
}
