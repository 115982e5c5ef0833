/*
 * Tapping the view calls finish on the held ShowMessage, with NetworkBench trace calls around it.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowMessageClickListener implements View.OnClickListener {
    final ShowMessage showMessage;

    ShowMessageClickListener(ShowMessage showMessage) {
        this.showMessage = showMessage;
    }
    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket finish so the trace engine records this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
    	showMessage.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
