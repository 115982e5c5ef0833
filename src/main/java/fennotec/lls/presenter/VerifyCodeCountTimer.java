/*
 * A CountDownTimer that turns a verification-code TextView into a seconds countdown: onTick
 * rewrites the label at each interval and onFinish restores the prompt text. The caller must call
 * start().
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * 获取验证码的定时器
 */
public class VerifyCodeCountTimer extends CountDownTimer {

    private TextView get_password;
    private FragmentActivity mActivity;
    private Context mContext;
    private VerifyCodeCountTimer countTimer;


    public VerifyCodeCountTimer(long millisInFuture, long countDownInterval, TextView get_password, FragmentActivity activity, VerifyCodeCountTimer countTimer) {
        super(millisInFuture, countDownInterval);
        this.get_password = get_password;
        this.mActivity = activity;
        this.countTimer = countTimer;
    }

    // 计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59500 ms left shows "59秒".
        get_password.setText(millisUntilFinished / 1000 + "秒");
    }

    // 计时完毕时触发
    @Override
    public void onFinish() {
        get_password.setText("获取验证码");
        countTimer = null;
    }

}
