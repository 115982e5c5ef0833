package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;


/**
 * 圆形图片: an image clipped to a circle; the clipping is CircleImageView1's.
 */
public class BaseRoundImageView extends CircleImageView1 {

    public BaseRoundImageView(Context context) {
        super(context);
    }

    public BaseRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
