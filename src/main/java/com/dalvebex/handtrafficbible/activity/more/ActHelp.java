package com.dalvebex.handtrafficbible.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 更多服务: 帮助中心.
 */
public class ActHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("帮助中心\n客服热线:4000000000");
		setContentView(text);
	}
}
