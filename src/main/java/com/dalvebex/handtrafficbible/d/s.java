package com.dalvebex.handtrafficbible.d;

import android.app.Activity;

import fennotec.lls.AtyMgr;

/**
 * 页面栈: 交给应用的AtyMgr.
 */
public class s {

	public static AtyMgr a() {
		return AtyMgr.getAppManager();
	}

	/** 记下打开的页面. */
	public static void a(Activity activity) {
		a().addActivity(activity);
	}

	/** 关闭所有页面. */
	public static void c() {
		a().finishAllActivity();
	}
}
