/*
 * Draws a round "skip" button whose blue ring grows clockwise from the top over a 3-second
 * animation, then notifies a listener. init prepares the paints and the animation. onMeasure makes
 * the view square and sets the rectangle the ring is drawn in. BarAnimation updates the swept
 * angle on each frame and requests a redraw, and onDraw paints the grey disc, the progress arc and
 * the centred label. When the animation ends, onAnimationEnd calls the listener. The final sweep
 * comes from setSweepAngle, so it should be set before the animation starts.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import fennotec.lls.logic.IOnCustomListener;
import fennotec.lls.util.DisplayUtils;

/**
 * 带进度圆环的“跳过”按钮
 */
public class WgtCircleView extends View {

    private Context mContext;
    private RectF mColorWheelRectangle = new RectF();
    private Paint mColorWheelPaintLeft;
    private Paint mColorWheelPaintRight;
    private Paint mDefaultWheelPaint;
    private Paint textPaint;
    private float mColorWheelRadius;
    private float circleStrokeWidth;
    private float pressExtraStrokeWidth;
    /**
     * mSweepAngle is the target arc in degrees; mSweepAnglePer is the part of it drawn in the
     * current frame.
     */
    private float mSweepAngle;
    private float mSweepAnglePer;

    private int mTextSize;
    private String mText;
    private int mCount;
    /**
     * Animation length in milliseconds.
     */
    private int TIME = 3000;
    BarAnimation anim;

    private IOnCustomListener customListener;

    public WgtCircleView(Context context) {
        super(context);
        this.mContext = context;
        init(null, 0);
    }

    public WgtCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs, 0);
    }

    public WgtCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        circleStrokeWidth = DisplayUtils.dip2px(getContext(), 3);
        pressExtraStrokeWidth = DisplayUtils.dip2px(getContext(), 1);
        mTextSize = DisplayUtils.dip2px(getContext(), 9);

        mColorWheelPaintRight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaintRight.setColor(Color.parseColor("#00BBFF"));
        mColorWheelPaintRight.setStyle(Paint.Style.STROKE);
        mColorWheelPaintRight.setStrokeMiter(0f);
        mColorWheelPaintRight.setStrokeCap(Paint.Cap.ROUND);
        mColorWheelPaintRight.setStrokeWidth(circleStrokeWidth);

        mColorWheelPaintLeft = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaintLeft.setColor(0xFF29A6F6);
        mColorWheelPaintLeft.setStyle(Paint.Style.STROKE);
        mColorWheelPaintLeft.setStrokeMiter(0f);
        mColorWheelPaintLeft.setStrokeWidth(circleStrokeWidth);

        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(Color.parseColor("#1F000000"));
        mDefaultWheelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDefaultWheelPaint.setStrokeWidth(pressExtraStrokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);

        mText = "0";
        // Until setSweepAngle is called, the ring ends as a 1-degree arc.
        mSweepAngle = 1;

        anim = new BarAnimation();
        anim.setDuration(TIME);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mColorWheelRectangle, 0, 360, false, mDefaultWheelPaint);
        // Start angle 270 is the top of the circle, because Android measures angles clockwise from
        // 3 o'clock.
        canvas.drawArc(mColorWheelRectangle, 270, mSweepAnglePer, false, mColorWheelPaintRight);
        Rect topString = new Rect();
        String textstr = "跳过";
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.getTextBounds(textstr, 0, textstr.length(), topString);
        // Horizontal centring uses the measured text width. Adding a third of the text-bounds
        // height to the centre Y places the baseline so the glyphs sit roughly centred vertically.
        canvas.drawText(textstr, (mColorWheelRectangle.centerX() - textPaint.measureText(textstr) / 2),
            (mColorWheelRectangle.centerY() + topString.height() / 3), textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int desiredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int availableWidth = desiredWidth;
        int availableHeight = desiredHeight;
        int viewDimensions = Math.min(availableWidth, availableHeight);
        setMeasuredDimension(viewDimensions, viewDimensions);
        // Both corners of the ring's rectangle are inset by stroke plus extra width. A 100 px
        // square with a 6 px stroke and 2 px extra gives a rectangle from 8 to 92.
        mColorWheelRadius = viewDimensions - circleStrokeWidth - pressExtraStrokeWidth;
        mColorWheelRectangle.set(circleStrokeWidth + pressExtraStrokeWidth , circleStrokeWidth + pressExtraStrokeWidth, mColorWheelRadius, mColorWheelRadius);
    }

    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        invalidate();
    }

    public void startCustomAnimation() {
        this.startAnimation(anim);
    }

    /*
     * Set Progress Text
     */
    public void setText(String text) {
        mText = text;
        // Each change of text restarts the animation from zero.
        this.startAnimation(anim);
    }

    public class BarAnimation extends Animation {
        public BarAnimation() {}

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Before the final frame, sweep and count scale linearly with time: at 0.5 with a
            // 360-degree target, the arc spans 180 degrees. The final frame snaps to the exact
            // values.
            if (interpolatedTime < 1.0f) {
                mSweepAnglePer = mSweepAngle * interpolatedTime;
                // mText must parse as a number here or the frame throws NumberFormatException, and
                // the final frame also needs an integer string.
                mCount = (int)(Float.parseFloat(mText) * interpolatedTime);
            } else {
                mSweepAnglePer = mSweepAngle;
                mCount = Integer.parseInt(mText);
            }
            // postInvalidate schedules the redraw that lets onDraw pick up the new sweep.
            postInvalidate();
        }
    }

    public void setSweepAngle(float sweepAngle) {
        this.mSweepAngle = sweepAngle;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (customListener != null) {
            customListener.onAnimFinish();
        }
    }

    public void setCustomListener(@Nullable IOnCustomListener l) {
        customListener = l;
    }
}
