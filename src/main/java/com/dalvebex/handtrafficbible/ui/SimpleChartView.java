package com.dalvebex.handtrafficbible.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 一个月每天流量的柱状图: 每天一列, 宽columnWidth像素; 柱高按Y轴的最大值scale折算, 下面写日期.
 */
public class SimpleChartView extends View {

	/** 每一列的宽度(像素). */
	public static int columnWidth = 60;

	private static final int BOTTOM = 40;

	private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int days;
	private float[] flows = new float[0];
	private int scale = 1;

	public SimpleChartView(Context context, Date month) {
		super(context);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(month);
		days = calendar.getActualMaximum(Calendar.DATE);
		bar.setColor(Color.rgb(0x33, 0x99, 0xFF));
		text.setColor(Color.DKGRAY);
		text.setTextSize(20);
		text.setTextAlign(Paint.Align.CENTER);
	}

	/** 每天的流量(下标为日期减一)和Y轴的最大值. */
	public void setData(float[] flows, int scale) {
		this.flows = flows;
		this.scale = scale <= 0 ? 1 : scale;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(days * columnWidth + 40, getDefaultSize(300, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int chartHeight = getHeight() - BOTTOM;
		for (int i = 0; i < days; i++) {
			float left = i * columnWidth + 20;
			float value = i < flows.length ? flows[i] : 0;
			float top = chartHeight - chartHeight * Math.min(value, scale) / scale;
			canvas.drawRect(left + columnWidth / 4f, top, left + columnWidth * 3 / 4f, chartHeight, bar);
			canvas.drawText(String.valueOf(i + 1), left + columnWidth / 2f, getHeight() - 10, text);
		}
	}
}
