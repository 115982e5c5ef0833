/*
 * Click handler for a popup's close control: it uploads the user-log entry "VISIT_SY_TC_GB" with
 * value "1" through CommonTasks, then finishes the MainPopupNewAty it was built with, all between
 * the click instrumentation calls.
 */
package fennotec.lls.ui.aty.selfservice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.tasks.CommonTasks;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final MainPopupNewAty aty;

    CloseClickListener(MainPopupNewAty mainPopupAty) {
        aty = mainPopupAty;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CommonTasks.getInstance().uploadUserDataLog("VISIT_SY_TC_GB", "1");
        aty.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
