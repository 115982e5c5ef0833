package com.fennotec.androidsdk.network;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 任务管理类，HttpTaskManager
 */
public class HttpTaskManager {
	/**
	 * One pool is shared by every caller, so destroy() tears it down for all of them.
	 */
	private final static TaskManager HTTP_TASK_MANAGER = new TaskManager();

	/**
	 * 销毁任务池
	 */
	public static void destroy() {
		HTTP_TASK_MANAGER.destroyTaskPool();
	}

	/**
	 * 添加一个网络请求任务
	 * @param Suffix
	 * @param list
	 * @param h
	 *            完成事件的回调
	 */
	public static void addTask(String Suffix, List<NameValuePair> list, TaskHandler h) {
		// Each call wraps the handler in a new RequestTask, and the result comes back as a message
		// on that handler.
		HTTP_TASK_MANAGER.addTask2(new RequestTask(h), Suffix, list);
		
	}

	 
	/**
	 * 添加一个网络请求任务
	 * @param Suffix
	 * @param h
	 *            完成事件的回调
	 */
	public static void addTask(String Suffix, TaskHandler h) {
		HTTP_TASK_MANAGER.addTask1(new RequestTask(h), Suffix);
	}

	/**
	 * 添加一个网络请求任务
	 * @param Type
	 * @param p
	 *            任务参数体
	 * @param h
	 *            完成事件的回调
	 */
	public static void addTask(String Type,SuperParameter p, TaskHandler h) {
		HTTP_TASK_MANAGER.addTask3(new RequestTask_(p, h), Type);
	}
 
	/**
	 * 获取一个网络请求任务
	 * @param h
	 * @return 返回一个网络请求任务
	 */
	public static RequestTask getTask(TaskHandler h) {
		return new RequestTask(h);
	}

}
