/*
 * Shows a confirm dialog whose title is the "content" argument rendered as HTML, with a left
 * button that only dismisses and a right button that confirms. The right button dismisses and then
 * calls the OnDownload callback, which the caller registers with setOnDownload before showing.
 * With no callback set, the right button also only dismisses.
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
public class DownloadJHApkDFgm extends BaseDialogFragment {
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
        // getArguments() must be non-null; a missing "content" key falls back to the default
        // string given here.
        String content=getArguments().getString("content", "建行");
        dftv_baseview_1_title.setText(Html.fromHtml(content));
        dftv_baseview_1_left.setOnClickListener(this);
        dftv_baseview_1_right.setOnClickListener(this);
        dftv_baseview_1_left.setText("取消");
        dftv_baseview_1_right.setText("确定");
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
                dismiss();
                break;
            case R.id.dftv_baseview_1_right:
                dismiss();
                if(download!=null){
                    download.onDownload();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The listener is held only in this field and not in the arguments bundle, so it must be set
     * on the same instance that is shown.
     */
    private OnDownload download;
    public void setOnDownload(OnDownload download){
        this.download=download;
    }
    public interface OnDownload{
        void onDownload();
    }
}
