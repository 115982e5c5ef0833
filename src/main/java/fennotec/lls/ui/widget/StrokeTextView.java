package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描边文字: the outlined text view of the screens' layouts; the drawing is StrokeTextView2's.
 */
public class StrokeTextView extends StrokeTextView2 {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
