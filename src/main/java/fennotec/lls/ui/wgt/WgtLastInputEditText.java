package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.widget.LastInputEditText;

/**
 * 光标始终在末尾的输入框 of the wallet pop-ups; the behaviour is LastInputEditText's.
 */
public class WgtLastInputEditText extends LastInputEditText {

    public WgtLastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
