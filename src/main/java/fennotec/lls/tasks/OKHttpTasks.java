/*
 * Builds request managers by chaining root URL, module name, path and JSON text onto
 * OkHttpTaskManager. loadJsonObj puts the cached cloud session ID into a head object with an empty
 * body, serializes it and sends it through post, storing the result in the shared field that
 * subclasses also overwrite.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class OKHttpTasks {

    public OkHttpTaskManager okHttpTaskManager;

    /**
     * 通用请求：head中放入cloudSessionID，body为空，按Module、PostUrl发送post请求
     */
    public OkHttpTaskManager loadJsonObj(String  Module, String PostUrl) {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // The body is an empty string, not an empty object, so the JSON reads
        // {"head":{...},"body":""}.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager  = post(InterfaceConfig.POST_URL,Module, PostUrl, SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 前缀post请求
     */
    public  OkHttpTaskManager post(String RootUrl,String Module, String PostUrl, String JsonData){
        return OkHttpTaskManager.addRootUrl(RootUrl).addModuleName(Module).addPostUrl(PostUrl).addJsonData(JsonData);
    }

    /**
     * Builds the same chain as post; only the method name differs.
     */
    public  OkHttpTaskManager get(String RootUrl,String Module, String PostUrl, String JsonData){
        return OkHttpTaskManager.addRootUrl(RootUrl).addModuleName(Module).addPostUrl(PostUrl).addJsonData(JsonData);
    }

    //获取okhttp管理类
    public OkHttpTaskManager getManager(){
        return OkHttpTaskManager.initOKHttpTaskManager();
    }

}
