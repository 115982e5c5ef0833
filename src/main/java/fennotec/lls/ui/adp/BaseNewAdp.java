package fennotec.lls.ui.adp;

import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Base of the list and grid adapters under ui.adp: a BaseAdapter whose rows cache their child
 * views through {@link ViewHolder#get(View, int)}.
 */
public abstract class BaseNewAdp extends BaseAdapter {

    public static class ViewHolder {
        /**
         * Looks up a child of a row once and keeps it in a SparseArray held in the row's tag.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
