package com.dalvebex.handtrafficbible.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 更多服务: 我的邀请码.
 */
public class ActMyInvitationCode extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("我的邀请码");
		setContentView(text);
	}
}
