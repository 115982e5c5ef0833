/*
 * Draws a round progress button made of a faint filled disc, a blue arc that grows clockwise from
 * the top, and a fixed centred label. BarAnimation runs for TIME milliseconds and on each frame
 * sets mSweepAnglePer to a fraction of mSweepAngle, which onDraw then reads; setText and
 * startCustomAnimation start the animation. When the animation ends, onAnimationEnd calls the
 * listener from setCustomListener. onMeasure makes the view square and sets the rectangle that
 * both arcs are drawn in.
 */
package fennotec.lls.ui.widget;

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

import fennotec.lls.module.listener.OnCustomListener;
import fennotec.lls.util.DisplayUtils;

/**
 * 圆圈进度条
 */

public class CircleBarView extends View {
    private int mCount;
    private Paint mColorWheelPaintLeft;
    private Paint mColorWheelPaintRight;
    private float mColorWheelRadius;
    /**
     * mSweepAngle is the target arc in degrees, and mSweepAnglePer is the portion drawn in the
     * current frame.
     */
    private float mSweepAngle;
    private float mSweepAnglePer;
    private Paint textPaint;
    private int mTextSize;
    private String mText;
    private Paint mDefaultWheelPaint;
    BarAnimation anim;

    private OnCustomListener customListener;

    private RectF mColorWheelRectangle = new RectF();

    private float circleStrokeWidth;
    private float pressExtraStrokeWidth;

    /**
     * Animation length in milliseconds.
     */
    private int TIME = 3000;
    private Context mContext;

    public CircleBarView(Context context) {
        super(context);
        mContext = context;
        init(null, 0);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Stroke widths and text size are converted from dp so the ring looks the same across
        // screen densities; both stroke widths also inset the drawing rectangle in onMeasure.
        circleStrokeWidth =DisplayUtils.dip2px(getContext(),3);
        pressExtraStrokeWidth = DisplayUtils.dip2px(getContext(),1);
        mTextSize=DisplayUtils.dip2px(getContext(),9);

        // The round cap gives the animated arc rounded ends.
        mColorWheelPaintRight = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaintRight.setColor(Color.parseColor("#00BBFF"));
        mColorWheelPaintRight.setStyle(Paint.Style.STROKE);
        mColorWheelPaintRight.setStrokeMiter(0.0f);
        mColorWheelPaintRight.setStrokeCap(Paint.Cap.ROUND);
        mColorWheelPaintRight.setStrokeWidth(circleStrokeWidth);

        mColorWheelPaintLeft = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaintLeft.setColor(0xFF29A6F6);
        mColorWheelPaintLeft.setStyle(Paint.Style.STROKE);
        mColorWheelPaintLeft.setStrokeMiter(0.0f);
        mColorWheelPaintLeft.setStrokeWidth(circleStrokeWidth);

        // FILL_AND_STROKE makes the 360-degree arc in onDraw paint a filled disc rather than a
        // ring.
        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(Color.parseColor("#1F000000"));
        mDefaultWheelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDefaultWheelPaint.setStrokeWidth(pressExtraStrokeWidth);

        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);
        mText="0";
        // The text starts as "0" so BarAnimation can parse it even before setText is called.
        mSweepAngle=1;

        anim=new BarAnimation();
        anim.setDuration(TIME);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc is drawn first so the progress arc lands on top of it; angle 270 is twelve
        // o'clock, and a positive sweep runs clockwise.
        super.onDraw(canvas);
        // DRAW DEFAULT CIRCLE
        canvas.drawArc(mColorWheelRectangle, 0, 360, false, mDefaultWheelPaint);
        // DRAW ANIMATION CIRCLE
        canvas.drawArc(mColorWheelRectangle, 270, mSweepAnglePer, false, mColorWheelPaintRight);
        // The label is centred: x takes half its measured width off the centre, and because
        // drawText's y is the baseline, y adds a third of the text bounds' height to the centre.
        Rect bounds = new Rect();
        String textstr = "跳过";
        textPaint.setColor(Color.parseColor("#888888"));

        textPaint.getTextBounds(textstr, 0, textstr.length(), bounds);

        canvas.drawText(textstr,mColorWheelRectangle.centerX() - (textPaint.measureText(textstr))/2,mColorWheelRectangle.centerY()+bounds.height()/3,textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewHeight = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(viewHeight, viewWidth);

        setMeasuredDimension(min, min);
        // Example: min 100 px with strokes of 9 px and 3 px gives an inset of 12, so the rectangle
        // spans 12 to 88 on both axes and the ring sits centred in the view.
        mColorWheelRadius = min - circleStrokeWidth - pressExtraStrokeWidth ;
        mColorWheelRectangle.set(circleStrokeWidth+ pressExtraStrokeWidth ,circleStrokeWidth+ pressExtraStrokeWidth ,
                mColorWheelRadius,mColorWheelRadius);
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        invalidate();
    }

    public class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);

            // Before the last frame the arc and count scale with interpolatedTime, and on the
            // final frame they take the exact targets. Example: a mSweepAngle of 360 at
            // interpolatedTime 0.25 draws a 90-degree arc.
            if(interpolatedTime < 1f)  {
                mSweepAnglePer = mSweepAngle * interpolatedTime;
                mCount = (int) (Float.parseFloat(mText) * interpolatedTime);
            } else {
                mSweepAnglePer = mSweepAngle;
                // Integer.parseInt requires mText to be a whole-number string; text such as "3.5"
                // passes Float.parseFloat on earlier frames but throws here.
                mCount = Integer.parseInt(mText);
            }

            // REDRAW
            postInvalidate();
        }
    }

    // ------------------
    // PUBLIC METHODS
    // ------------------
    public void startCustomAnimation()
    {
        // View.startAnimation resets the start time, so reusing the same Animation object restarts
        // the sweep from zero.
        startAnimation(anim);
    }

    public void setText(String text) {
        // Setting the text starts the animation immediately, so setSweepAngle should be called
        // first when the target arc changes.
        mText = text;
        startAnimation(anim);
    }
    public void setSweepAngle(float sweepAngle){
        mSweepAngle=sweepAngle;
    }

    //------------
    // Listener
    //------------
    @Override
    protected void onAnimationEnd()
    {
        // This runs after the view's animation finishes, so the listener fires after each run of
        // BarAnimation.
        super.onAnimationEnd();
        if (customListener != null) {
            customListener.onCustomListnerGet();
        }
    }

    public void setCustomListener(@Nullable OnCustomListener l)
    {
        // Passing null detaches the listener, since onAnimationEnd checks for null before calling
        // it.
        customListener = l;
    }
}
