/*
 * Builds request bodies and configures an OkHttpTaskManager for them. Only fields are set; the
 * request goes out when the caller calls addTask on the returned manager.
 */
package fennotec.lls.network;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * 实现OKHttp
 */
public class OKHttpTasks {
    /**
     * Holds the manager from the last loadJsonObj call.
     */
    public OkHttpTaskManager okHttpTaskManager;

    /**
     * 这里可以前置post一些通用的参数
     */
    public OkHttpTaskManager loadJsonObj(final String moduleName, final String postUrl) {
        // The body sent is {"head":{"cloudSessionID":<cached session id>},"body":""}.
        JsonObject head = new JsonObject();
        head.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", head);
        reqJsonObject.addProperty("body", "");//body为空
        String jsonStr = SDKTools.parseObjectToJsonData(reqJsonObject);//添加通用参数

        // The root URL is always InterfaceConfig.POST_URL, whatever the module.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, moduleName, postUrl, jsonStr);
        return okHttpTaskManager;
    }

    /**
     * Http网络请求根地址路径
     */
    public OkHttpTaskManager post(String rootUrl, String moduleName, String postUrl, String jsonData) {
        // The chain sets fields on the instance addRootUrl creates and stores statically; it sends
        // nothing.
        return OkHttpTaskManager.addRootUrl(rootUrl).addModuleName(moduleName).addPostUrl(postUrl)
                .addJsonData(jsonData);
    }
}
