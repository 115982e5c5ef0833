/*
 * Builds a View from the view_empty layout; getInstance makes a fresh EmptyView2 on every call,
 * and that instance's stored context inflates the layout.
 */
package fennotec.lls.module.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

public class EmptyView2 extends View {

    private Context context;

    public EmptyView2(Context context) {
        super(context);
        this.context = context;
    }

    public static EmptyView2 getInstance(Context context) {
        return new EmptyView2(context);
    }

    /**
     * 加载空布局
     */
    public View initEmptyView() {
        View emptyView;
        // With a null root the inflated view has no parent, so the caller must attach it.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        return emptyView;
    }
}
