/*
 * Rotates a view about its Y axis in stages: each initGoldAnim call takes a flag from 0 to 4 and
 * posts one Runnable on the given Handler after 0, 500, 500, 1500 or 500 ms. That Runnable may
 * start a 1000 ms rotationY animation, then sends the Handler a Message whose what is the flag
 * plus one, for example flag 3 sends what 4. Moving to the next stage is up to whoever handles
 * those messages and calls again.
 */
package fennotec.lls.module.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AnimTools {

    private ObjectAnimator animatorBefore;
    private ObjectAnimator animatorAfter;
    private Runnable runBefore;
    private Runnable runAfter;
    private Runnable runwait;
    private Runnable runwait2;
    private Runnable runwait3;
    private static AnimatorSet set;

    /**
     * Each call builds a fresh set and both animators for the view, and a flag outside 0 to 4
     * posts nothing. Because set is static, a runnable still pending from an earlier call starts
     * whichever set the latest call created.
     */
    public void initGoldAnim(final View view, final Handler mHandler, int animFlag) {

        set = new AnimatorSet();
        animatorBefore = ObjectAnimator.ofFloat(view, "rotationY", 0, 180);
        animatorAfter = ObjectAnimator.ofFloat(view, "rotationY", 180, 360);

        if (animFlag == 0) {
            /*---------翻转前的动画--------*/
            runBefore = new Runnable() {
                @Override
                public void run() {
                    // Adds the 0 to 180 degree half-turn; setDuration on the set then applies to
                    // it, so the turn lasts 1000 ms.
                    set.playTogether(animatorBefore);

                    set.setDuration(1000);
                    set.start();
                    // The runnable has already left the queue, so this only drops any other
                    // still-pending posts of it.
                    mHandler.removeCallbacks(this);
                    Message m = new Message();
                    m.what = 1;
                    m.obj = "翻转中";
                    mHandler.sendMessage(m);
                }
            };
            mHandler.postDelayed(runBefore, 0);
        } else if (animFlag == 1) {
            /**
             * 翻转停滞期
             */
            runwait = new Runnable() {
                @Override
                public void run() {

                    // No animation in this stage; after a 500 ms pause it only reports what 2.
                    Message m = new Message();
                    m.what = 2;
                    m.obj = "总金币消失";
                    mHandler.sendMessage(m);
                }
            };
            mHandler.postDelayed(runwait, 500);
        } else if (animFlag == 2) {
            /*---------翻转后---------*/
            runwait2 = new Runnable() {
                @Override
                public void run() {

                    set.setDuration(1000);
                    set.start();
                    mHandler.removeCallbacks(this);
                    Message m = new Message();
                    m.what = 3;
                    m.obj = "得到金币展示";
                    mHandler.sendMessage(m);
                }
            };
            mHandler.postDelayed(runwait2, 500);
        } else if (animFlag == 3) {
            /**
             * 往回翻转
             */
            runAfter = new Runnable() {
                @Override
                public void run() {

                    // Second half-turn, 180 to 360 degrees, which brings the view back to its
                    // starting orientation.
                    set.playTogether(animatorAfter);
                    set.setDuration(1000);
                    set.start();
                    mHandler.removeCallbacks(this);
                    Message m = new Message();
                    m.what = 4;
                    m.obj = "往回翻转";
                    mHandler.sendMessage(m);

                }
            };
            mHandler.postDelayed(runAfter, 1500);
        } else if (animFlag == 4) {
            /**
             * 翻转后停滞期2
             */
            runwait3 = new Runnable() {
                @Override
                public void run() {

                    Message m = new Message();
                    m.what = 5;
                    m.obj = "翻转停滞2";
                    mHandler.sendMessage(m);
                }
            };
            mHandler.postDelayed(runwait3, 500);
        }

    }


}
