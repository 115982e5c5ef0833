/*
 * Draws a horizontal level track: evenly spaced points along a centre line, a label above and
 * below each point, and a bubble marking the current position. setStarLevelDataList fixes the
 * point positions from the bottom labels and the measured width, and onMeasure recomputes them.
 * setLevel or setScore then choose currentLevel and pointX. With animation, an ObjectAnimator
 * sweeps pointX from the first point through setPointX, and each frame triggers a redraw. onDraw
 * draws nothing until setLevel has run, then draws the grey background and, for a level of 1 or
 * more, the highlighted line, circles and bubble.
 */
package fennotec.lls.ui.wgt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import fennotec.lls.util.AnimatorUtil;

/**
 * Description：星级
 */

public class IntegrationLevelView extends View {

    /**
     * 灰色画笔
     */
    private Paint grayPaint;
    /**
     * 高亮画笔：展示动画用
     */
    private Paint brownPaint;
    /**
     * 白色画笔：展示动画用
     */
    private Paint whitePaint;
    /**
     * 界面顶部文字内容
     */
    private String[] topTextArr;
    /**
     * 界面底部部文字内容
     */
    private String[] bottomTextArr;
    /**
     * 是否设置了星级
     */
    private boolean hadSetLevel = false;
    /**
     * 是否设置了积分
     */
    private boolean hadSetScore = false;
    /**
     * 总共几个级别，由底部文字长度决定
     */
    private int levelCount;
    /**
     * 存储绘制点位置的数组，数量由底部文字数量决定
     */
    private float[] textPoint;
    /**
     * 圆的半径
     */
    private int circleRadius;
    /**
     * View高度
     */
    private int viewHeight;
    /**
     * 文字距离圆形的高度
     */
    private float textToCircleMargin = 8f;
    /**
     * 展示动画的X坐标
     */
    private float pointX;
    /**
     * 星级展示动画时间
     */
    private long animDuration = 1000;
    /**
     * 动画对象
     */
    private ObjectAnimator animator;
    /**
     * 当前等级展示【默认为1】
     */
    private int currentLevel = 1;
    /**
     * 是否有动画
     */
    private boolean animOpen;
    /**
     * 用来画等级矩形框的路径
     */
    private Path levelPath = new Path();
    /**
     * 星级展示动画监听器
     */
    private Animator.AnimatorListener listener;
    /**
     * 当前积分
     */
    private int currentScore;

    public IntegrationLevelView(Context context) {
        this(context, null);
    }

    public IntegrationLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegrationLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before init(), because init calls dp2px, which reads the display
        // density through this context.
        this.context = context;
        init();
    }

    /**
     * 设置星级图的文字内容
     *
     * @param topTextArr
     * @param bottomTextArr
     */
    public void setStarLevelDataList(String[] topTextArr, String[] bottomTextArr) {
        if (topTextArr == null || bottomTextArr == null) {
            return;
        }
        this.topTextArr = topTextArr;
        this.bottomTextArr = bottomTextArr;
        // The bottom labels set the number of levels, and drawing reads topTextArr with the same
        // indices, so the top array needs at least as many entries.
        levelCount = bottomTextArr.length;
        textPoint = new float[levelCount];

        initDataToDraw();

    }

    /**
     * 用于dp转px
     */
    private Context context;

    /**
     * Reads measured size; onMeasure runs it again, so labels set before layout are placed once
     * the width is known.
     */
    private void initDataToDraw() {

        /**
         * 计算两端底部文字所占点位和最后一个点位坐标
         */
        int viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        int[] firstTextSize = getTextSize(bottomTextArr[0]);
        // The end points sit half a label width plus 10dp in from each edge. Example: width 400px,
        // density 2, first label 20px wide and last label 30px wide gives 10+20=30 and
        // 400-15-20=365.
        textPoint[0] = firstTextSize[0] / 2 + dp2px(10f);
        int[] lastTextSize = getTextSize(bottomTextArr[levelCount - 1]);
        textPoint[levelCount - 1] = viewWidth - lastTextSize[0] / 2 - dp2px(10f);

        /**
         * 计算中间点位坐标
         */
        float v = (textPoint[levelCount - 1] - textPoint[0]) / (levelCount - 1);
        // The loop fills the inner points at equal steps. With 5 levels in the example, the step
        // is (365-30)/4=83.75, giving 30, 113.75, 197.5, 281.25 and 365. The spacing needs at
        // least two labels.
        for (int i = 0; i < levelCount - 2; i++) {
            textPoint[i + 1] = textPoint[i] + v;
        }

    }

    /**
     * 给定等级，计算点位数值【默认有动画】
     *
     * @param level
     */
    public void setLevel(int level) {
        setLevel(level, true);
    }


    /**
     * 给定等级，计算点位数值
     *
     * @param level
     * @param needAnim
     */
    public void setLevel(int level, boolean needAnim) {

        hadSetLevel = true;

        animOpen = needAnim;

        // Levels above the count are clamped to the last point; a level below 1 becomes 0, which
        // makes onDraw draw only the grey background.
        if (level > levelCount) {
            level = levelCount;
        }
        if (level < 1) {
            currentLevel = 0;
            postInvalidate();
            return;
        }
        currentLevel = level;


        if (needAnim) {
            /** 动画：从第一个点位到level点位 */
            AnimatorUtil.resetDurationScale();
            // The property name "pointX" makes the animator call setPointX and getPointX by
            // reflection, so every frame updates pointX and requests a redraw.
            animator = ObjectAnimator.ofFloat(this, "pointX", textPoint[0], textPoint[currentLevel - 1]);
            animator.setDuration(animDuration);
            if (listener != null) {
                animator.addListener(listener);
            }
            animator.start();
        } else {
            postInvalidate();
        }

    }

    /**
     * 设定动画监听器
     *
     * @param listener
     */
    public void setAnimListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前积分星级
     *
     * @param score 当前积分
     */
    public int getLevelByScore(int score) {

        // Bottom labels are parsed as integers, so they must be numeric strings, otherwise
        // Integer.parseInt throws NumberFormatException.
        int scoreArr[] = new int[bottomTextArr.length];
        for (int i = 0; i < bottomTextArr.length; i++) {
            scoreArr[i] = Integer.parseInt(bottomTextArr[i]);
        }
        if (score <= scoreArr[0]) {
            return 1;
        } else {
            if (score >= scoreArr[scoreArr.length - 1]) {
                return scoreArr.length;
            }

            // As well as returning the level, this branch writes currentScore and currentLevel on
            // the view.
            currentScore = score;
            // Returns the index of the first threshold above the score. Example: labels 0,100,300
            // and score 150 stop at i=2, giving level 2; scores at or below 0 give 1 and scores at
            // or above 300 give 3.
            for (int i = 0; i < scoreArr.length; i++) {
                if (currentScore < scoreArr[i]) {
                    currentLevel = i;
                    break;
                }
            }
            return currentLevel;
        }
    }

    /**
     * 给定当前积分，计算点位数值【默认有动画】
     *
     * @param score
     */
    public void setScore(int score) {
        setScore(score, true);
    }

    /**
     * 给定当前积分，计算点位数值
     *
     * @param score
     * @param needAnim
     */
    public void setScore(int score, boolean needAnim) {
        hadSetScore = true;

        animOpen = needAnim;

        int scoreArr[] = new int[bottomTextArr.length];
        for (int i = 0; i < bottomTextArr.length; i++) {
            scoreArr[i] = Integer.parseInt(bottomTextArr[i]);
        }

        // The score is clamped into the range of the first and last label so that the
        // interpolation below always finds a segment.
        if (score < scoreArr[0]) {
            score = scoreArr[0];
        }
        currentScore = score;
        if (score > scoreArr[scoreArr.length - 1]) {
            currentScore = scoreArr[scoreArr.length - 1];
        }

        // 从第二个点位开始，保证前一个点位存在
        for (int i = 1; i < scoreArr.length; i++) {
            // Interpolates pointX linearly between the two points around the score. Example:
            // labels 0,100,300 and score 200 give percent (200-100)/(300-100)=0.5, so pointX lies
            // halfway between points 1 and 2 and currentLevel is 2.
            if (currentScore <= scoreArr[i]) {
                float preScore = scoreArr[i - 1];
                float nowScore = scoreArr[i];
                float remainScore = currentScore - preScore;
                float percent = remainScore / (nowScore - preScore);
                float distance = textPoint[i] - textPoint[i - 1];
                pointX = textPoint[i - 1] + distance * percent;
                currentLevel = i;
                break;
            }
        }

        if (needAnim) {
            /** 动画：从第一个点位到积分对应点位 */
            AnimatorUtil.resetDurationScale();
            animator = ObjectAnimator.ofFloat(this, "pointX", textPoint[0], pointX);
            // Unlike setLevel, this sweep bounces at its end and does not attach the listener set
            // by setAnimListener.
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(animDuration);
            animator.start();
        } else {
            // Setting animOpen makes drawLevel place the bubble and highlight at the interpolated
            // pointX instead of on a level point.
            animOpen = true;
            postInvalidate();
        }
    }


    /**
     * 设置pointX
     *
     * @param pointX
     */
    public void setPointX(float pointX) {
        this.pointX = pointX;
        // postInvalidate is safe to call from any thread and schedules onDraw, so each animator
        // frame repaints at the new pointX.
        postInvalidate();
    }

    /**
     * 获取pointX
     *
     * @return
     */
    public float getPointX() {
        return this.pointX;
    }

    /**
     * 画笔初始化
     */
    private void init() {

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.parseColor("#AAAAAA"));

        brownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brownPaint.setColor(Color.parseColor("#55CCEE"));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);

        // Sizes are converted from dp with dp2px, so the radius and text scale with screen
        // density; all three paints share one text size.
        circleRadius = dp2px(2f);
        float textSize = dp2px(10f);
        grayPaint.setTextSize(textSize);
        brownPaint.setTextSize(textSize);
        whitePaint.setTextSize(textSize);
    }


    /**
     * View释放函数，用于销毁该控件
     */
    public void release() {
        // Only a running animation is cancelled and dropped; a finished animator stays referenced.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // During the first measure pass textPoint is still null, so positions are computed only
        // after setStarLevelDataList has allocated the array.
        if (textPoint != null) {
            initDataToDraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!canDraw()) {
            return;
        }

        // Level 0 comes from setLevel with a value below 1; drawLevel is skipped because it
        // indexes topTextArr[currentLevel - 1].
        if (currentLevel == 0) {
            drawBg(canvas);
        } else {
            drawBg(canvas);
            drawLevel(canvas);
        }
    }

    private boolean canDraw() {
        return hadSetLevel && topTextArr != null && bottomTextArr != null;
    }

    /**
     * 先填充背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        /**
         * 连接所有星级的线
         */
        canvas.drawLine(textPoint[0], viewHeight / 2, textPoint[textPoint.length - 1], viewHeight / 2, grayPaint);


        /**
         * 绘制顶/底部文字、圆圈
         */
        for (int i = 0; i < levelCount; i++) {
            // Each label is centred on its point by subtracting half its measured width.
            float topTextX = textPoint[i] - getTextSize(topTextArr[i])[0] / 2;
            float topTextY = viewHeight / 2 - circleRadius - dp2px(textToCircleMargin);
            canvas.drawText(topTextArr[i], topTextX, topTextY, grayPaint);

            canvas.drawCircle(textPoint[i], viewHeight / 2, circleRadius, grayPaint);

            float bottomTextX = textPoint[i] - getTextSize(bottomTextArr[i])[0] / 2;
            // The bottom label's height is added because drawText positions text by its baseline,
            // which keeps the label below the circle.
            float bottomTextY = viewHeight / 2 + circleRadius + dp2px(textToCircleMargin) + getTextSize(bottomTextArr[i])[1];
            canvas.drawText(bottomTextArr[i], bottomTextX, bottomTextY, grayPaint);
        }

    }

    /**
     * 绘制动画
     *
     * @param canvas
     */
    private void drawLevel(Canvas canvas) {

        /**
         * 绘制文字
         */
        String topText;
        if (hadSetLevel) {
            // With a level set, the bubble shows that level's top label; otherwise it shows the
            // numeric score.
            topText = topTextArr[currentLevel - 1];
        } else {
            topText = String.valueOf(currentScore);
        }
        int[] textSize = getTextSize(topText);
        float bgWidth = textSize[0] + dp2px(8f);//背景长度

        /**
         * 绘制背景
         */
        levelPath.reset();
        if (hadSetLevel) {
            // When animating or showing a score, the bubble follows pointX; otherwise it sits on the
            // level's point.
            if (animOpen) {
                levelPath.moveTo(pointX - textSize[0] / 2 - dp2px(4f), viewHeight / 2 - circleRadius - dp2px(textToCircleMargin) - textSize[1] - dp2px(2f));
            } else {
                levelPath.moveTo(textPoint[currentLevel - 1] - textSize[0] / 2 - dp2px(4f), viewHeight / 2 - circleRadius - dp2px(textToCircleMargin) - textSize[1] - dp2px(2f));
            }
        } else {
            levelPath.moveTo(pointX - textSize[0] / 2 - dp2px(4f), viewHeight / 2 - circleRadius - dp2px(textToCircleMargin) - textSize[1] - dp2px(2f));
        }
        // The path outlines a speech bubble: right by bgWidth, down by the text height plus 6dp,
        // then left 6dp, down-left and up-left by half of (bgWidth-12dp) each to form a 4dp
        // pointer, left 6dp, and close back to the start.
        levelPath.rLineTo(bgWidth, 0);
        levelPath.rLineTo(0, textSize[1] + dp2px(6f));
        levelPath.rLineTo(-dp2px(6f), 0);
        levelPath.rLineTo(-(bgWidth - dp2px(12f)) / 2, dp2px(4f));
        levelPath.rLineTo(-(bgWidth - dp2px(12f)) / 2, -dp2px(4f));
        levelPath.rLineTo(-dp2px(6f), 0);
        levelPath.close();
        canvas.drawPath(levelPath, brownPaint);

        /**
         * 绘制文字
         */
        float topTextX;
        if (hadSetLevel) {
            if (animOpen) {
                topTextX = pointX - textSize[0] / 2;
            } else {
                topTextX = textPoint[currentLevel - 1] - textSize[0] / 2;
            }
        } else {
            topTextX = pointX - textSize[0] / 2;
        }
        float topTextY = viewHeight / 2 - circleRadius - dp2px(textToCircleMargin);

        /**
         * 绘制高亮线
         */
        if (hadSetLevel) {
            if (animOpen) {
                canvas.drawLine(textPoint[0], viewHeight / 2, pointX, viewHeight / 2, brownPaint);
            } else {
                canvas.drawLine(textPoint[0], viewHeight / 2, textPoint[currentLevel - 1], viewHeight / 2, brownPaint);
            }
        } else {
            canvas.drawLine(textPoint[0], viewHeight / 2, pointX, viewHeight / 2, brownPaint);
        }

        /**
         * 绘制顶/底部文字+圆圈
         */
        for (int i = 0; i < levelCount; i++) {
            if (animOpen) {
                // While animating, a point turns highlighted once pointX reaches within one radius
                // of it, so points light up as the sweep passes them.
                if (pointX > textPoint[i] - circleRadius) {
                    canvas.drawCircle(textPoint[i], viewHeight / 2, circleRadius, brownPaint);
                    float topTextX1 = textPoint[i] - getTextSize(topTextArr[i])[0] / 2;
                    float topTextY1 = viewHeight / 2 - circleRadius - dp2px(textToCircleMargin);
                    canvas.drawText(topTextArr[i], topTextX1, topTextY1, brownPaint);

                    float bottomTextX = textPoint[i] - getTextSize(bottomTextArr[i])[0] / 2;
                    float bottomTextY = viewHeight / 2 + circleRadius + dp2px(textToCircleMargin) + getTextSize(bottomTextArr[i])[1];
                    canvas.drawText(bottomTextArr[i], bottomTextX, bottomTextY, brownPaint);
                }
            } else {
                // Without animation, only the circles of levels up to currentLevel are highlighted
                // and the labels stay grey.
                if (i < currentLevel) {
                    canvas.drawCircle(textPoint[i], viewHeight / 2, circleRadius, brownPaint);
                }
            }

        }

        // The bubble text is drawn last in white so that it sits on top of the filled bubble path.
        canvas.drawText(topText, topTextX, topTextY, whitePaint);

    }


    /**
     * 获取某个文字需要的长宽
     *
     * @param levelText
     * @return
     */
    private int[] getTextSize(String levelText) {
        Rect rect = new Rect();
        // Measuring with grayPaint also holds for the other paints because init gives them the
        // same text size.
        grayPaint.getTextBounds(levelText, 0, levelText.length(), rect);
        int w = rect.width();
        int h = rect.height();
        return new int[]{w, h};
    }

    /**
     * 根据手机的分辩率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10dp at density 2.0
        // gives (int)20.5=20.
        return (int) (dpValue * scale + 0.5f);
    }


}
