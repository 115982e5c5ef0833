/*
 * Full-screen dialog that shows one message and a close view. setMessage either shows the message
 * text or hides the message view. A tap on the close view dismisses the dialog. The message view
 * is also wired to onClick but falls to the default case, so its taps do nothing. Back press
 * cancels the dialog; a touch outside does not.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

/**
 * 通用dialog
 */
@NBSInstrumented
public class BaseThreeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_d_three_content;
    private TextView tv_d_three_close;

    public BaseThreeDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);//全屏
        this.mContext = context;
        setContentView(R.layout.dialog_three_util);
        // Views must be found before initEvents attaches this dialog as their click handler.
        initViews();
        initEvents();
        this.setCancelable(true);
        // Back press may cancel, but outside touches are ignored, so the close view or back key
        // are the only ways to leave.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tv_d_three_content = (TextView) findViewById(R.id.tv_d_three_content);
        tv_d_three_close = (TextView) findViewById(R.id.tv_d_three_close);
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        tv_d_three_content.setOnClickListener(this);
        tv_d_three_close.setOnClickListener(this);
    }

    public void setMessage(CharSequence text) {
        // Null hides the message view; any other text, even an empty string, shows it and sets
        // that text.
        if (text != null) {
            tv_d_three_content.setVisibility(View.VISIBLE);
            tv_d_three_content.setText(text);
        } else {
            tv_d_three_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Only the close view dismisses. Taps on the content view reach the default case and
            // are ignored.
            case R.id.tv_d_three_close:
                this.dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


}
