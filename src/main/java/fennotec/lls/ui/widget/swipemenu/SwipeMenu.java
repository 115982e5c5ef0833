package fennotec.lls.ui.widget.swipemenu;

import android.content.Context;

/**
 * 侧滑菜单: the menu that a SwipeMenuCreator fills for a list row.
 */
public class SwipeMenu {
    private final Context mContext;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
