/*
 * Holds a Context so initEmptyView can inflate the view_nodata layout with no parent; each call
 * returns a newly inflated view, not this EmptyView itself.
 */
package fennotec.lls.module.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

public class EmptyView extends View {
    private Context context;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
    }

    public static EmptyView getInstance(Context context) {
        return new EmptyView(context);
    }

    public View initEmptyView() {
        View layout = LayoutInflater.from(context).
                inflate(R.layout.view_nodata, null);
        return layout;
    }

}
