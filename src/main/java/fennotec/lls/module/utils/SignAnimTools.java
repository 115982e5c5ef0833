/*
 * Rotates a view around its vertical axis in timed steps and reports each step to the caller
 * through a Handler. Each initGoldAnim call builds a fresh AnimatorSet and three rotationY
 * animators. Then, depending on animFlag, it posts exactly one runnable with a fixed delay. That
 * runnable may start the set and always sends a Message whose what code names the step. Flags not
 * handled below schedule nothing.
 */
package fennotec.lls.module.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class SignAnimTools {
    /**
     * Static, so every instance shares it and each initGoldAnim call replaces it. The runnables
     * read it only when they run, so a call made before an earlier delayed runnable fires makes
     * that runnable start the newer set.
     */
    private static AnimatorSet set = null;
    private ObjectAnimator   animatorBefore , animatorAfter , animatorRotate;
    private Runnable runBefore,  runAfter ,  runRotate, runwait, runwait2, runwait3;

    public void initGoldAnim(View view, final  Handler mHandler, int animFlag) {
        set = new AnimatorSet();
        // The three animators cover 0→180, -90→0 and 180→360 degrees. The duration each runnable
        // sets on the set overrides theirs.
        animatorBefore = ObjectAnimator.ofFloat(view, "rotationY", 0, 180);
        animatorRotate = ObjectAnimator.ofFloat(view, "rotationY", -90, 0);
        animatorAfter = ObjectAnimator.ofFloat(view, "rotationY", 180, 360);

        // Flag to step: 0 sends what 1 at once, 1 sends 2 after 500 ms without animating, 2 sends
        // 3 after 500 ms, 3 sends 4 after 2500 ms, 6 sends 7 at once, and 8 sends 4 after 2000 ms.
        if (animFlag == 0) {
            runBefore = new Runnable() {
                public void run() {
                    set.playTogether(animatorBefore);
                    set.setDuration(1000);
                    set.start();

                    // Drops any other copies of this runnable still queued on the handler before
                    // the step is reported.
                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "翻转中";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runBefore, 0);
        } else if (animFlag == 1) {
            runwait = new Runnable() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "总金币消失";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runwait, 500);
        } else if (animFlag == 2) {
            runwait2 = new Runnable() {
                public void run() {

                    set.setDuration(1500);
                    set.start();

                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = "得到金币展示";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runwait2, 500);
        } else if (animFlag == 3) {
            runAfter = new Runnable() {
                public void run() {
                    set.playTogether(animatorAfter);
                    set.setDuration(1500);
                    set.start();

                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = "往回翻转";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runAfter, 2500);
        } else if (animFlag == 6) {
            runRotate = new Runnable() {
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
        } else if (animFlag == 8) {
            // Same half-turn back as flag 3, with the same message, only posted 500 ms sooner.
            runAfter = new Runnable() {
                public void run() {
                    set.playTogether(animatorAfter);
                    set.setDuration(1500);
                    set.start();

                    mHandler.removeCallbacks(this);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = "往回翻转";
                    mHandler.sendMessage(msg);

                }
            };
            mHandler.postDelayed(runAfter, 2000);
        }
    }

}
