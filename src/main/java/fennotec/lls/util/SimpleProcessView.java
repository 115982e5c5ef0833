/*
 * Draws a horizontal rounded progress bar: a gray track centred vertically, then a coloured fill
 * whose length is percent of the width inside the padding. setPercent stores a value in 0..1
 * rounded up to a whole percent, and onDraw reads it with processViewMode and the monthFlag given
 * at construction to pick the fill colour.
 */
package fennotec.lls.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;

@SuppressLint("DrawAllocation")
public class SimpleProcessView extends View {

    float percent = 0;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float width;
    private int paddingH = 4;
    float height;
    /**
     * With 2, the bar spans height/4 to 3*height/4, which is the middle half of the view.
     */
    int section = 2;

    float density = 0;
    DecimalFormat df = new DecimalFormat("###");

    /**
     * 进度条显示模式，0代表普通模式，1代表蓝色模式
     */
    private int processViewMode = 0;

    private int monthFlag = 0;

    private float mTextHeight;

    public SimpleProcessView(Context context,float dentity,int monthFlag) {
        super(context);
        this.density = dentity;
        // Converts the padding once by the given density, e.g. density 2 turns 4 into 8 pixels.
        paddingH = (int) (paddingH * density);
        this.monthFlag = monthFlag;
    }

    public void setPercent(float percent) {

        Log.i("percent",""+percent);
        // Values outside 0..1 are ignored and the previous percent stays.
        if(percent >= 0 && percent <= 1) {
            if(percent == 0 || percent == 1) {
                this.percent = percent;
            } else {
                // Rounds up to a whole percent via thousandths: 0.123 gives 123, which is not a
                // multiple of 10, so it becomes 133, then 13, then 0.13.
                int percentTempi = (int)(percent * 1000);
                Log.i("percentTempi",""+percentTempi);
                //此处对大于0的百分比采用向上取整
                if(percentTempi%10 != 0) {
                    Log.i("percentTempi", "is %");
                    percentTempi += 10;
                }
                Log.i("percentTempi",""+percentTempi);
                percentTempi = percentTempi/10;
                Log.i("percentTempi",""+percentTempi);
                float percentTempf = (float)percentTempi/100;
                Log.i("percentTemp",""+percentTempf);
                this.percent = percentTempf;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Padding is removed from both sides, so a fill with percent 1 ends exactly where the
        // track ends.
        width = (float) (getWidth() - 2 * paddingH);
        height = getHeight();

        paint.setStyle(Paint.Style.FILL);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / section);
        mTextHeight = paint.getFontMetrics().ascent;
        canvas.save();
        paint.setColor(getResources().getColor(R.color.gray_line_color));
        // With height 40 the track spans y 10 to 30 with corner radius 10, which gives fully
        // rounded ends.
        canvas.drawRoundRect(new RectF(paddingH + 0, height / (section * 2),
                width + paddingH, height * 3 / (section * 2)), height
                / (section * 2), height / (section * 2), paint);
        canvas.drawRoundRect(new RectF(paddingH + 0, height / (section * 2),
                width + paddingH, height * 3 / (section * 2)), height
                / (section * 2), height / (section * 2), paint);
        canvas.restore();

        // In both branches mode 0 picks orange when monthFlag is 1 and blue otherwise; a mode
        // other than 0 or 1 leaves the paint gray from the track.
        if(processViewMode == 0) {
            if(percent > 0 && percent < 0.5) {
                if(monthFlag == 1) {
                    paint.setColor(getResources().getColor(R.color.text_color_orange));
                } else {
                    paint.setColor(getResources().getColor(R.color.base_blue));
                }
            } else {
                if(monthFlag == 1) {
                    paint.setColor(getResources().getColor(R.color.text_color_orange));
                } else {
                    paint.setColor(getResources().getColor(R.color.base_blue));
                }
            }
        } else if(processViewMode == 1) {
            paint.setColor(getResources().getColor(R.color.base_blue));
        }
        paint.setShader(null);
        canvas.drawRoundRect(new RectF(paddingH + 0, height / (section * 2),
                paddingH + percent * width, height * 3 / (section * 2)), height
                / (section * 2), height / (section * 2), paint);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            canvas.restore();
        }

        Log.i("percent====",""+percent);
        canvas.save();
    }

    public int getProcessViewMode() {
        return processViewMode;
    }

    public void setProcessViewMode(int processViewMode) {
        this.processViewMode = processViewMode;
    }
}
