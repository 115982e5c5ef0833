/*
 * Displays the activity_notification layout with no further setup. refresh has an empty body, so
 * any result passed to it is ignored.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

public class NotificationActivity extends ParentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
	}

	@Override
	public void refresh(Object... objArgs) {
	}
}
