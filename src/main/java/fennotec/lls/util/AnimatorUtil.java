package fennotec.lls.util;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * 属性动画：开发者选项里关掉动画（时长缩放为 0）时，把缩放恢复为 1，动画照常播放
 */
public class AnimatorUtil {

    public static void resetDurationScale() {
        try {
            Method setScale = ValueAnimator.class.getMethod("setDurationScale", float.class);
            setScale.invoke(null, 1.0f);
        } catch (Exception e) {
            LogUtils.e("AnimatorUtil", "resetDurationScale: " + e);
        }
    }
}
