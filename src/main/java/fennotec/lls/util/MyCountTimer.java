/*
 * Counts down on the get-password text, showing whole seconds left, and removes its click listener
 * for the duration; when the count ends the activity becomes its listener again and the label
 * returns to 获取密码.
 */
package fennotec.lls.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import fennotec.lls.ui.aty.base.BaseAty;

public class MyCountTimer extends CountDownTimer {

	private TextView get_password;
	private BaseAty mActivity;
	private MyCountTimer countTimer;

	public MyCountTimer(long millisInFuture, long countDownInterval,
			TextView get_password, BaseAty activity, MyCountTimer countTimer) {
		super(millisInFuture, countDownInterval);
		this.get_password = get_password;
		this.mActivity = activity;
		this.countTimer = countTimer;
		get_password.setOnClickListener(null);
	}

	@Override
	public void onFinish() {
		get_password.setOnClickListener(mActivity);
		get_password.setText("获取密码");
		countTimer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59999 ms shows 59秒.
		get_password.setText(millisUntilFinished / 1000 + "秒");
	}

}
