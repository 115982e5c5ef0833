package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转.
 */
public class GoToThread {

	private GoToThread() {
	}

	/** 去登录页. */
	public static void goTologin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
}
