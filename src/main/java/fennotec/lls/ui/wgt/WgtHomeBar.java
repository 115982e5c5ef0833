/*
 * Draws a square gauge made of three parts: a 290-degree background track starting at 125 degrees,
 * a gradient arc over part of that track, and a caption below the ring. setChangeProgress stores
 * the value that sizes the gradient arc and requests a redraw. The colour, caption, width and
 * progress setters only change fields, so their effect appears on the next draw. Every onDraw call
 * rebuilds the paints, ovals and gradient from the current fields. The view can also serve as a
 * ValueAnimator listener and redraw on each animation frame.
 */
package fennotec.lls.ui.wgt;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;

/**
 * 首页进度条
 */
@SuppressLint("ResourceAsColor")
public class WgtHomeBar extends View implements ValueAnimator.AnimatorUpdateListener {

    Paint mPaint;
    Paint mRemainderPaint;
    Paint waitePaint, mTextPaint;
    Paint bgWaite;

    /**
     * Start angle of the track in degrees. Adding the 290-degree sweep gives 415, which is 55
     * degrees, and the progress arc uses that as its far end.
     */
    private float mStart = 125;

    private int mRingWidth = 17;// 轮宽

    private int mRingColor = getResources().getColor(R.color.view_line);

    private float mchangeProgress = 0;

    private int bgColor;

    private Context mContext;

    private float progress = 0;

    String testString = "剩余流量";

    private int textColor;
    DisplayMetrics dm = new DisplayMetrics();
    private float textSize = 20;
    private boolean isBalance = false;
    private int densityDpi;

    public WgtHomeBar(Context context) {
        super(context);
        mContext = context;
    }

    public WgtHomeBar(Context context, NewBaseFragment baseFragment) {
        super(context);
        mContext = context;
    }

    public WgtHomeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * This form always clears the balance flag, which switches the caption back to 11 dp text and
     * turns off the red full-track state.
     */
    public void setChangeProgress(float f) {// 删改进度
        isBalance = false;
        mchangeProgress = f;
        LogUtils.e("progress" + f);
        delta = (float)(f - 0.2);
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    public void setChangeProgress(float f, boolean isBalance) {// 删改进度 是否显示余额
        this.isBalance = isBalance;
        mchangeProgress = f;
        LogUtils.e("progress" + f);
        delta = (float)(f - 0.2);
        postInvalidate();

    }

    public float getChangeProgress() {
        return mchangeProgress;
    }

    float delta = 0;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets of half the ring width keep the stroke inside the view. With width 17 the oval
        // runs from 8 to size minus 9, because integer division rounds the two halves apart.
        RectF mBigOval = new RectF(mRingWidth / 2, mRingWidth / 2, getWidth() - (mRingWidth + 1) / 2,
            getHeight() - (mRingWidth + 1) / 2);

        // The caption's baseline sits on this oval's bottom edge, raised 2 px, or 4 px in balance
        // mode.
        RectF mBigOval2 =
            new RectF(mRingWidth / 2, mRingWidth / 2, getWidth() - (mRingWidth + 1) / 2, getHeight() - (mRingWidth + 1)
                / 2 - 2);
        mTextPaint = new Paint();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(3);
        if (isBalance) {
            mBigOval2 =
                new RectF(mRingWidth / 2, mRingWidth / 2, getWidth() - (mRingWidth + 1) / 2, getHeight()
                    - (mRingWidth + 1) / 2 - 4);
            mTextPaint.setTextSize(DisplayUtils.dip2px(mContext, 10));
        } else {
            mTextPaint.setTextSize(DisplayUtils.dip2px(mContext, 11));

        }
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(testString, mBigOval2.centerX(), mBigOval2.bottom, mTextPaint);

        mPaint = new Paint();
        mRemainderPaint = new Paint();
        waitePaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);

        mPaint.setColor(mRingColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        // In balance mode, a value of exactly 100 turns the whole track red.
        if (isBalance && mchangeProgress == 100) {
            mPaint.setColor(Color.RED);
            canvas.drawArc(mBigOval, mStart, 290, false, mPaint); // 初始化圆弧

        } else {
            canvas.drawArc(mBigOval, mStart, 290, false, mPaint); // 初始化圆弧
        }

        if (mchangeProgress >= 0) {

            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mRingWidth);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // A negative sweep draws counter-clockwise from the start back to 125 degrees, so the
            // arc covers the first (100 - value)% of the track. At 40 it starts at -61 and sweeps
            // -174, spanning 125 to 299 degrees. At 100 the sweep is zero and nothing is drawn; at
            // 0 the arc covers all 290 degrees.
            canvas.drawArc(mBigOval, 55 - mchangeProgress / 100 * 290, mchangeProgress / 100 * 290 - 290, false,
                mPaint);

            LogUtils.e("msg", "progress: " + progress);
            if (progress > 80f && progress <= 100f) {
                bgColor = Color.parseColor("#00bbff");
            } else if (progress > 50f && progress <= 80f) {
                bgColor = Color.parseColor("#00bbff");
            } else if (progress > 20f && progress <= 50f) {
                bgColor = Color.parseColor("#ffbb00");
            } else if (progress > 0f && progress <= 20f) {
                bgColor = Color.parseColor("#ee4433");
            } else {
                bgColor = Color.parseColor("#dddddd");
            }

            mRemainderPaint.setAntiAlias(true);
            mRemainderPaint.setStyle(Paint.Style.STROKE);
            mRemainderPaint.setStrokeWidth(mRingWidth);
            LogUtils.e("msg", "bgColor: " + bgColor);
            mRemainderPaint.setStrokeJoin(Paint.Join.ROUND);
            LogUtils.e("msg", "mchangeProgress: " + mchangeProgress);
            int colors[] = new int[] {0xff00bbff, 0xff00bbff, 0xff04f3c6, 0xff04f3c6};
            SweepGradient sweepGradient =
                new SweepGradient(getWidth() / 2, getHeight() / 2, colors, new float[] {0, 0.5f, 0.8f, 0});
            Matrix matrix = new Matrix();
            // Rotating the gradient 55 degrees about the centre puts its zero angle at 55 degrees,
            // the end of the track.
            matrix.setRotate(55, getWidth() / 2, getHeight() / 2);
            sweepGradient.setLocalMatrix(matrix);
            mRemainderPaint.setShader(sweepGradient);
            // The gradient arc repeats the white arc's geometry exactly and paints over it.
            canvas.drawArc(mBigOval, 55 - mchangeProgress / 100 * 290, mchangeProgress / 100 * 290 - 290, false,
                mRemainderPaint);

        }

    }

    /**
     * 设置进度
     * 
     * @param p
     */
    public void setProgress(float p) {
        progress = p;
    }

    /**
     * 设置字体大小
     * 
     * @param s
     */
    public void setTextSize(int s) {
        textSize = (float)s;
    }

    /**
     * 圆的宽度
     * 
     * @param sw
     */
    public void setStrokeWidth(int sw) {
        mRingWidth = sw;
    }

    public void setTextColor(int c) {
        textColor = c;
    }

    public void setTextString(String s) {
        testString = s;
    }

    /**
     * 设置圆环宽度
     * 
     * @param RingWidth
     */
    public void setRingWidth(int RingWidth) {
        mRingWidth = RingWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Redraws on every frame of any ValueAnimator this view is registered with.
        invalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // The view is made square from the smaller of the two offered sizes and ignores the
        // measure modes; 300 by 200 becomes 200 by 200.
        int sideLength = Math.min(widthSpecSize, heightSpecSize);
        setMeasuredDimension(sideLength, sideLength);

    }
}
