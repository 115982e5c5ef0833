/*
 * Shows the system-settings page with a single float switch whose image reflects
 * accountUtil.isOpenFloat(). onStart sets hobby_on for true and hobby_off for false, and refresh
 * does nothing.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

/**
 * 设置页面
 * 
 */
public class SettingActivity extends ParentActivity {

	private TextView topTitle;
	ImageView float_btn;
	com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	/**
	 * Last value read from accountUtil.isOpenFloat(), refreshed on start and on each click.
	 */
	boolean openFloatBool;
	// 定义页面跳转接口的implement
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.float_btn:
				/** 总开关 */
				openFloatBool = accountUtil.isOpenFloat();
				if (openFloatBool) {
					// 返回true,已经开启

					float_btn.setImageResource(R.drawable.hobby_off);
				} else {
					// 返回false,已经关闭

					float_btn.setImageResource(R.drawable.hobby_on);
				}
				
				break;

			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		float_btn = (ImageView) findViewById(R.id.float_btn);
		float_btn.setOnClickListener(clickListener);
		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("系统设置");
		
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// accountUtil is created here because onStart reads it, and Android calls onStart only
		// after onCreate returns.
		accountUtil=new com.dalvebex.handtrafficbible.d.AccountUtil(SettingActivity.this);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		/** 总开关 */
		openFloatBool = accountUtil.isOpenFloat();

		if (openFloatBool) {
			// 返回true,已经开启

			float_btn.setImageResource(R.drawable.hobby_on);
		} else {
			// 返回false,已经关闭

			float_btn.setImageResource(R.drawable.hobby_off);
		}
	}
	@Override
	public void refresh(Object... param) {
		
	}

	
}
