package com.dalvebex.handtrafficbible.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * YScrollView的手势判断: 只有纵向多于横向的滑动才由它拦截.
 */
public class TouchListener extends GestureDetector.SimpleOnGestureListener {

	private final YScrollView view;

	public TouchListener(YScrollView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
