/*
 * Shows a centred prompt dialog built from the dialog_prompt layout, with one text area and a
 * close button that dismisses it. Every constructor runs the same setup, so the content view and
 * text view exist before setContent is called.
 */
package fennotec.lls.ui.activity.gold;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

/**
 * 信息弹出提示确认框
 */
public class LLSPromptDialog extends Dialog {

    private Context mContext;
    private TextView tv_content;

    public LLSPromptDialog(Context context) {
        super(context);
        initView(context);
    }

    public LLSPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected LLSPromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_prompt);
        Window dialogWindow = getWindow();
        // The window attributes are read and written back unchanged; only the gravity set between
        // the two calls alters the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        tv_content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.btn_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                LLSPromptDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setContent(String content) {
        // Null or empty text is ignored, so the dialog keeps whatever text it already showed.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    /**
     * The int goes to TextView.setText(int), which treats it as a string resource id, not as a
     * number to display.
     */
    public void setContent(int content) {
        tv_content.setText(content);
    }
}
