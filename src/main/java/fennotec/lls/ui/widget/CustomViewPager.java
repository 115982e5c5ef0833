package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.wgt.WgtCustomViewPager;

/**
 * 高度随页面变化的ViewPager of the user pages; the sizing is WgtCustomViewPager's.
 */
public class CustomViewPager extends WgtCustomViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
