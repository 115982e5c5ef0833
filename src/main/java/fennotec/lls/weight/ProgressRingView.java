package fennotec.lls.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 流量球外圈: a ring whose arc shows the remaining share (0 to 1) of the month's flow, in the low
 * colour under the warning level, the normal colour up to full, and the full colour at 1 or more,
 * on a track of the background colour. setPercentage draws a share at once, setRefresh sweeps to it.
 */
public class ProgressRingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int lowColor;
    private int normalColor;
    private int fullColor;
    private float warnLevel;
    private int bgColor;
    private float percentage;

    public ProgressRingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStyle(int lowColor, int normalColor, int fullColor, float warnLevel, int bgColor) {
        this.lowColor = lowColor;
        this.normalColor = normalColor;
        this.fullColor = fullColor;
        this.warnLevel = warnLevel;
        this.bgColor = bgColor;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = clamp(percentage);
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    /** The colour the arc is drawn in for the current share. */
    public int getRingColor() {
        if (percentage >= 1) {
            return fullColor;
        }
        return percentage < warnLevel ? lowColor : normalColor;
    }

    public void setRefresh(float percentage) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, clamp(percentage));
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercentage((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static float clamp(float p) {
        // a month total of 0 gives NaN or Infinity: shown as empty or full
        if (Float.isNaN(p) || p < 0) {
            return 0;
        }
        return Math.min(p, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4, Math.min(getWidth(), getHeight()) / 20f);
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getRingColor());
        canvas.drawArc(oval, -90, 360 * percentage, false, paint);
    }
}
