package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可滚动到指定位置的ScrollView of the user page.
 */
public class DIYScrollView extends ScrollView {

    public DIYScrollView(Context context) {
        super(context);
    }

    public DIYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
