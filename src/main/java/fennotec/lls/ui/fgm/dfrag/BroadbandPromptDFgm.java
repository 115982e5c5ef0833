/*
 * Shows a prompt dialog on the shared base dialog layout. The left button reports back to the
 * target fragment, and the right button opens the system Wi-Fi settings. Outside touches are
 * turned off when the view is created, while onStart keeps the dialog cancelable by back press.
 * The left path calls the target fragment's onActivityResult directly, so the caller must set a
 * target fragment and request code before showing the dialog.
 */
package fennotec.lls.ui.fgm.dfrag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.wgt.BaseDialogFragment;

@NBSInstrumented
public class BroadbandPromptDFgm extends BaseDialogFragment {
    public static final String EXTRA_DATA="EXTRA_DATA";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
        if(getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dftv_baseview_1_title.setText(getString(R.string.str_broadband_prompt));
        dftv_baseview_1_left.setOnClickListener(this);
        dftv_baseview_1_right.setOnClickListener(this);
        // Both button labels are set here in code and replace whatever text the base layout holds.
        dftv_baseview_1_left.setText("继续测速");
        dftv_baseview_1_right.setText("切换WiFi");
    }
    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()){
            case R.id.dftv_baseview_1_left:
                // The result is sent before dismissing; cancelling by back press sends nothing, so
                // the target hears only about the left button.
                setBack();
                dismiss();
                break;
            case R.id.dftv_baseview_1_right:
                dismiss();
                jumpToWifiSetting();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    public void setBack(){
        Intent intent=new Intent();
        intent.putExtra(EXTRA_DATA, true);
        // Delivers RESULT_OK with EXTRA_DATA set to true synchronously, without going through the
        // activity result path.
        this.getTargetFragment().onActivityResult(this.getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
    private void jumpToWifiSetting() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
        startActivity(mIntent);
    }
}
