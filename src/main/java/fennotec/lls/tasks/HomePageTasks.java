/*
 * Builds the requests behind the home page: main menu, discounts, flow balance, activities, the
 * flow ball and related info, reminders, order gold, label images, flow presents, dialogs and
 * account migration. Calls without parameters pass a request name and null to
 * SDKTools.getSimpleReqJsonData. The rest build a head/body envelope whose head holds the
 * cloudSessionID cached in LLSCache. Each method posts to InterfaceConfig.POST_URL under a service
 * prefix and an endpoint, stores the manager in the inherited okHttpTaskManager field and returns
 * it. As a result, the field reflects only the latest call made on the shared instance.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class HomePageTasks extends OKHttpTasks {

    public static HomePageTasks homePageTasks = null;

    /**
     * The first call creates the shared instance and every later call returns it. The field is
     * public, so it can also be replaced from outside.
     */
    public static HomePageTasks getInstance() {
        if (homePageTasks == null) {
            homePageTasks = new HomePageTasks();
        }
        return homePageTasks;
    }

    /**
     * 首页主菜单
     *
     * @return
     */
    public OkHttpTaskManager queryMainMenuInfo() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The platform is sent as os "1" together with the app's internal version, read through
        // LLS.getContext(). queryLableImgList and queryHomeDialog send os as "ANDROID" instead.
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);


        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/menuList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询优惠列表
     *
     * @return
     */
    public OkHttpTaskManager getMenuDiscountList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        // The body is the same as in queryMainMenuInfo; only the endpoint differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/getMenuDiscountList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询网络流量
     *
     * @return
     */
    public OkHttpTaskManager findNetFlow() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/findNetFlow",
                SDKTools.getSimpleReqJsonData("FindNetFlow", null));
        return okHttpTaskManager;
    }

    /**
     * 请求活动
     *
     * @return
     */
    public OkHttpTaskManager getHomeActivityList() {
        // The service, path and body are identical to GoldTasks.getHomeActivityList.
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);


        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/getHomeActivityList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryHomeFlowBall() {
        // This method and queryHomeSomeInfo post to /lls-self-service-i, not /lls-self-service.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/home/queryHomeFlowBall",
                SDKTools.getSimpleReqJsonData("QueryHomeFolwBall", null));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryHomeSomeInfo() {
        // This passes the same arguments to getSimpleReqJsonData as queryHomeFlowBall, so the two
        // calls differ in their endpoint path.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/home/queryHomeFolwBall20180619",
                SDKTools.getSimpleReqJsonData("QueryHomeFolwBall", null));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryHomeRemind() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/queryHomeRemind",
                SDKTools.getSimpleReqJsonData("QueryHomeRemind", null));

        return okHttpTaskManager;
    }

    public OkHttpTaskManager orderPackageGiveGold() {
        // This call is posted to the accept-center service rather than to self-service.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-accept-center", "/accept/orderPackageGiveGold",
                SDKTools.getSimpleReqJsonData("OrderPackageGiveGold", null));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryLableImgList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Only os is sent in the body here, with no versionCode, unlike queryHomeDialog.
        bodyObj.addProperty("os", "ANDROID");
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/queryLableImgList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryFlowPresentInfo() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/queryFlowPresentInfo",
                SDKTools.getSimpleReqJsonData("QueryLableImgList", null));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager queryHomeDialog() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("os", "ANDROID");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/queryHomeDialog",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager migrationUserAccount() {
        // No payload is built; null is handed to post as the request data.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/sso/migrationUserAccount",
                null);
        return okHttpTaskManager;
    }

}
