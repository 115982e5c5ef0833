/*
 * Click handler that finishes the AppIsNewAty it was built with, calling the finish between
 * instrumentation enter and exit hooks so each click is logged as one event.
 */
package fennotec.lls.ui.aty;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final AppIsNewAty activity;

    FinishClickListener(AppIsNewAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
