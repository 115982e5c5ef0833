package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.widget.flowbag.PayEditText;

/**
 * 支付密码输入框 of the wallet dialogs; the boxes and the listener are PayEditText's.
 */
public class WgtPayEditLayout extends PayEditText {

    public WgtPayEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
