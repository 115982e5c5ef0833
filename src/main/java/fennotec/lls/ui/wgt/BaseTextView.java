package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 基础文字控件: the plain text view of the screens' number and label fields.
 */
public class BaseTextView extends TextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
