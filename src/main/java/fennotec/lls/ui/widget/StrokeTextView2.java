/*
 * TextView that draws its text twice per frame to outline it: first a stroke pass in the outer
 * color, then a normal fill pass in the inner color on top. Both colors come from the
 * StrokeTextView styleable attributes, and the text uses a font loaded from assets.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.lang.reflect.Field;

/**
 * 具有描边效果的textview
 */

public class StrokeTextView2 extends TextView {
    private final int strokeSize = 2;
    TextPaint m_TextPaint;
    /**
     * Not changed anywhere in this class, so the outline pass runs on every draw.
     */
    private boolean m_bDrawSideLine = true;
    int mInnerColor, mOuterColor;

    public StrokeTextView2(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // Skipped in the layout editor preview, where isInEditMode is true.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf");
            setTypeface(tf);
        }
        m_TextPaint = getPaint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);

        // Reads the styleable by raw index: index 1 is the inner fill color (default white) and
        // index 0 the outer stroke color (default black).
        mInnerColor = typedArray.getColor(1,
                Color.WHITE);
        mOuterColor = typedArray.getColor(0,
                Color.BLACK);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (m_bDrawSideLine) {
            // 描外层
            setTextColorUseReflection(mOuterColor);
            // Stroke is 2 dp plus half a pixel, e.g. 2 * 3.0 + 0.5 = 6.5 px at density 3.
            m_TextPaint.setStrokeWidth(strokeSize * getResources().getDisplayMetrics().density + 0.5f);
            m_TextPaint.setStyle(Paint.Style.STROKE);
            m_TextPaint.setShadowLayer(1, 0, 0, 0);
            super.onDraw(canvas);
            // 描内层，恢复成原字体颜色
            setTextColorUseReflection(mInnerColor);
            m_TextPaint.setStrokeWidth(0);
            // Restores fill style and zero width so the second super.onDraw draws solid text over
            // the outline.
            m_TextPaint.setStyle(Paint.Style.FILL);
            m_TextPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);

    }

    /**
     * Writes the color into TextView's private mCurTextColor as well as the paint, so the next
     * super.onDraw uses it. If reflection fails, the error is printed and only the paint color is
     * set.
     */
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {

            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(color);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
