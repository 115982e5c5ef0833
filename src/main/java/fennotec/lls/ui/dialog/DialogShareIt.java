/*
 * Shows a four-option share dialog on BaseTwoDialog using the dialog_share_it layout. The
 * constructor loads the layout, initView binds the four rows and initEvent makes this dialog their
 * click handler. onClick hands each click to the base class and then to the listener from
 * setChooseSnsClickListener, which must be set before any row is tapped. No close view is bound in
 * this dialog.
 */
package fennotec.lls.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.dialog.BaseTwoDialog;

@NBSInstrumented
public class DialogShareIt extends BaseTwoDialog {

	public DialogShareIt(Context context) {
		super(context);
		setDialogContentView(R.layout.dialog_share_it);
		initView();
		initEvent();
	}

	private void initEvent() {
		mLlMsg.setOnClickListener(this);
		mLlWeiXin.setOnClickListener(this);
		mLlYiXin.setOnClickListener(this);
		mLlQQ.setOnClickListener(this);
	}

	private void initView() {
		mLlMsg = (LinearLayout) findViewById(R.id.share_msg);
		mLlWeiXin = (LinearLayout) findViewById(R.id.share_wechat);
		mLlYiXin = (LinearLayout) findViewById(R.id.share_yixin);
		mLlQQ = (LinearLayout) findViewById(R.id.share_qq);
	}

	private LinearLayout mLlMsg;
	private LinearLayout mLlWeiXin;
	private LinearLayout mLlYiXin;
	private LinearLayout mLlQQ;
	private onChooseSnsClickListener onChooseSnsClickListener;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		// The listener receives the tapped row itself, so it can compare the id with share_msg,
		// share_wechat, share_yixin or share_qq to choose the target.
		onChooseSnsClickListener.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}

	public interface onChooseSnsClickListener {
		void onClick(View view);
	}

	public void setChooseSnsClickListener(onChooseSnsClickListener onChooseSnsClickListener) {
		this.onChooseSnsClickListener = onChooseSnsClickListener;
	}
}
