/*
 * Wraps three calls: the gold account, the hot-app list and the sign-in list. Each method builds a
 * JSON envelope whose head holds the cloudSessionID cached in LLSCache. It serialises the envelope
 * with SDKTools.parseObjectToJsonData and posts it to InterfaceConfig.POST_URL under a service
 * prefix and an endpoint path. It then returns the resulting manager, which also replaces the
 * inherited okHttpTaskManager field.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class GoldCenterTasks extends OKHttpTasks {

    public static GoldCenterTasks goldCenterTasks = null;

    /**
     * The first call creates the instance and later calls return that same object. Because the
     * field is public, code outside this class can also replace it.
     */
    public static GoldCenterTasks getInstance() {
        if (goldCenterTasks == null) {
            goldCenterTasks = new GoldCenterTasks();
        }
        return goldCenterTasks;
    }

    /**
     * 获取个人金币
     * @return
     */
    public OkHttpTaskManager queryGoldAccount() {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // This call needs nothing beyond the session, so the envelope's body member is set to the
        // empty string rather than to an empty object.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-center","/goldAccountIndex/queryGoldAccount",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询热点应用
     * @return
     */
    public OkHttpTaskManager queryHotApp(){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // versionCode is the app's internal version, read through LLS.getContext(). appOs and
        // appType are fixed, so the request always asks for the Android hot-app list.
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        bodyObj.addProperty("appOs", "ANDROID");
        bodyObj.addProperty("appType", "HOT_APP");

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        // This call goes to the self-service prefix, while the other two methods in this class
        // post to /lls-gold-center.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service","/selfApp/queryHotApp",
                SDKTools.parseObjectToJsonData(reqJsonObject));

        return okHttpTaskManager;
    }

    /**
     * 获取签到列表
     * @return
     */
    public OkHttpTaskManager findSignList() {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-center","/sign/findSignList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
}
