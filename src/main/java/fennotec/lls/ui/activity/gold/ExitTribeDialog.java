/*
 * Shows a centered dialog built from a fixed layout and sized to nine tenths of the display width,
 * whose one text view callers fill through either setContent overload after construction.
 */
package fennotec.lls.ui.activity.gold;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

public class ExitTribeDialog extends Dialog {
    private Context mContext;
    private TextView tv_exit_content;

    public ExitTribeDialog(Context context) {
        super(context);
        initView(context);
    }

    public ExitTribeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected ExitTribeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Every constructor calls this right after super, so the text view field is set before any
     * setContent call can reach it.
     */
    private void initView(Context context) {
        setContentView(R.layout.dialog_exit_tribe);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is display width times 0.9, cut to an int; a 1080-pixel display gives 972, while
        // height wraps the content.
        dialogWindow.setLayout((int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        tv_exit_content = (TextView) findViewById(R.id.tv_exit_content);
    }

    /**
     * A null or empty string leaves the layout's current text in place.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content))
            tv_exit_content.setText(content);
    }

    /**
     * The int goes to TextView.setText(int), so it must be a string resource id, not a number to
     * display.
     */
    public void setContent(int content) {
        tv_exit_content.setText(content);
    }
}
