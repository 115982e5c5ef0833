package fennotec.lls.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形文字: a text drawn on a circle of the colour that setBackgroundColor gives.
 */
public class CircleTextView extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        super.onDraw(canvas);
    }
}
