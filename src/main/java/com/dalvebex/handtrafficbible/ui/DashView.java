package com.dalvebex.handtrafficbible.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
 * 仪表盘View
 * 
 * 
 */
public class DashView extends View {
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
	 * 矩阵
	 */
	private Matrix matrix;
	/**
	 * 宽度
	 */
	private int width;
	/**
	 * 高度
	 */
	private int height;

	/**
	 * 指针旋转的点
	 */
	private float datax, datay;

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
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	/**
	 * 缩放比例
	 */
	private float scale;

	public DashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public DashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public DashView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		dashBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.dash_bg);

		// 解决自适应的问题;
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		// Scale still follows the screen. On a 1080 px screen the width is 1080 * 16 / 29 = 595,
		// so a 700 px bitmap gets a scale of 0.85, which the pointer matrix applies last.
		screenWidth = dm.widthPixels;

		// 宽度取屏幕宽度的16/29
		width = screenWidth * 16 / 29;
		// 缩放比例
		scale = (float) width / dashBitmap.getWidth();
		// 宽度按比例缩放
		width = (int) (dashBitmap.getWidth() * scale);
		// 高度按比例缩放
		height = (int) (dashBitmap.getHeight() * scale);
		// 最终宽高取背景图的6/7
		width = dashBitmap.getWidth() / 7 * 6;
		// The measured size comes from these two lines. Integer division runs first, so a 701 px
		// wide bitmap gives 701 / 7 * 6 = 600.
		height = dashBitmap.getHeight() / 7 * 6;

		pointerBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.pointer);
		rectf = new RectF(0.0F, 0.0F, dashBitmap.getWidth(), dashBitmap.getHeight());

		transparentPaint = new Paint();
		transparentPaint.setAntiAlias(true);
		transparentPaint.setAlpha(0);

		paint = new Paint();
		paint.setAntiAlias(true);

		// Each post call applies after what is already in the matrix. The pointer is translated,
		// then rotated to its start angle, then scaled, so the offsets are scaled too.
		matrix = new Matrix();

		// The later rotations turn the pointer about the same point as its start angle below; that
		// point is scaled, since rotate applies its pivot after the scale.
		// Screens 480 px wide or less use a different offset and start pivot.
		if(screenWidth <= 480){
			matrix.postTranslate(width / 1.948F, width / 3.925F);
			// 指针旋转
			matrix.postRotate(124.19F, width / 1.508F, width / 1.560F);
			datax = width / 1.508F * scale;
			datay = width / 1.560F * scale;
		}else {
			matrix.postTranslate(width / 2.28F, width / 5.35F);
			// 指针旋转
			matrix.postRotate(124.19F, width / 1.7F, width / 1.741F);
			datax = width / 1.7F * scale;
			datay = width / 1.741F * scale;
		}
		
		// 缩放
		matrix.postScale(scale, scale);

		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);

	}

	/**
	 * 仪表盘旋转
	 * 
	 * @param progress 旋转刻度
	 */
	public final void rotate(int progress) {
		// 指针旋转
		matrix.postRotate(-2.438F * (progress), datax, datay);
		// postRotate adds to the current angle, so progress is a change, not a position.
		// rotate(10) turns the pointer a further 24.38° counterclockwise.
		invalidate();
	}

	private int lastProgress;

	/**
	 * 指针转到刻度progress (绝对位置, 0为满, -200为空); values[0]为剩余的百分比.
	 */
	public void setProgress(int progress, float[] values) {
		rotate(progress - lastProgress);
		lastProgress = progress;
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
		// Anti-aliasing and bitmap filtering are turned on for every draw on this canvas, which
		// smooths the rotated pointer.
		c.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		c.drawRect(rectf, transparentPaint);
		c.save();
		c.restore();
		c.drawBitmap(pointerBitmap, matrix, pointerPaint);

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
		// The measure specs are overridden, so the view always reports the size fixed in initView.
		setMeasuredDimension(width, height);
	}
}
