/*
 * Paints a filled circle with a light grey ring on top of whatever the view itself draws; setBac
 * changes the fill colour at run time.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import fennotec.lls.util.DisplayUtils;

public class WhiteCircleView extends View {

    private Paint mBgPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private static final int DEFAULT_BORDER_COLOR = Color.WHITE;
    @Nullable
    private Canvas mCanvas;
    private Context mContext;
    private float strokeWidth = 0;
    /**
     * Draw filter that turns on anti-aliasing and bitmap filtering for everything drawn on the
     * canvas it is set on.
     */
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public WhiteCircleView(Context context) {
        super(context);
        init(context);
    }

    public WhiteCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhiteCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;

        strokeWidth = DisplayUtils.dip2px(mContext, 8);

        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(Color.parseColor("#ffffff"));
        mBgPaint.setAntiAlias(true);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#eeeeee"));
        mBorderPaint.setAntiAlias(true);

        mBorderPaint.setStrokeWidth(10);

    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw puts the circles above the view's background and its other
        // content.
        super.draw(canvas);
        mCanvas = canvas;
        canvas.setDrawFilter(pfd);

        // The fill radius is half the larger side, so on a non-square view the disc reaches past
        // the shorter side.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, mBgPaint);

        // A 10 px stroke is centred on its path, so radius (width - 10) / 2 puts the ring's outer
        // edge on the view edge. Width 100 gives radius 45 and a ring from 40 to 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - 10f) / 2f, mBorderPaint);

    }

    public void setBac(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        mBgPaint.setColor(Color.parseColor(color));
        postInvalidate();

    }

}
