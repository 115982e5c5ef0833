/*
 * Builds requests for flow balance, home activities, the flow ball, share info, gold details and
 * the invite-flow gold reward. Each one is posted to InterfaceConfig.POST_URL, and the method
 * returns the OkHttpTaskManager from post, which also replaces the inherited okHttpTaskManager
 * field. Calls without parameters pass a request name and null to SDKTools.getSimpleReqJsonData.
 * The others build a head/body envelope by hand, with the cached cloudSessionID in the head.
 * findNetFlow and getHomeActivityList use the same service, path and payload as the methods of the
 * same names in HomePageTasks.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class GoldTasks extends OKHttpTasks {

    public static GoldTasks goldTasks = null;

    /**
     * The first call creates the shared instance and every later call returns it.
     */
    public static GoldTasks getInstance() {
        if (goldTasks == null) {
            goldTasks = new GoldTasks();
        }
        return goldTasks;
    }

    /**
     *   查询网络流量
     * @return
     */
    public OkHttpTaskManager findNetFlow() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/findNetFlow",
                SDKTools.getSimpleReqJsonData("FindNetFlow",null));
        return okHttpTaskManager;
    }

    /**
     *   请求活动
     * @return
     */
    public OkHttpTaskManager getHomeActivityList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The platform is sent as os "1" along with the internal app version, while getShareInfo
        // marks the platform with iosOrAndroid set to "ANDROID".
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);


        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/getHomeActivityList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询流量球界面
     *
     * @return
     */
    public OkHttpTaskManager queryHomeFolwBall() {
        // This posts to /lls-self-service. HomePageTasks.queryHomeFlowBall posts the same path and
        // request name to /lls-self-service-i.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/queryHomeFlowBall",
                SDKTools.getSimpleReqJsonData("QueryHomeFolwBall",null));
        return okHttpTaskManager;
    }

    /**
     * 查询分享
     */
    public OkHttpTaskManager getShareInfo(String shareCode) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("iosOrAndroid", "ANDROID");
        // The share code is copied into the body as given, next to the fixed platform value.
        bodyObj.addProperty("shareCode", shareCode);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/share/getShareInfo",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryGoldDetailList(String nowPage) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // nowPage is a string and is passed through unchanged, so page 2 must already arrive as
        // "2".
        bodyObj.addProperty("nowPage", nowPage);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-center", "/goldAccountIndex/queryGoldDetailList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager doInviteFlowGold() {
        // This call posts to the invite-flow endpoint of the self-service prefix and builds its
        // payload from the name QueryGoldDetailList with null.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/selfInviteFlowIndex/doInviteFlowGold",
                SDKTools.getSimpleReqJsonData("QueryGoldDetailList",null));
        return okHttpTaskManager;
    }

}
