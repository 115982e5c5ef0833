/*
 * Wraps one shared, static TaskManager for image downloads, so every call to addTask queues into
 * the same pool and destroy tears that pool down; getTask only builds a network RequestTask_ for a
 * parameter and handler without queuing it.
 */
package fennotec.lls.imagecache;

import com.fennotec.androidsdk.network.RequestTask_;
import com.fennotec.androidsdk.network.SuperParameter;
import com.fennotec.androidsdk.network.TaskHandler;
import com.fennotec.androidsdk.network.TaskInterface;
import com.fennotec.androidsdk.network.TaskManager;

/**
 * @特点 下载控制
 */
public class DownloadTaskManager {
	private static final TaskManager DOWNLOAD_TASK_MANAGER = new TaskManager();

	public static void destroy() {
		DOWNLOAD_TASK_MANAGER.destroyTaskPool();
	}

	/**
	 * @param task 任务
	 */
	public static void addTask(TaskInterface task,String priority) {
		// priority is passed to the shared pool unchanged.
		DOWNLOAD_TASK_MANAGER.addTask3(task,priority);
	}
	
	public static RequestTask_ getTask(SuperParameter parameter,TaskHandler taskHandler){
		return new RequestTask_(parameter, taskHandler);
	}
}
