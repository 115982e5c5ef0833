package fennotec.lls.weight;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.wgt.CircleImageView1;

/**
 * 圆形头像: an image clipped to a circle; the clipping is CircleImageView1's.
 */
public class CircleImageView extends CircleImageView1 {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
