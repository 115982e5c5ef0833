/*
 * Android Handler subclass that only holds result codes for success, empty result and error.
 */
package com.fennotec.androidsdk.network;

import android.os.Handler;

/**
 * 任务完成事件基类 用于回执任务完成事情
 */
public class SuperTaskHandler extends Handler {

	public static final int SUCCESS = 0;// 完整成功事件
	
	public static final int EMPTY = 1;// 返回空集合

	public static final int ERROR = -999;// 完整错误事件

}
