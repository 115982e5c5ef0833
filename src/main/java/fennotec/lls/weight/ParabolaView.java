package fennotec.lls.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 抛物线: throws its icon from the middle of the view up in an arc and lets it fall onto the
 * target point (setTarget(y, x)); the listener hears when the throw starts and when it lands.
 */
public class ParabolaView extends View {

    private static final long DURATION = 1000;

    private Bitmap icon;
    private ParabolaListener listener;
    private int targetX;
    private int targetY;
    private float startX, startY, peakX, peakY;
    private float curX, curY;
    private boolean flying;

    public ParabolaView(Context context) {
        super(context);
    }

    public ParabolaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setParabolaListener(ParabolaListener listener) {
        this.listener = listener;
    }

    /** Where the icon lands: y first, then x, in this view's pixels. */
    public void setTarget(int y, int x) {
        this.targetY = y;
        this.targetX = x;
    }

    public boolean isFlying() {
        return flying;
    }

    public void start() {
        startX = getWidth() / 2f;
        startY = getHeight() / 2f;
        // the arc's control point: half way across, a third of the height above the start
        peakX = (startX + targetX) / 2f;
        peakY = startY - getHeight() / 3f;
        curX = startX;
        curY = startY;
        flying = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateInterpolator(0.5f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                curX = u * u * startX + 2 * u * t * peakX + t * t * targetX;
                curY = u * u * startY + 2 * u * t * peakY + t * t * targetY;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onParabolaStart(ParabolaView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flying = false;
                curX = targetX;
                curY = targetY;
                invalidate();
                if (listener != null) {
                    listener.onParabolaLanded(ParabolaView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null && flying) {
            canvas.drawBitmap(icon, curX - icon.getWidth() / 2f, curY - icon.getHeight() / 2f, null);
        }
    }

    public interface ParabolaListener {
        void onParabolaStart(ParabolaView parabolaView);

        void onParabolaLanded(ParabolaView parabolaView);
    }
}
