/*
 * Builds the POST requests for the order screen and for unsubscribing a flow package, and also
 * builds a bare manager for a verification-code image URL. The class keeps one lazily created
 * instance, returned by getInstance. Each request method overwrites the inherited
 * okHttpTaskManager field and then returns it, so the field only holds the manager from the latest
 * call.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class FlowAcceptTasks extends OKHttpTasks {

    public static FlowAcceptTasks flowAcceptTasks = null;

    public static FlowAcceptTasks getInstance() {
        if (flowAcceptTasks == null) {
            flowAcceptTasks = new FlowAcceptTasks();
        }
        return flowAcceptTasks;
    }

    /**
     * 查询我的订单
     * @return
     */
    public OkHttpTaskManager doQueryMyOrder() {
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service","/home/doQueryMyOrder",
                SDKTools.getSimpleReqJsonData("DoQueryMyOrder",null));

        return okHttpTaskManager;
    }

    /**
     * 流量包退订
     * @param userId
     * @param goodsId
     * @param passWord
     * @param offerInstId
     * @return
     */
    public OkHttpTaskManager doUnsubscribeFlowPackageOrder(String userId, String goodsId, String passWord, String offerInstId) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        // The session ID is read from LLSCache each time the method runs and is not kept here, so
        // each request carries the value cached at that moment.
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("goodsId", goodsId);
        bodyObj.addProperty("passWord", passWord);
        bodyObj.addProperty("offerInstId", offerInstId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        // The envelope is a head object holding the session and a body object holding the goods,
        // password and offer-instance values, serialised by SDKTools.parseObjectToJsonData.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-accept-center", "/accept/doUnsubscribeFlowPackageOrder", SDKTools.parseObjectToJsonData(reqJsonObject));

        return okHttpTaskManager;
    }

    public OkHttpTaskManager doVerifCodeImage(String url){
        // No payload and no post call are involved here: the manager is built straight from the
        // given URL and stored in the same field as the requests.
        okHttpTaskManager = new OkHttpTaskManager(url);
        return okHttpTaskManager;
    }
}
