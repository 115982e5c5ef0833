package com.dalvebex.handtrafficbible.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 更多服务: 输入邀请码.
 */
public class ActInputInvitationCode extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("输入邀请码");
		setContentView(text);
	}
}
