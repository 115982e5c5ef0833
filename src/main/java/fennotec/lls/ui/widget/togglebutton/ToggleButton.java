package fennotec.lls.ui.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a track with a round knob. A click toggles it (with a spring animation) and tells the
 * listener; setToggleOn/setToggleOff set the state without telling it.
 */
public class ToggleButton extends View implements SpringListener {

    public interface OnToggleChanged {
        void onToggle(View v, boolean on);
    }

    private static final int ON_COLOR = 0xFF4EBB7F;
    private static final int OFF_COLOR = 0xFFDADBDA;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final BaseSpringSystem mSystem = BaseSpringSystem.create();
    private final Spring mSpring;
    private boolean mToggleOn = false;
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpring = mSystem.createSpring();
        mSpring.addListener(this);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public boolean isToggleOn() {
        return mToggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /** Switches the state with animation and tells the listener. */
    public void toggle() {
        mToggleOn = !mToggleOn;
        takeEffect(true);
        if (mListener != null) {
            mListener.onToggle(this, mToggleOn);
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        mToggleOn = true;
        takeEffect(animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        mToggleOn = false;
        takeEffect(animate);
    }

    private void takeEffect(boolean animate) {
        if (animate) {
            mSpring.setEndValue(mToggleOn ? 1 : 0);
        } else {
            mSpring.setCurrentValue(mToggleOn ? 1 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
                resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        float p = (float) Math.max(0, Math.min(1, mSpring.getCurrentValue()));
        mPaint.setColor(p > 0.5f ? ON_COLOR : OFF_COLOR);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float cx = r + p * (w - 2 * r);
        canvas.drawCircle(cx, r, r - 2, mPaint);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        invalidate();
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }
}
