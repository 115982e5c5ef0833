/*
 * Click callback handing over the clicked view and its untyped data object.
 */
package fennotec.lls.module.interfaces;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    public void onItemClick(View view, Object data);
}
