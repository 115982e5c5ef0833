/*
 * Click listener that leaves the guide activity it was given: it starts WelcomeAty and then
 * finishes the guide so that the guide leaves the back stack.
 */
package fennotec.lls.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.ui.aty.WelcomeAty;

@NBSInstrumented
class GuideFinishClickListener implements View.OnClickListener {

    final ActGuide activity;

    GuideFinishClickListener(ActGuide activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity.getApplicationContext(),
                WelcomeAty.class);
        activity.startActivity(intent);
        activity.finish();//关闭启动界面
        NBSEventTraceEngine.onClickEventExit();
    }
}
