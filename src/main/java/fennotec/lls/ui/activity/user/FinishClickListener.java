/*
 * Click listener that finishes the given ActSetting_isNew activity whenever the view it is
 * attached to is tapped.
 */
package fennotec.lls.ui.activity.user;

import android.view.View;

import fennotec.lls.activity.w.setting.ActSetting_isNew;

class FinishClickListener implements View.OnClickListener {

    final ActSetting_isNew activity;

    FinishClickListener( ActSetting_isNew activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.finish();
    }
}
