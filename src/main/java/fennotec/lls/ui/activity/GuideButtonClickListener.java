/*
 * Closes the guide when its button is tapped: it reaches the guide activity through the page
 * listener's activity field, starts WelcomeAty and finishes the guide. Because the guide is
 * finished, Back from WelcomeAty does not return to it.
 */
package fennotec.lls.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.ui.aty.WelcomeAty;

/**
 * 单击事件
 */
@NBSInstrumented
class GuideButtonClickListener implements View.OnClickListener {

    final GuidePageChangeListener parent;

    GuideButtonClickListener(GuidePageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The intent is built with the application context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(parent.activity.getApplicationContext(),
                WelcomeAty.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();//关闭启动界面
        NBSEventTraceEngine.onClickEventExit();
    }
}
