/*
 * Base for full-width popups built on one shared information layout with a title, reminder text,
 * submit button, random-code row and a close control. The constructor inflates and configures the
 * window, finds the shared views, then calls initView, initListener and initData in that order so
 * subclasses can fill in their own parts. Subclasses toggle the shared rows through the protected
 * setters and can use a lazily built progress dialog tied to the host activity.
 */
package fennotec.lls.ui.activity.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.module.utils.PDialog;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

@NBSInstrumented
public abstract class BasePopupWindow extends PopupWindow implements
		View.OnClickListener {

	protected Context mcontext;
	protected FragmentActivity activity;
	protected Object mObject;

	protected View baseDialogInfoView;

	private TextView dtv_title_msg, dtv_base_reminder;
	protected Button dbtn_base_sub;
	private LinearLayout dll_base_randomcode;

	/**
	 * The context supplies the inflater and the window, the activity is used only to build the
	 * loading dialog, and object is kept as mObject for subclasses.
	 */
	public BasePopupWindow(Context context, FragmentActivity activity,
			Object object) {
		super(context);
		this.mcontext = context;
		this.activity = activity;
		this.mObject = object;

		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		baseDialogInfoView = inflater.inflate(
				R.layout.dialog_base_information, null);
		this.setContentView(baseDialogInfoView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimAlpha);
		ColorDrawable dw = new ColorDrawable(0x99000000);
		this.setBackgroundDrawable(dw);

		dtv_title_msg = (TextView) V.f(baseDialogInfoView,
				R.id.dtv_title_msg);
		dtv_base_reminder = (TextView) V.f(baseDialogInfoView,
				R.id.dtv_base_reminder);
		dbtn_base_sub = (Button) V.f(baseDialogInfoView,
				R.id.dbtn_base_sub);
		dll_base_randomcode = (LinearLayout) V.f(baseDialogInfoView,
				R.id.dll_base_randomcode);

		// Only the close control is routed to this class's onClick, so subclasses wire the submit
		// button and their own views themselves.
		V.f(baseDialogInfoView, R.id.div_base_close)
				.setOnClickListener(this);

		// These run inside the superclass constructor, before any subclass field initializers, so
		// subclass overrides cannot rely on their own initialized fields here.
		initView();
		initListener();
		initData();
	}

	public abstract void initView();

	public abstract void initListener();

	public abstract void initData();

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Rapid repeated taps are ignored, and the trace exit is still called before returning so
		// every enter has a matching exit.
		if (ToolsUtil.isFastDoubleClick()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		switch (v.getId()) {
		case R.id.div_base_close:
			dismiss();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	// 设置标题信息
	protected void setTitleMsg(CharSequence c) {
		dtv_title_msg.setText(c);
	}

	protected void setRandomcodeShow(boolean isShow) {
		dll_base_randomcode.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	protected void setReminderShow(boolean isShow) {
		dtv_base_reminder.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private PDialog pDialog = null;

	public void showLoading() {
		try {
			if (pDialog == null) {
				pDialog = new PDialog(activity);
			}
			pDialog.createProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when showLoading was never called; otherwise it cancels the progress dialog
	 * and also dismisses this popup itself.
	 */
	public boolean dismissLoading() {
		try {
			if (pDialog != null) {
				pDialog.cancelLoadingProgressDialog();
				this.dismiss();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

}
