/*
 * Starts HTTP requests by creating a new OkHttpManager for each call and keeping only the latest
 * one in a static field. The variants differ only in which request method they invoke on that
 * manager.
 */
package fennotec.lls.okhttpnetwork;

import android.os.Handler;

import com.fennotec.androidsdk.network.TaskHandler;

import java.util.Map;

public class OkHttpTaskManager {

    private static OkHttpManager HTTP_TASK_MANAGER;

    public static void addTask(String url, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
        HTTP_TASK_MANAGER.sendGetRequest(url);
    }

    public static void addTask(String url, Map<String,String> map, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
        HTTP_TASK_MANAGER.sendPostRequest(url,map);
    }

    public static void addPostTask(String moduleName, String url, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
    }

    /**
     * Passes an android.os.Handler to the manager instead of a TaskHandler before requesting the
     * stream.
     */
    public static void addStreamTask(String url, Map<String,String> map, Handler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);

        HTTP_TASK_MANAGER.getStream(url,map);
    }

}
