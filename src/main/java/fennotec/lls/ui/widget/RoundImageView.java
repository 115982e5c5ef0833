package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.wgt.CircleImageView1;

/**
 * 圆形图片: an image clipped to a circle; the clipping is CircleImageView1's.
 */
public class RoundImageView extends CircleImageView1 {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
