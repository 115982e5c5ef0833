package fennotec.lls.ui.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 控件位置工具: moves a view inside its parent by its left margin.
 */
public class WidgetController {

    /** Places view at x pixels from its parent's left edge. */
    public static void setLayoutX(View view, int x) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
            margin.leftMargin = x;
            view.setLayoutParams(margin);
        } else {
            view.setTranslationX(x - view.getLeft());
        }
    }
}
