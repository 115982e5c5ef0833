/*
 * Placeholder screen for the activities section. It loads null_activity, titles it 活动, hides the
 * back control while keeping its space, and shows a notice that the section is under construction.
 */
package com.dalvebex.handtrafficbible.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 活动板块的占位页面
 */
public class NullActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.null_activity);
		((TextView)findViewById(R.id.top_title)).setText("活动");
		findViewById(R.id.top_back).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.text)).setText("优惠活动板块正在建设中...");
	}
	
	
}
