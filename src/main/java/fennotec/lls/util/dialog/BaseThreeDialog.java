/*
 * Shows a full-screen themed dialog holding one message text and a close control; the back key can
 * cancel it, but a touch outside cannot.
 */
package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class BaseThreeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tv_d_three_content;
    private TextView tv_d_three_close;

    /**
     * Views are looked up right after setContentView, so setMessage can be called as soon as the
     * constructor returns.
     */
    public BaseThreeDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        setContentView(R.layout.dialog_three_util);
        initViews();
        initEvents();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        tv_d_three_content = (TextView) findViewById(R.id.tv_d_three_content);
        tv_d_three_close = (TextView) findViewById(R.id.tv_d_three_close);
    }

    private void initEvents() {
        // The message view also gets this listener, but onClick has no case for its id, so tapping
        // it only records the trace events.
        tv_d_three_content.setOnClickListener(this);
        tv_d_three_close.setOnClickListener(this);
    }

    /**
     * Null hides the message view; any other text, empty included, shows it with that text.
     */
    public void setMessage(CharSequence text) {
        if (text != null) {
            tv_d_three_content.setVisibility(View.VISIBLE);
            tv_d_three_content.setText(text);
        } else {
            tv_d_three_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_d_three_close:
                this.dismiss();
                break;
        }
		NBSEventTraceEngine.onClickEventExit();
    }
}
