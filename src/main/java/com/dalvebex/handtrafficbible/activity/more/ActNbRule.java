package com.dalvebex.handtrafficbible.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 更多服务: 金币规则说明.
 */
public class ActNbRule extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("金币规则: 完成任务和邀请好友可获得金币");
		setContentView(text);
	}
}
