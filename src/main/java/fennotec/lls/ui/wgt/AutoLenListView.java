package fennotec.lls.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;

import fennotec.lls.ui.widget.MyListView;

/**
 * ListView whose height follows its content (inside a scroll view); the measuring is MyListView's.
 */
public class AutoLenListView extends MyListView {

    public AutoLenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
