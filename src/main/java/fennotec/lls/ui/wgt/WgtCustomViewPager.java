package fennotec.lls.ui.wgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随页面变化的ViewPager: each page registers its view (setObjectForPosition), and
 * resetHeight(position) sets the pager's height to that page's measured height.
 */
public class WgtCustomViewPager extends ViewPager {
    private final Map<Integer, View> mObjs = new HashMap<Integer, View>();

    public WgtCustomViewPager(Context context) {
        super(context);
    }

    public WgtCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    /** Sets the height to the measured height of the page registered at position. */
    public void resetHeight(int position) {
        View view = mObjs.get(position);
        if (view == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        resizeHeight(view.getMeasuredHeight());
    }

    /** Sets the pager's height in pixels. */
    public void resizeHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }
}
