/*
 * Shows the share-target dialog with four tappable rows and a close icon. All of them go to one
 * onClick, which first runs the base dialog's click handling and then passes the same view to the
 * listener set through setChooseSnsClickListener. initView must run before initEvent because
 * initEvent attaches listeners to the views it found.
 */
package fennotec.lls.util.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

@NBSInstrumented
public class DialogShare extends BaseTwoDialog {
	private onChooseSnsClickListener onChooseSnsClickListener;
	private LinearLayout mLvMoments, mLvQQ, mLvWechat, mLvYixin;
	private ImageView close_dialog;
	public DialogShare(Context context) {
		super(context);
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

	public void setChooseSnsClickListener(onChooseSnsClickListener listener) {
		this.onChooseSnsClickListener = listener;
	}

	@Override
	public void  onClick(View v){
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		// The listener is called without a null check, so it must be set before the dialog can be
		// clicked; the close icon reaches it too.
		onChooseSnsClickListener.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
	public interface onChooseSnsClickListener {
		void onClick(View v);
	}
}
