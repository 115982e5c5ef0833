/*
 * Fades ViewPager pages and shrinks them vertically as they move off centre, and slides the
 * incoming right-hand page in from a 400 px left offset.
 */
package fennotec.lls.ui.wgt;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 页面切换动画
 *
 */
public class SwitchTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    public void transformPage(View view, float position) {
        if (position <= -1.0F) {// (-Infinity,-1]
            view.setAlpha(MIN_ALPHA);
            view.setScaleY(MIN_SCALE);
            view.setTranslationX(0f);

        } else if (position <= 0) {// (-1,0]
            view.setTranslationX(0f);
            // Scale and alpha rise linearly from their minimums at |position| = 1 to 1 for the
            // centred page; position -0.5 gives scale 0.925 and alpha 0.75.
            view.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)));
            view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));

        } else if (position <= 1) {// (0,1]
            view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
            view.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)));
            // At position 0.5 the offset is -400 + 200 = -200 px.
            view.setTranslationX(-400f + 400f * (1 - Math.abs(position)));

        } else {// (1,+Infinity]
            view.setAlpha(MIN_ALPHA);
            view.setScaleY(MIN_SCALE);
            view.setTranslationX(0f);
        }
    }
}
