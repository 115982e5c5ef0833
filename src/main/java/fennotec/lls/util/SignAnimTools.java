/*
 * Drives a coin-flip sequence on a View as separate steps, one per animFlag value. Each step is
 * posted to the caller's Handler with a delay and reports back with a Message whose what code
 * identifies the step (1, 2, 3, 4 or 7). Nothing here chains the steps; each needs its own call to
 * initGoldAnim. Every call replaces the static AnimatorSet shared by all instances. Each posted
 * Runnable reads that field when it runs, not when it was created.
 */
package fennotec.lls.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 翻转动画工具类
 */
public class SignAnimTools {
    private ObjectAnimator animatorBefore;
    private ObjectAnimator animatorAfter;
    private ObjectAnimator animatorRotate;
    /**
     * Because this is static, a newer call from any instance replaces the set that pending
     * Runnables will start.
     */
    private static AnimatorSet set;

    private Runnable runBefore;
    private Runnable runwait;
    private Runnable runwait2;
    private Runnable runwait3;
    private Runnable runAfter;
    private Runnable runRotate;

    public void initGoldAnim(final View view, final Handler mHandler, int animFlag) {
        set = new AnimatorSet();
        // Three rotationY ranges: the front half of a flip (0→180), a quarter turn in from edge-on
        // (−90→0), and the back half (180→360).
        animatorBefore = ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 180F);
        animatorRotate = ObjectAnimator.ofFloat(view, "rotationY", -90F, 0F);
        animatorAfter = ObjectAnimator.ofFloat(view, "rotationY", 180F, 360F);
        // Flag 0 starts at once. Rotating 0→180 over 1000 ms passes edge-on (90°) at 500 ms, and
        // then what=1 is sent.
        if (animFlag == 0) { //before
            runBefore = new Runnable() {
                @Override
                public void run() {
                    set.playTogether(animatorBefore);
                    set.setDuration(1000);
                    set.start();
                    // Removes any copy of this Runnable still queued on the handler, so a second
                    // post of it does not run again.
                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj="翻转中";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runBefore, 0);
        } else if (animFlag == 1) { //wait

            // Flag 1 runs no animation; after 500 ms it only sends what=2.
            runwait = new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj="总金币消失";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runwait, 500);
        } else if (animFlag == 2) { //wait2
            runwait2 = new Runnable() {
                @Override
                public void run() {
                    // Flag 2 adds no animator. 500 ms after posting, it re-times and starts
                    // whatever set is current, then sends what=3.
                    set.setDuration(1500);
                    set.start();

                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj="得到金币展示";
                    mHandler.sendMessage(msg);
                }
            };
            mHandler.postDelayed(runwait2, 500);
        } else if (animFlag == 3) {//返回
            runAfter = new Runnable() {
                @Override
                public void run() {
                    set.playTogether(animatorAfter);
                    set.setDuration(1500);
                    set.start();
                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj="往回翻转";
                    mHandler.sendMessage(msg);

                }
            };
            // Flag 3 waits 2500 ms and then turns 180→360 over 1500 ms, so the flip finishes 4000
            // ms after the call.
            mHandler.postDelayed(runAfter, 2500);
        } else if (animFlag == 6) { // rotate
            // Flag 6 swings in from −90 to 0 over 500 ms at once and sends what=7 with no obj.
            runRotate = new Runnable() {
                @Override
                public void run() {
                    set.playTogether(animatorRotate);
                    set.setDuration(500);
                    set.start();
                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                }
            };
            mHandler.postDelayed(runRotate, 0);
        } else if (animFlag == 8) {//返回
            runAfter = new Runnable() {
                @Override
                public void run() {
                    set.playTogether(animatorAfter);
                    set.setDuration(1500);
                    set.start();

                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj="往回翻转";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runAfter, 2000);
        }

    }
}
