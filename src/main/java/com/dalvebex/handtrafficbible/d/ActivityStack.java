package com.dalvebex.handtrafficbible.d;

import android.app.Activity;

import fennotec.lls.AtyMgr;

/**
 * 页面栈: 交给应用的AtyMgr.
 */
public class ActivityStack {

	public static AtyMgr getAppManager() {
		return AtyMgr.getAppManager();
	}

	/** 记下打开的页面. */
	public static void addActivity(Activity activity) {
		getAppManager().addActivity(activity);
	}

	/** 关闭所有页面. */
	public static void finishAllActivity() {
		getAppManager().finishAllActivity();
	}
}
