/*
 * Draws a gauge pointer sized from a panel image fitted to one third of the screen width. initView
 * measures the panel, frees it, and builds one Matrix that offsets and scales the pointer. rotate
 * adds rotations to that same matrix, so angles build up from call to call and are not set
 * outright. onDraw paints the pointer with the matrix plus a blue dot at the pivot, and onMeasure
 * reports the scaled panel size whatever the parent asks.
 */
package com.dalvebex.handtrafficbible.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dalvebex.handtrafficbible.R;

/**
 * 更多2的仪表盘;
 * 
 */
public class DashViewMore2 extends View {
	/**
	 * 上下文参数
	 */
	private Context context;

	/**
	 * 仪表盘背景
	 */
	private Bitmap dashBitmap;
	/**
	 * 指针
	 */
	private Bitmap pointerBitmap;

	/**
	 * 宽度
	 */
	private int width;
	/**
	 * 高度
	 */
	private int height;

	/**
	 * 背景画笔
	 */
	private Paint paint;

	/**
	 * 指针画笔
	 */
	private Paint pointerPaint;

	private RectF rectf;
	private Paint transparentPaint;
	private Matrix matrix;

	public DashViewMore2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public DashViewMore2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public DashViewMore2(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		dashBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.traffic_more_panl);

		// 解决自适应的问题;
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// Fits the panel to a third of the screen: a 720 px screen and a 300 px panel give width
		// 240 and scale 0.8, so height is the panel height times 0.8.
		width = screenWidth / 3;
		float scale = (float) width / dashBitmap.getWidth();
		width = (int) (dashBitmap.getWidth() * scale);
		height = (int) (dashBitmap.getHeight() * scale);

		//指针;
		pointerBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.traffic_more_zz);
		// Sized in unscaled panel pixels, not in the scaled width and height.
		rectf = new RectF(0.0F, 0.0F, dashBitmap.getWidth(), dashBitmap.getHeight());

		// Only the background's size is needed. It is freed here and dashBitmap stays null, so nothing may
		// draw it later.
		dashBitmap.recycle();
		dashBitmap = null; 
		
		//透明画笔
		transparentPaint = new Paint();
		transparentPaint.setAntiAlias(true);
		transparentPaint.setAlpha(0);

		paint = new Paint();
		paint.setAntiAlias(true);

		matrix = new Matrix();
		// The translate comes before the scale, so the offset is scaled too; on a 720 px screen
		// with scale 0.8 the pointer lands near (100, 55).
		if (screenWidth <= 480) {
			matrix.postTranslate(width / 1.7F, width / 3.1F);
		}else{
			matrix.postTranslate(width / 1.915F, width / 3.5F);
		}

		// 缩放
		matrix.postScale(scale, scale);

		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);

	}

	/**
	 * 仪表盘旋转
	 * 
	 * @param progress 进度,以50为中间位置
	 */
	public final void rotate(final int progress) {
		 // Turns 2.438 degrees per step away from 50, on top of earlier rotations: progress 40
		 // adds -24.38 degrees, and 50 adds none. The pivot, (120, 109.1) for width 240, is in
		 // drawn coordinates because rotations come after the scale.
		 if (progress < 50) {
			 //下面这两个值为中心圆点;
			 matrix.postRotate(- 2.438F * (50 - progress), (float)width / 2F, (float)width
					 			/ 2.2F);
		 } else if (progress > 50) {
			 //下面这两个值为中心圆点;
			 matrix.postRotate(2.438F * (progress - 50), (float)width / 2F, (float)width
					 			/ 2.2F);
		 } 
		invalidate();
	}

	/**
	 * 绘制方法
	 * <Canvas canvas>
	 * @return void
	 */
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		Canvas c;
		if (null == canvas) {
			c = new Canvas();
		} else {
			c = canvas;
		}
		c.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The rectangle's paint has alpha 0, so it leaves no visible mark.
		c.drawRect(rectf, transparentPaint);
		c.save();
		c.restore();
		//指针
		c.drawBitmap(pointerBitmap, matrix, pointerPaint);
		
		 // 仪表圆点;
		 Paint paint = new Paint();
		 paint.setColor(Color.BLUE);
		 // Marks the same point that rotate uses as its pivot.
		 c.drawPoint((float)width / 2F, (float)width / 2.2F, paint);

		c.save();
		c.restore();
	}

	/**
	 * 测量宽高
	 * 
	 * <int widthMeasureSpec,int heightMeasureSpec>
	 * 
	 * @return void
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
