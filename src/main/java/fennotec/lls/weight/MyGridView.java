package fennotec.lls.weight;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.wgt.GridViewForScrollView;

/**
 * GridView whose height follows its content (inside a scroll view); the measuring is GridViewForScrollView's.
 */
public class MyGridView extends GridViewForScrollView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
