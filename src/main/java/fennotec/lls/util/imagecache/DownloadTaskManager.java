/*
 * Keeps one static TaskManager shared by every caller: addTask queues a task with a callback name
 * on it, destroy tears down its pool, and getTask only builds a RequestTask_ without queuing it.
 */
package fennotec.lls.util.imagecache;

import com.fennotec.androidsdk.network.RequestTask_;
import com.fennotec.androidsdk.network.SuperParameter;
import com.fennotec.androidsdk.network.TaskHandler;
import com.fennotec.androidsdk.network.TaskInterface;
import com.fennotec.androidsdk.network.TaskManager;

/*
 * 文件下载任务管理类
 */
public class DownloadTaskManager {
    private static final TaskManager DOWNLOAD_TASK_MANAGER = new TaskManager();

    public static void destroy() {
        DOWNLOAD_TASK_MANAGER.destroyTaskPool();
    }

    public static void addTask(TaskInterface interf, String callBack) {
        DOWNLOAD_TASK_MANAGER.addTask3(interf, callBack);
    }

    public static RequestTask_ getTask(SuperParameter p, TaskHandler h) {
        return new RequestTask_(p, h);
    }
}
