/*
 * On click, opens the system Settings screen and then asks AtyMgr's app manager to finish an
 * activity, with both steps wrapped in NBS click enter and exit events.
 */
package fennotec.lls.ui.activity.base;

import fennotec.lls.ui.aty.base.BaseChildAty;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import fennotec.lls.AtyMgr;

class SettingsClickListener implements View.OnClickListener {

    /**
     * The activity that launches the Settings intent, fixed at construction.
     */
    final BaseChildAty activity;

    SettingsClickListener(BaseChildAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
        AtyMgr.getAppManager().finishActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
