/*
 * Shows a centered dialog holding a single text view and a close icon that dismisses it; callers
 * fill in the text through either setContent overload after constructing it. Every constructor
 * runs the same initView, so the layout, the sizing and the close handler are in place whichever
 * constructor is used.
 */
package fennotec.lls.ui.activity.gold;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 功能:自定义的对话框
 */
public class TribeDonateDialog extends Dialog {

    private Context mContext;

    private ImageView iv_tribe_donate_close;
    private TextView tv_tribe_donate;

    public TribeDonateDialog(Context context) {
        super(context);
        initView(context);
    }

    public TribeDonateDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    protected TribeDonateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }


    private void initView(Context context) {
        setContentView(R.layout.dialog_tribe_donate);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is 90% of the default display width, cut to whole pixels: a 1080-pixel display
        // gives 972. Height wraps the content.
        dialogWindow.setLayout((int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        tv_tribe_donate = (TextView) findViewById(R.id.tv_tribe_donate);
        iv_tribe_donate_close = (ImageView) findViewById(R.id.iv_tribe_donate_close);
        iv_tribe_donate_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String str) {
        // Null or empty text is ignored and the previous text stays.
        if (!TextUtils.isEmpty(str))
            tv_tribe_donate.setText(str);
    }

    public void setContent(int id) {
        // Takes a string resource id, not a number to display.
        tv_tribe_donate.setText(id);
    }
}
