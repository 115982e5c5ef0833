/*
 * Shows a one-button result dialog with the "speed" argument as a highlighted value under a fixed
 * heading, plus a visible notification line. The base layout's left button and divider are hidden,
 * so the right button is the only action and just dismisses. Outside touches are off, but back
 * press still cancels.
 */
package fennotec.lls.ui.fgm.dfrag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.wgt.BaseDialogFragment;

@NBSInstrumented
public class TestSpeedResultFgm extends BaseDialogFragment {
    public static final String EXTRA_DATA="EXTRA_DATA";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        if(getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle=getArguments();
        String text=bundle.getString("text");
        String speed=bundle.getString("speed");
        dftv_baseview_notification.setVisibility(View.VISIBLE);
        dftv_baseview_notification.setText("测试结果受网络信号及手机硬件影响，仅供参考");
        // speed is inserted as-is into the HTML, so a value such as "3.2MB/s" appears on the
        // second line, large, bold and in the given color.
        dftv_baseview_1_title.setText(Html.fromHtml("您当前的平均下载速度为<br /><big><b><font color='#00BBFF'>"+speed+"</font></b></big>"));
        dftv_baseview_1_right.setOnClickListener(this);
        dftv_baseview_1_left.setVisibility(View.GONE);
        dftv_baseview_1_divide.setVisibility(View.GONE);
        dftv_baseview_1_right.setText("我知道了");
        // Gives the lone right button its own background drawable.
        dftv_baseview_1_right.setBackgroundResource(R.drawable.selector_view_3);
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
            case R.id.dftv_baseview_1_right:
                // Only the right button has a listener, so this is the single case handled.
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
