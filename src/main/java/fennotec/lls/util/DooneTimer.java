/*
 * Counts down on a View: each tick writes a time string into the view when it is a TextView, and
 * onFinish hides it. The constructor also removes the view's click listener.
 */
package fennotec.lls.util;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import fennotec.lls.util.LogUtils;

public class DooneTimer extends CountDownTimer {
    private View view;
    private long mMillisInFuture;
    /**
     * Elapsed time, advanced by 1000 on each shown tick whatever countDownInterval is.
     */
    private long mMillis = 0;
    private FragmentActivity mActivity;

    public DooneTimer(long millisInFuture, long countDownInterval,
                      View view, FragmentActivity mActivity) {
        super(millisInFuture, countDownInterval);
        this.mMillisInFuture = millisInFuture;
        this.mActivity = mActivity;
        this.view = view;
        view.setOnClickListener(null);
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view instanceof TextView) {
            // Uses mMillisInFuture - mMillis, not millisUntilFinished: with 5000 in total, the
            // ticks show convertDate of 5000, then 4000, then 3000.
            String mTimeStr = DateUtil.convertDate(mMillisInFuture - mMillis);
            LogUtils.e("msg", "mTimeStr: " + mTimeStr);
            if (mTimeStr == null) {
                // Hides the view early but does not cancel the timer, so later ticks and the real
                // onFinish still run.
                onFinish();
            } else {
                ((TextView) view).setText(mTimeStr);
                mMillis += 1000;
            }
        }
    }
}
