/*
 * Shows the about screen: onCreate adds itself to ActivityStack, makes the back arrow finish the
 * screen, sets the title and writes the app version into the app_version field. A failure while
 * reading the version is caught, reported by a short toast and logged.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

/**
 * 
 * @ClassName AppAboutActivity
 * @Description  关于
 *
 */
public class AppAboutActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appabout);
		
		com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
		com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
		
		
		
		
	    findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		
		((TextView) findViewById(R.id.top_title)).setText("关于");
		
		//得到版本信息
		TextView t = (TextView) findViewById(R.id.app_version);
		try {
			com.dalvebex.handtrafficbible.d.VersionUtil versionUtil = new com.dalvebex.handtrafficbible.d.VersionUtil(this);
			String[] appInfo = versionUtil.getVersionInfo();
			// Index 1 of getVersionInfo() is shown here, while GuideActivity compares index 0 with
			// its stored version.
			t.setText(appInfo[1]);
		} catch (Exception e) {
			Toast.makeText(this, "获取版本信息失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}



	@Override
	public void refresh(Object... param) {

	}

}
