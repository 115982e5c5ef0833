/*
 * A share dialog that places the share layout in the base dialog's content area. It forwards taps
 * on its four share entries and its close icon to a single onChooseSnsClickListener, which is
 * given the tapped view and tells the entries apart itself, e.g. by id.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

/**
 * 分享页面的对话框
 */

@NBSInstrumented
public class DialogShare extends BaseTwoDialog {

    private LinearLayout mLvMoments,mLvQQ,mLvWechat,mLvYixin;
    private ImageView close_dialog;
    private onChooseSnsClickListener onChooseSnsClickListener;

    public DialogShare(Context context) {
        super(context);
        // Must come before initView, because the share views exist for findViewById only after
        // this layout is added.
        setDialogContentView(R.layout.dialog_share);
        initView();
        initEvent();
    }

    private void initEvent() {
        close_dialog.setOnClickListener(this);
        mLvMoments.setOnClickListener(this);
        mLvQQ.setOnClickListener(this);
        mLvWechat.setOnClickListener(this);
        mLvYixin.setOnClickListener(this);
    }

    private void initView() {
        mLvMoments = (LinearLayout) findViewById(R.id.share_redbag_moments);
        mLvQQ = (LinearLayout) findViewById(R.id.share_redbag_qq);
        mLvWechat = (LinearLayout) findViewById(R.id.share_redbag_wechat);
        mLvYixin = (LinearLayout) findViewById(R.id.share_redbag_yixin);
        close_dialog = (ImageView) findViewById(R.id.close_dialog);
    }

    public void setChooseSnsClickListener(DialogShare.onChooseSnsClickListener chooseSnsClickListener) {
        onChooseSnsClickListener = chooseSnsClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class handles its two button ids first; every click, including those, is then
        // passed to the optional listener.
        super.onClick(v);

        if (onChooseSnsClickListener != null) {
            onChooseSnsClickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * 点击分享事件
     */
    public interface onChooseSnsClickListener{
        void onClick(View v);
    }
}
