/*
 * Builds a share dialog on BaseTwoDialog. The constructor sets the dialog_share layout, initView
 * binds a close icon and four share rows, and initEvent makes this dialog the click handler for
 * all five views. Each click goes through onClick, which lets the base class handle it first and
 * then passes the same view on to the listener from setChooseSnsClickListener. That setter must
 * therefore be called before any view can be tapped, and callers tell the targets apart by the
 * view's id.
 */
package fennotec.lls.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.dialog.BaseTwoDialog;

@NBSInstrumented
public class DialogRedbagShare extends BaseTwoDialog {

    public DialogRedbagShare(Context context) {
        super(context);
        // The content view has to be set before initView, because findViewById resolves against
        // it; initView in turn must run before initEvent, which dereferences the bound fields.
        setDialogContentView(R.layout.dialog_share);
        initView();
        initEvent();
    }

    private void initEvent() {
        mLvMoments.setOnClickListener(this);
        mLvQQ.setOnClickListener(this);
        mLvWechat.setOnClickListener(this);
        mLvYixin.setOnClickListener(this);

        close_dialog.setOnClickListener(this);
    }

    private void initView() {
        close_dialog = (ImageView) findViewById(R.id.close_dialog);
        mLvMoments = (LinearLayout) findViewById(R.id.share_redbag_moments);
        mLvQQ = (LinearLayout) findViewById(R.id.share_redbag_qq);
        mLvWechat = (LinearLayout) findViewById(R.id.share_redbag_wechat);
        mLvYixin = (LinearLayout) findViewById(R.id.share_redbag_yixin);
    }

    public void setChooseSnsClickListener(onChooseSnsClickListener chooseSnsClickListener) {
        this.onChooseSnsClickListener = chooseSnsClickListener;
    }

    private ImageView close_dialog;
    private LinearLayout mLvMoments;
    private LinearLayout mLvQQ;
    private LinearLayout mLvWechat;
    private LinearLayout mLvYixin;
    private onChooseSnsClickListener onChooseSnsClickListener;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        this.onChooseSnsClickListener.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface onChooseSnsClickListener {
        void onClick(View view);
    }
}
