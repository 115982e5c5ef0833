/*
 * Small dialog with a content text view, filled through setmContent, and a second text view that
 * closes it. Both views are routed to onClick, but only the second acts, dismissing the dialog.
 * Touching outside does not close it, while the back key still can because cancelable keeps
 * Dialog's default.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class BaseSimpleDialog extends Dialog implements View.OnClickListener {

    private TextView dtv_simple_tv1, dtv_simple_tv2;

    public BaseSimpleDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_SimpleDialog);
        setContentView(R.layout.d_simple_base);
        findView();
        initListener();
        initView();
        // Set after the views are wired. It blocks outside-touch dismissal only; back-key
        // cancelling is left at Dialog's default.
        setCanceledOnTouchOutside(false);
    }

    private void findView() {
        dtv_simple_tv1 = (TextView) findViewById(R.id.dtv_simple_tv1);
        dtv_simple_tv2 = (TextView) findViewById(R.id.dtv_simple_tv2);
    }

    private void initListener() {
        dtv_simple_tv1.setOnClickListener(this);
        dtv_simple_tv2.setOnClickListener(this);
    }

    private void initView() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The first view is registered for clicks but has no case, so its taps do nothing.
        switch (v.getId()) {
            case R.id.dtv_simple_tv2:
                this.dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces the text of the first view; it works both before and after the dialog is shown.
     */
    public void setmContent(String content) {
        dtv_simple_tv1.setText(content);
    }
}
