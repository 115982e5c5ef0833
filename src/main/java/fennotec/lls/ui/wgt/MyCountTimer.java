/*
 * Counts down on a password-request button. Construction detaches the button's click listener,
 * each tick shows the whole seconds left, and finishing reattaches the login activity as listener
 * and restores the label.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import fennotec.lls.ui.activity.LoginAty;

public class MyCountTimer extends CountDownTimer {
	/*
	 * millisInFuture 倒计时时长 countDownInterval 多少时间间隔回调一次
	 */

	private TextView get_password;
	private LoginAty mActivity;
	private MyCountTimer countTimer;
	private Context mContext;

	public MyCountTimer(long millisInFuture, long countDownInterval,
			TextView get_password, LoginAty activity, MyCountTimer countTimer) {
		super(millisInFuture, countDownInterval);
		this.get_password = get_password;
		this.mActivity = activity;
		this.countTimer = countTimer;
		get_password.setOnClickListener(null);
	}

	/**
	 * 回调此方法表示计时完成
	 */
	@Override
	public void onFinish() {
			get_password.setOnClickListener(mActivity);
			get_password.setText("获取密码");
			countTimer = null;
	}

	/**
	 * 每隔多少时间回调此方法
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the value: 59800 ms left shows 59.
		get_password.setText(millisUntilFinished / 1000 + "秒");
	}

}
