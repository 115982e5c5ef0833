/* Stand-in for SimplePillarsView (a bar chart, not served by any registry): a small working version with the members the app calls. */
package com.ww.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart that scrolls sideways: one pillar a column, a given number of columns across the
 * screen, each pillar's value above it and its label below.
 */
public class SimplePillarsView extends HorizontalScrollView {
    private final Chart chart;
    private final int chartHeight;
    private final int screenWidth;
    private final float density;
    private int column = 7;
    private float pillarWidth = 10f;
    private int pillarColor = Color.BLACK;
    private int marginTop;
    private int marginBottom;
    private boolean differentColors;
    private float highValue;
    private float lowValue;
    private int normalColor;
    private int highColor;
    private int lowColor;
    private boolean baseLine;
    private int baseLineColor;
    private float valueTextSize;
    private int valueTextColor = Color.GRAY;
    private float labelTextSize;
    private int labelTextColor = Color.GRAY;
    private List<String> labels = new ArrayList<String>();
    private List<String> values = new ArrayList<String>();
    private float yMax;

    /** height: the chart's height in pixels; the screen's size sets the column width. */
    public SimplePillarsView(Context context, int height, int screenWidth, int screenHeight) {
        super(context);
        this.chartHeight = height;
        this.screenWidth = screenWidth;
        this.density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        chart = new Chart(context);
        addView(chart);
    }

    /** How many columns fit across the screen. */
    public void setColumn(int column) {
        this.column = Math.max(1, column);
        chart.requestLayout();
    }

    /** Pillar width in dp, its colour, and extra room above and below the pillars in pixels. */
    public void setPillars(float width, int color, int marginTop, int marginBottom) {
        this.pillarWidth = width;
        this.pillarColor = color;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        chart.invalidate();
    }

    /** Pillars at or above highValue take highColor, those at or below lowValue lowColor, the others color. */
    public void setPillarsDiffrentColor(float highValue, float lowValue, int color, int highColor, int lowColor) {
        this.differentColors = true;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.normalColor = color;
        this.highColor = highColor;
        this.lowColor = lowColor;
        chart.invalidate();
    }

    public void setBaseLine(boolean show, int color) {
        this.baseLine = show;
        this.baseLineColor = color;
        chart.invalidate();
    }

    /** Text size (sp; 0 for the default) and colour of the values above and of the labels below. */
    public void setPillarsText(float valueTextSize, int valueTextColor, float labelTextSize, int labelTextColor) {
        this.valueTextSize = valueTextSize;
        this.valueTextColor = valueTextColor;
        this.labelTextSize = labelTextSize;
        this.labelTextColor = labelTextColor;
        chart.invalidate();
    }

    /** The top of the value scale; without one, the largest value is the top. */
    public void setYmax(float yMax) {
        this.yMax = yMax;
        chart.invalidate();
    }

    /** data.get(0): the column labels; data.get(1): the values, as numbers in text. */
    public void setListDate(List<List<String>> data) {
        labels = data.size() > 0 ? data.get(0) : new ArrayList<String>();
        values = data.size() > 1 ? data.get(1) : new ArrayList<String>();
        chart.requestLayout();
        chart.invalidate();
    }

    /** Scrolls so that the given column (from 1) is in the middle of the screen. */
    public void setScrollToColumnNum(final int columnNum) {
        post(new Runnable() {
            @Override
            public void run() {
                int columnWidth = columnWidth();
                scrollTo(Math.max(0, (columnNum - 1) * columnWidth + columnWidth / 2 - getWidth() / 2), 0);
            }
        });
    }

    private int columnWidth() {
        return Math.max(1, screenWidth / column);
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private class Chart extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Chart(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = Math.max(labels.size(), values.size());
            setMeasuredDimension(Math.max(screenWidth, count * columnWidth()), chartHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scaled = getResources().getDisplayMetrics().scaledDensity;
            float valueSize = (valueTextSize > 0 ? valueTextSize : 10) * scaled;
            float labelSize = (labelTextSize > 0 ? labelTextSize : 12) * scaled;
            float base = getHeight() - marginBottom - labelSize * 1.6f;
            float top = marginTop + valueSize * 1.4f;
            float max = yMax;
            for (String v : values) {
                max = Math.max(max, parse(v));
            }
            if (max <= 0) {
                max = 1;
            }
            int columnWidth = columnWidth();
            float half = Math.min(pillarWidth * density, columnWidth) / 2;
            for (int i = 0; i < Math.max(labels.size(), values.size()); i++) {
                float x = i * columnWidth + columnWidth / 2f;
                if (i < values.size()) {
                    float value = parse(values.get(i));
                    float y = base - (base - top) * Math.min(value, max) / max;
                    paint.setColor(pillarColor(value));
                    canvas.drawRect(x - half, y, x + half, base, paint);
                    paint.setColor(valueTextColor);
                    paint.setTextSize(valueSize);
                    canvas.drawText(values.get(i), x, y - valueSize * 0.4f, paint);
                }
                if (i < labels.size()) {
                    paint.setColor(labelTextColor);
                    paint.setTextSize(labelSize);
                    canvas.drawText(labels.get(i), x, base + labelSize * 1.2f, paint);
                }
            }
            if (baseLine) {
                paint.setColor(baseLineColor);
                canvas.drawLine(0, base, getWidth(), base, paint);
            }
        }

        private int pillarColor(float value) {
            if (!differentColors) {
                return pillarColor;
            }
            if (value >= highValue) {
                return highColor;
            }
            if (value <= lowValue) {
                return lowColor;
            }
            return normalColor;
        }
    }
}
