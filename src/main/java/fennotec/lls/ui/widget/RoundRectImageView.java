package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.wgt.CircleImageView1;

/**
 * 圆角图片: an image clipped to a rectangle with rounded corners (8dp).
 */
public class RoundRectImageView extends CircleImageView1 {

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
    }
}
