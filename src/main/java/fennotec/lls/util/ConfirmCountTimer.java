/*
 * Counts down on a confirm button, showing whole seconds left as its label, and keeps the button
 * without a click listener until the count ends; only then, and only if the checkbox is ticked,
 * the activity becomes its listener again and the label reads 确认.
 */
package fennotec.lls.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;

import fennotec.lls.ui.aty.base.BaseAty;

public class ConfirmCountTimer extends CountDownTimer {

	private Button btnSure;
	private BaseAty mActivity;
	private ConfirmCountTimer countTimer;
	private CheckBox cb_pop_logingold;// 已阅读
	// true 按钮可点击，false 不可点击
	private boolean isClickable = false;

	public ConfirmCountTimer(long millisInFuture, long countDownInterval,
			CheckBox cb_pop_logingold, Button btnSure, BaseAty activity,
			ConfirmCountTimer countTimer) {
		super(millisInFuture, countDownInterval);
		this.btnSure = btnSure;
		this.mActivity = activity;
		this.countTimer = countTimer;
		this.cb_pop_logingold = cb_pop_logingold;
		btnSure.setOnClickListener(null);
	}

	@Override
	public void onFinish() {
		// If the box is unticked at finish, the button stays unclickable and keeps its last
		// seconds label.
		if (cb_pop_logingold.isChecked()) {
			btnSure.setOnClickListener(mActivity);
			btnSure.setText("确认");
		}

		countTimer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms left shows as 4秒.
		btnSure.setText(millisUntilFinished / 1000 + "秒");

	}

	public void setOnClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	public boolean getOnClickable() {
		return isClickable;
	}

}
