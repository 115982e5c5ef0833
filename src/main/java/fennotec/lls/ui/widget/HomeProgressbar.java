/*
 * Draws a square gauge made of a 290-degree ring track, a progress arc over it, and a caption
 * centred under the ring. setChangeProgress sets the arc's length and requests a redraw.
 * setProgress picks one of five arc colors and only shows on a later redraw. onDraw rebuilds
 * paints and bounds from the current fields each time, so the ring width, text size, text color
 * and caption setters apply on the next draw. onMeasure forces the view square.
 */
package fennotec.lls.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.fgm.BaseFragment;

public class HomeProgressbar extends View implements ValueAnimator.AnimatorUpdateListener {
    private float progress;
    /**
     * 整个圆弧相对于水平面的起始角度
     */
    private float mStart = 125.0f;
    /**
     * Sweep of the track in degrees. Starting at mStart it runs clockwise from 125 to 415, which
     * is 55 degrees, so onDraw anchors the progress arc at 55.
     */
    private static final int FULL_ANGLE = 290;
    /**
     * 圆环，扇形的宽度
     */
    private int mRingWidth = 17;


    /**
     * Field initializers run after the View constructor, so getResources is already usable here.
     */
    private int mRingColor = getResources().getColor(R.color.view_line);
    private float mchangeProgress = 0f;

    Paint mPaint;
    Paint mTextPaint;
    Paint mRemainderPaint;
    Paint waitePaint;
    Paint bgWaite;
    float delta = 0.0f;
    /**
     * 文本字符串
     */
    String testString = "\u5269\u4f59\u6d41\u91cf";
    private int bgColor;
    private int textColor;
    DisplayMetrics dm = new DisplayMetrics();
    private int densityDpi;
    private int textSize = 26;

    public HomeProgressbar(Context context, BaseFragment baseFragment) {
        super(context);
    }

    public HomeProgressbar(Context context) {
        super(context);
    }

    public HomeProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeProgress(float progress) {
        this.mchangeProgress = progress;
        LogUtils.e("progress", "" + progress);
        delta = (float) (progress - 0.2);

        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 定义的圆弧的形状和大小的界限
        RectF mBigOval = new RectF(mRingWidth / 2, mRingWidth / 2, getWidth() - (mRingWidth + 1) / 2, getHeight() - (mRingWidth + 1) / 2);
        // Same oval 2 pixels shorter; only its bottom is read, as the caption baseline.
        RectF mBigOval2 = new RectF(mRingWidth / 2, mRingWidth / 2, getWidth() - (mRingWidth + 1) / 2, getHeight() - (mRingWidth + 1) / 2 - 2);

        mTextPaint = new Paint();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(3.f);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(this.textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText(testString, mBigOval2.centerX(), mBigOval2.bottom, mTextPaint);//中间文字


        //背景圆
        mPaint = new Paint();
        mRemainderPaint = new Paint();
        waitePaint = new Paint();

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(mRingColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        //画背景圆环
        canvas.drawArc(mBigOval, mStart, FULL_ANGLE, false, mPaint);


        if (mchangeProgress >= 0) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mRingWidth);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // The arc ends at the ring start and shrinks as progress grows. At 40 the start is 55
            // - 116 = -61 and the sweep is -174, running counterclockwise back to the 125-degree
            // start, which covers 60 percent of the track. At 100 the sweep is 0, and at 0 it is
            // the full 290.
            canvas.drawArc(mBigOval, 55 - (mchangeProgress / 100) * FULL_ANGLE, -FULL_ANGLE + (mchangeProgress / 100) * FULL_ANGLE, false, mPaint);

            LogUtils.e("msg", "progress: " + progress);
            // The color comes from progress set by setProgress, not mchangeProgress. For example,
            // 35 falls in (20, 50], while 0, negatives and values above 100 take the final
            // fallback color.
            if (progress > 80 && progress <= 100) {
                bgColor =Color.parseColor("#00bbff");
            } else if (progress > 50 && progress <= 80) {
                bgColor =Color.parseColor("#00bbff");
            } else if (progress > 20 && progress <= 50) {
                bgColor =Color.parseColor("#ffbb00");
            } else if (progress > 0 && progress <= 20) {
                 bgColor =Color.parseColor("#ee4433");
            } else {
                bgColor =Color.parseColor("#dddddd");
            }
            mRemainderPaint.setAntiAlias(true);
            mRemainderPaint.setStyle(Paint.Style.STROKE);
            mRemainderPaint.setStrokeWidth(mRingWidth);
            mRemainderPaint.setColor(bgColor);
            LogUtils.e("msg", "bgColor: " + bgColor);
            mRemainderPaint.setStrokeJoin(Paint.Join.ROUND);
            LogUtils.e("msg", "mchangeProgress: " + mchangeProgress);
            // Uses the same geometry as the white arc, so the band color paints over it.
            canvas.drawArc(mBigOval, 55 - (mchangeProgress / 100) * FULL_ANGLE, -FULL_ANGLE + (mchangeProgress / 100) * FULL_ANGLE, false, mRemainderPaint);
        }
    }

    /**
     * Only stores the value; no redraw is requested here.
     */
    public void setProgress(float progress) {
        this.progress = progress;

    }

    public void setTextSize(int size) {
        this.textSize = size;

    }

    public void setStrokeWidth(int width) {
        this.mRingWidth = width;
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }


    public void setTextString(String str) {
        this.testString = str;
    }

    public void setRingWidth(int width) {
        this.mRingWidth = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Redraws on each frame when registered on a ValueAnimator. The animator's value is not
        // read, so the progress fields must be updated separately.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rWidth = MeasureSpec.getSize(widthMeasureSpec);
        int rHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the smaller offered size for both sides, e.g. 600 by 400 measures as 400 by 400.
        int r = Math.min(rWidth, rHeight);// 取最小值
        setMeasuredDimension(r, r);
    }
}
