package com.dalvebex.handtrafficbible.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvebex.handtrafficbible.application.ParentActivity;

/**
 * MainService的主线程Handler: 把任务的结果(msg.obj)交给发出请求的页面的refresh.
 */
public class MainServiceHandler extends Handler {

	private final Object receiver;

	public MainServiceHandler(Looper looper, Object receiver) {
		super(looper);
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		if (receiver instanceof ParentActivity) {
			ParentActivity activity = (ParentActivity) receiver;
			if (!activity.isFinishing()) {
				activity.refresh(msg.obj);
			}
		}
	}
}
