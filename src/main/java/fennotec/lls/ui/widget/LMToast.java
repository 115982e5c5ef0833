package fennotec.lls.ui.widget;

import android.text.TextUtils;
import android.widget.Toast;

import fennotec.lls.LLS;

/**
 * 全局提示: shows a short toast on the application context; an empty message shows nothing.
 */
public class LMToast {

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(LLS.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
