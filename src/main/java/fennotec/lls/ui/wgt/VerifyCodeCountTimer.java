/*
 * Counts down on a verification-code text view. The constructor removes its click listener, each
 * tick prints the whole seconds left, and finishing restores the activity as listener and resets
 * the label.
 */
package fennotec.lls.ui.wgt;

import android.os.CountDownTimer;
import android.widget.TextView;

import fennotec.lls.ui.aty.base.BaseChildAty;

public class VerifyCodeCountTimer extends CountDownTimer {
	/*
	 * millisInFuture 倒计时时长 countDownInterval 多少时间间隔回调一次
	 */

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

	/**
	 * 回调此方法表示计时完成
	 */
	@Override
	public void onFinish() {
			tvRCode.setOnClickListener(mActivity);
			tvRCode.setText("获取验证码");
			countTimer = null;
	}

	/**
	 * 每隔多少时间回调此方法
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Division floors the seconds: 1500 ms left shows 1.
		tvRCode.setText(millisUntilFinished / 1000 + "秒");
	}

}
