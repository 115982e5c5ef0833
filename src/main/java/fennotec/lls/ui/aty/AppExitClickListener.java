/*
 * Click handler that calls appExit() on the object returned by AtyMgr.getAppManager(), wrapped in
 * instrumentation enter and exit hooks; onClick never reads the AppNoticeAty it holds.
 */
package fennotec.lls.ui.aty;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.AtyMgr;

@NBSInstrumented
class AppExitClickListener implements View.OnClickListener {
    final AppNoticeAty activity;

    AppExitClickListener(AppNoticeAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AtyMgr.getAppManager().appExit();
        NBSActionInstrumentation.onClickEventExit();
    }
}
