package fennotec.lls.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "please wait" dialog per screen: repeated shows keep the one dialog, a hide closes it.
 */
public class ProgressHelper {

    private final Context context;
    private ProgressDialog dialog;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    public void showProgress() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissProgress() {
        hideProgress();
    }
}
