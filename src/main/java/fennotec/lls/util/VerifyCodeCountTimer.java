/*
 * Counts down on the verification code text for a BaseChildAty, showing whole seconds left and
 * ignoring taps until the end, when the activity becomes its click listener again and the label
 * reads 获取验证码.
 */
package fennotec.lls.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import fennotec.lls.ui.aty.base.BaseChildAty;

public class VerifyCodeCountTimer extends CountDownTimer {

	private TextView tvRCode;
	private BaseChildAty mActivity;
	private VerifyCodeCountTimer countTimer;

	public VerifyCodeCountTimer(long millisInFuture, long countDownInterval,
			TextView tvRCode, BaseChildAty activity, VerifyCodeCountTimer countTimer) {
		super(millisInFuture, countDownInterval);
		this.tvRCode = tvRCode;
		this.mActivity = activity;
		this.countTimer = countTimer;
		tvRCode.setOnClickListener(null);
	}

	@Override
	public void onFinish() {
		tvRCode.setOnClickListener(mActivity);
		tvRCode.setText("获取验证码");
		countTimer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Truncated seconds: 4999 ms left shows 4秒.
		tvRCode.setText(millisUntilFinished / 1000 + "秒");
	}

}
