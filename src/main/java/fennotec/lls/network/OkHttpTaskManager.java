/*
 * Starts HTTP requests through OkHttpManager. The static addTask, addJsonTask and addPostMapTask
 * methods bind the handler in the manager's constructor and send at once. The builder methods
 * addRootUrl, addModuleName, addPostUrl and addJsonData fill the fields that the instance addTask
 * methods send, with the handler passed per request. Each send replaces the static
 * HTTP_TASK_MANAGER with a new OkHttpManager.
 */
package fennotec.lls.network;

import android.os.Handler;

import java.util.Map;

import fennotec.lls.util.SDKTools;

/**
 * OKHttp请求管理
 *
 */
public class OkHttpTaskManager {

    /**
     * Replaced on every send, so it refers only to the most recent request's manager.
     */
    private static OkHttpManager HTTP_TASK_MANAGER;

    /**
     * The instance most recently created by addRootUrl or initOKHttpTaskManager; the setters
     * return it.
     */
    private static OkHttpTaskManager OK_HTTP_TASK_MANAGER;

    private String mRootUrl, mModuleName, mPostUrl, mJsonData;

    /**
     * Module name, post URL and JSON data stay null until their setters run.
     */
    public OkHttpTaskManager(String rootUrl) {
        mRootUrl = rootUrl;
    }

    public static OkHttpTaskManager initOKHttpTaskManager() {
        // Starts a builder with an empty root URL and makes it the shared instance.
        return OK_HTTP_TASK_MANAGER = new OkHttpTaskManager("");
    }

    /**
     * 提供给无Json管理的请求
     */
    public static void addTask(String url, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
        HTTP_TASK_MANAGER.sendGetRequest(url);
    }

    /**
     * 提供给无Json管理的请求
     */
    public static void addTask(String url, Map<String, String> params, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
        HTTP_TASK_MANAGER.sendPostMapRequest(url, params);
    }

    /**
     * 提供给无Json管理的请求
     */
    public static void addPostTask(String moduleName, String url, TaskHandler taskHandler) {
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
    }

    /**
     * Http网络请求根地址路径
     */
    public static OkHttpTaskManager addRootUrl(String rootUrl) {
        // Each call replaces the shared instance, so an earlier chain's builder is no longer the
        // one returned by the setters.
        OK_HTTP_TASK_MANAGER = new OkHttpTaskManager(rootUrl);
        return OK_HTTP_TASK_MANAGER;
    }

    public OkHttpTaskManager addModuleName(String moduleName) {
        this.mModuleName = moduleName;
        // Returns the shared instance rather than this. After addRootUrl these are the same
        // object, so chains should start there.
        return OK_HTTP_TASK_MANAGER;
    }

    public OkHttpTaskManager addPostUrl(String postUrl) {
        this.mPostUrl = postUrl;
        return OK_HTTP_TASK_MANAGER;
    }

    public OkHttpTaskManager addJsonData(String jsonData) {
        this.mJsonData = jsonData;
        return OK_HTTP_TASK_MANAGER;
    }

    /**
     * 提供给有Json管理的请求
     */
    public void addTask(Handler taskHandler) {
        // The manager is built without a handler, because this path passes the handler with the
        // request.
        HTTP_TASK_MANAGER = new OkHttpManager();
        // Any builder field that was never set is sent as null.
        HTTP_TASK_MANAGER.sendNewPostRequest(mRootUrl, mModuleName, mPostUrl, mJsonData, taskHandler);
    }

    /**
     * 提供给有Json管理的请求
     */
    public static void addJsonTask(String url, JsonTaskHandler jsonTaskHandler) {
        // JsonTaskHandler is a Handler, so it can be bound to the manager here.
        HTTP_TASK_MANAGER = new OkHttpManager(jsonTaskHandler);
        HTTP_TASK_MANAGER.sendJsonGetRequest(url);
    }

    public void addStreamTask(String rootUrl, String jsonData, Handler taskHandler) {
        // Uses a fresh manager. The handler is passed per request here.
        HTTP_TASK_MANAGER = new OkHttpManager();
        HTTP_TASK_MANAGER.getStream(rootUrl, jsonData, taskHandler);
    }

    /**
     * 提供给有Json管理的请求
     */
    public void addTask(Map<String, String> params, Handler taskHandler) {
        // params is sent as the JSON data. It uses a fresh manager.
        HTTP_TASK_MANAGER = new OkHttpManager();
        HTTP_TASK_MANAGER.sendNewPostRequestHasParams(mRootUrl, mModuleName, mPostUrl,
                SDKTools.parseObjectToJsonData(params), taskHandler);
    }

    public void addPostMapTask(String url, Map<String, String> postParams, Handler taskHandler) {
        // Uses only its arguments and ignores the builder fields set on this instance.
        HTTP_TASK_MANAGER = new OkHttpManager(taskHandler);
        HTTP_TASK_MANAGER.sendPostMapRequest(url, postParams);
    }
}
