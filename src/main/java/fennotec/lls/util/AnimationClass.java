package fennotec.lls.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 常用补间动画：上下滑入、侧边滑出/滑回、匀速旋转
 */
public class AnimationClass {

    private static final int DURATION = 500;

    /** 从上方滑下到原位 */
    public TranslateAnimation getAni_Sidedown() {
        return slide(0, 0, -1, 0);
    }

    /** 从下方滑上到原位 */
    public TranslateAnimation getAni_Sideup() {
        return slide(0, 0, 1, 0);
    }

    /** 侧边栏从左侧滑出到原位 */
    public TranslateAnimation getAni_Sideout() {
        return slide(-1, 0, 0, 0);
    }

    /** 侧边栏从原位滑回左侧 */
    public TranslateAnimation getAni_Sidein() {
        return slide(0, -1, 0, 0);
    }

    /** 绕中心匀速一直旋转 */
    public RotateAnimation getAni_Rotate() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

    private TranslateAnimation slide(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(DURATION);
        return anim;
    }
}
