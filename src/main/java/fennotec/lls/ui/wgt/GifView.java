package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 动画图片: plays its drawable when that is animated (an animation list), and pauses it on demand.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaused(boolean paused) {
        Drawable d = getDrawable();
        if (d instanceof Animatable) {
            if (paused) {
                ((Animatable) d).stop();
            } else {
                ((Animatable) d).start();
            }
        }
    }
}
