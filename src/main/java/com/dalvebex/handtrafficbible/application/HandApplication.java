package com.dalvebex.handtrafficbible.application;

import android.app.Application;

/**
 * 手机流量宝典各页面所见的应用: 保存是否已登录. 应用的Application类fennotec.lls.LLS继承它.
 */
public class HandApplication extends Application {

	/** 本次运行是否已登录. */
	public boolean isLogin;
}
