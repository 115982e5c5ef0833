/*
 * Click listener that closes the activity it was built with: each click calls finish on the stored
 * BaseAty, wrapped between the NBS click-trace enter and exit calls.
 */
package fennotec.lls.ui.activity.base;

import fennotec.lls.ui.aty.base.BaseAty;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BaseAtyFinishListener implements View.OnClickListener {
	final BaseAty baseAty;

	BaseAtyFinishListener(BaseAty aty) {
		this.baseAty = aty;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		baseAty.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
