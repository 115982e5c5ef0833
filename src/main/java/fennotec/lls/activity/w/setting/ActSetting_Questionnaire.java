/*
 * Shows a questionnaire screen. It registers itself with AppManager and sets its layout. It then
 * fills the inherited title bar with a title, a back button and a submit button, all labelled from
 * string resources.
 */
package fennotec.lls.activity.w.setting;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;

public class ActSetting_Questionnaire extends BaseActivity2 implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. setupTitleBar writes to inherited title-bar fields, so it runs last,
        // after the layout is set and initContentView has run.
        setupWindow();
        initContentView();
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleView.setText(getResources().getString(R.string.dcwj));
        backButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        backButton.setText(getResources().getString(R.string.fh));
        submitButton.setText(getResources().getString(R.string.tj));
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back on the title bar behaves exactly like the device back key.
                ActSetting_Questionnaire.this.onBackPressed();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    private void setupWindow() {
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.act_setting_questionnaire);
    }

    @Override
    public void onClick(View v) {

    }
}
