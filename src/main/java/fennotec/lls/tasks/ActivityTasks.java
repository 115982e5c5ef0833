/*
 * Builds and posts the marketing-activity requests to the activity centre service. Each method
 * wraps a head object holding the cached cloud session ID and a body with its own fields into one
 * JSON request, serialises it with SDKTools and posts it to InterfaceConfig.POST_URL under
 * "/lls-activity-centre" plus a method path. Every call stores the resulting OkHttpTaskManager in
 * the inherited okHttpTaskManager field and returns it, so the shared instance only keeps the
 * request made most recently.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * 营销活动列表任务
 *
 */
public class ActivityTasks extends OKHttpTasks {

    /**
     * Lazily created by getInstance and shared by every caller.
     */
    public static ActivityTasks activityTasks = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ActivityTasks getInstance() {
        if (activityTasks == null) {
            activityTasks = new ActivityTasks();
        }
        return activityTasks;
    }

    /**
     * 根据条件查询活动列表
     * @param cityCode
     * @return
     */
    public OkHttpTaskManager queryActivityList(String cityCode) {

        JsonObject headObj = new JsonObject();
        // Every request carries the session ID read from LLSCache at call time, so calls made
        // before a session is cached send whatever the cache holds then.
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject bodyObj = new JsonObject();
        // The userId field is filled with the same cloud session ID as the head, not a separate
        // user identifier.
        bodyObj.addProperty("userId", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("cityCode", cityCode);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        // The service path and method path are passed separately to post; the returned manager
        // replaces the one from any earlier call.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/queryActivityList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 根据活动ID查询具体活动
     * @param actId
     * @return
     */
    public OkHttpTaskManager queryActivityById(String actId) {

        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The activity is looked up only by its ID; no city or user field is sent in the body.
        bodyObj.addProperty("id", actId);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/queryActivityById",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 活动访问
     * @param actId
     * @param opType
     * @return
     */
    public OkHttpTaskManager doActivityVisit(String actId, String opType) {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject bodyObj = new JsonObject();
        bodyObj.addProperty("actId", actId);
        // opType is sent as given; the string values it may take are not checked here.
        bodyObj.addProperty("opType", opType);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/doActivityVisit",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /**
     * 查询活动当前支持城市信息
     * @return
     */
    public OkHttpTaskManager queryActivityCity(){
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // Requests without parameters send body as an empty string rather than an empty JSON
        // object.
        reqJsonObject.addProperty("body","");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/queryActivityCity",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 获取平台活动内容
     * @return
     */
    public OkHttpTaskManager queryPlatformActivity(){
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.addProperty("body","");
        // Same empty-body shape as queryActivityCity; only the method path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/queryPlatformActivity",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查看是否显示活动状态
     * @return
     */
    public OkHttpTaskManager queryActivityIsShow(){
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.addProperty("body","");
        // The method path is queryIsShowContext, which differs from the Java method name, so
        // searching by name will not find this endpoint.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-activity-centre",
                "/activityPageIndex/queryIsShowContext",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
}
