/*
 * Lets a vertical ScrollView intercept a touch only when its gesture detector also accepts the
 * event, with fading edges turned off.
 */
package com.dalvebex.handtrafficbible.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class YScrollView  extends ScrollView{

	
	private GestureDetector gestureDetector;
	
	public YScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new TouchListener(this));
		setFadingEdgeLength(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Short-circuits, so the detector sees an event only after the ScrollView has chosen to
		// intercept it.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
	
}
