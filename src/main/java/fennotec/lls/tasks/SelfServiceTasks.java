/*
 * Builds request payloads for the app's self-service, account, menu, message and home-card
 * endpoints, and hands each one to the inherited post helper. Most methods assemble the same
 * envelope by hand. The head object carries the cloudSessionID, read from LLSCache at call time,
 * and the body holds the method's arguments. SDKTools.parseObjectToJsonData then turns the
 * envelope into the posted data. Other methods leave payload building to
 * SDKTools.getSimpleReqJsonData or to the inherited loadJsonObj. Callers reach every method
 * through one lazily created shared instance. Every method except queryAccountXfqs and
 * queryAccountCzqs overwrites the inherited okHttpTaskManager field before returning it, so that
 * field refers to the latest such request.
 */
package fennotec.lls.tasks;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.bean.other.PushBean;
import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * Apart from the shared static instance and the inherited okHttpTaskManager field, the methods
 * keep no state between calls. Each one builds a fresh payload, so no method needs another to run
 * first, and they can be called in any order.
 */
public class SelfServiceTasks extends OKHttpTasks {
    /**
     * Holds the shared instance that getInstance returns. It stays null until the first
     * getInstance call. Because it is public and not final, other code can also assign it
     * directly.
     */
    public static SelfServiceTasks selfServiceTasks = null;

    public static SelfServiceTasks getInstance() {
        // The instance is created lazily: the first call constructs it and later calls reuse it.
        // As a result, the okHttpTaskManager field written by the request methods is shared by all
        // callers of getInstance.
        if (selfServiceTasks == null) {
            selfServiceTasks = new SelfServiceTasks();
        }
        return selfServiceTasks;
    }

    /*
     * url:/lls-self-service/versionUpgrade/queryVersionUpgrade
     * desc:查询更新信息
     */
    public OkHttpTaskManager queryVersionUpgrade(Context ctx) {
        // Most of the methods below repeat this head/body envelope. The head carries only the
        // session id, the body carries the request fields, and both are nested under the fixed
        // keys head and body in a third object that becomes the posted data.
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        // The session id is read from LLSCache each time a request is built, not once when the
        // instance is created. A session that changes between calls is therefore picked up by the
        // next request.
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // String.valueOf makes the body carry channelCode as a JSON string whatever type
        // SDKTools.channelCode returns. For example, a returned int 12 is sent as "12", not as the
        // number 12.
        bodyObj.addProperty("channelCode", String.valueOf(SDKTools.channelCode(ctx)));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        // The base URL, the service prefix and the path are passed separately to the inherited
        // post helper. The manager it returns is stored in the inherited field and also handed
        // back to the caller.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/versionUpgrade/queryVersionUpgrade", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/feedBack/addFeedBack
     * desc:客户反馈信息插入
     */
    public OkHttpTaskManager addFeedBack(int contentType, String osVersion, String deviceModel, String content) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The int overload of addProperty is used here, so contentType goes into the body as a
        // JSON number. The other three fields are sent as JSON strings.
        bodyObj.addProperty("contentType", contentType);
        bodyObj.addProperty("osVersion", osVersion);
        bodyObj.addProperty("deviceModel", deviceModel);
        // content is forwarded unchanged. No length limit, trimming or encoding is applied to it
        // here.
        bodyObj.addProperty("content", content);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/feedBack/addFeedBack", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/bindCoWorker/bindCoWorkerNumber
     * desc:绑定员工号
     */
    public OkHttpTaskManager bindCoWorkerNumber(String staffnumber) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The JSON key is staffNumber, even though the parameter is spelled staffnumber. Only the
        // key appears in the posted body.
        bodyObj.addProperty("staffNumber", staffnumber);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/bindCoWorker/bindCoWorkerNumber", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /*
     * url:/lls-self-service/flowwallet/doBuyVirtualGoods
     * desc:流量钱包购买流量包
     */
    public OkHttpTaskManager buyVirtualGoods(String goodsId, String orderType) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // goodsId and orderType are copied verbatim as strings. Nothing in this method checks them
        // against the goods list fetched by queryGoodsList.
        bodyObj.addProperty("goodsId", goodsId);
        bodyObj.addProperty("orderType", orderType);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doBuyVirtualGoods", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/doCheckFlowWalletPassword
     * desc:核对流量钱包密码
     */
    public OkHttpTaskManager checkFlowWalletPassword(String password) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The password is placed in the body exactly as passed. This method does no hashing or
        // encoding, so whatever form the caller supplies is what gets serialized.
        bodyObj.addProperty("password", password);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doCheckFlowWalletPassword", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowExtract/extractFlow
     * desc:流量钱包提取
     */
    public OkHttpTaskManager extractFlow(String flowNum) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // flowNum is a string, so the amount is forwarded in whatever text format the caller
        // chose, such as "100". No numeric parsing or range check happens here.
        bodyObj.addProperty("flowNum", flowNum);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowExtract/extractFlow", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/doFlowDispatch
     * desc:流量钱包赠送
     */
    public OkHttpTaskManager flowDispatch(String sendType,String bagNum,String flowNum,String os,String password) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // All five fields are strings, and the wallet password travels in the same body as the
        // dispatch details. checkFlowWalletPassword, by contrast, posts the password on its own.
        bodyObj.addProperty("sendType", sendType);
        bodyObj.addProperty("bagNum", bagNum);
        bodyObj.addProperty("flowNum", flowNum);
        bodyObj.addProperty("os", os);
        bodyObj.addProperty("password", password);


        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doFlowDispatch", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/home/getHomeActivityList
     * desc:活动专区
     */
    public OkHttpTaskManager getHomeActivityList(String versionCode, String os) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The caller supplies both versionCode and os here. This differs from myMenuList and
        // saveHomeMenu, which fix os to "1" and read the version themselves.
        bodyObj.addProperty("versionCode",versionCode);
        bodyObj.addProperty("os",os);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/getHomeActivityList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/home/getMenuDiscountList
     * desc:优惠专区
     */
    public OkHttpTaskManager getMenuDiscountList(String versionCode, String os) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // This is built exactly like getHomeActivityList; only the path differs. The same
        // caller-side versionCode and os values can drive both requests.
        bodyObj.addProperty("versionCode", versionCode);
        bodyObj.addProperty("os",os);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/home/getMenuDiscountList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /*
     * url:/lls-self-service/flowwallet/queryFlowFluxoinDetail
     * desc:流量钱包流入流出详情
     */
    public OkHttpTaskManager queryFlowFluxoinDetail(String sendId, String iosOrAndroid) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // sendId and iosOrAndroid are forwarded as strings. The path segment is spelled
        // queryFlowFluxoinDetail, unlike queryFlowFluxionInfo below, and it is posted exactly as
        // written, so changing its spelling would send the request to a different path.
        bodyObj.addProperty("sendId", sendId);
        bodyObj.addProperty("iosOrAndroid", iosOrAndroid);
        

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/queryFlowFluxoinDetail", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/queryFlowFluxionInfo
     * desc:流量钱包-流入流出记录
     */
    public OkHttpTaskManager queryFlowFluxionInfo(String type, String nowPage) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // type and nowPage are both strings, so a page number is passed as text such as "1". No
        // page size is set here, unlike queryServiceReply, which fixes querySize.
        bodyObj.addProperty("type", type);
        bodyObj.addProperty("nowPage", nowPage);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/queryFlowFluxionInfo", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/doSetFlowWalletPassword
     * desc:设置流量钱包密码
     */
    public OkHttpTaskManager setFlowWalletPassword(String password) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The body is the same single password field that checkFlowWalletPassword sends. Only the
        // path distinguishes the two requests.
        bodyObj.addProperty("password", password);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doSetFlowWalletPassword", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /*
     * url:/lls-self-service/flowwallet/doUpdateFlowWalletPasswordByRandomCode
     * desc:找回密码
     */
    public OkHttpTaskManager updateFWPwdByRCode(String password, String randomCode) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // randomCode travels with the new password in one request, so the caller must have the
        // code before calling. No previous password is sent, unlike updateFlowWalletPassword.
        bodyObj.addProperty("password", password);
        bodyObj.addProperty("randomCode", randomCode);


        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doUpdateFlowWalletPasswordByRandomCode", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/doUpdateFlowWalletPassword
     * desc:更改流量钱包密码
     */
    public OkHttpTaskManager updateFlowWalletPassword(String password, String historyPwd) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The new password goes under the key password and the old one under historyPwd. Passing
        // the arguments in the wrong order would send each value under the other's key.
        bodyObj.addProperty("password", password);
        bodyObj.addProperty("historyPwd", historyPwd);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/doUpdateFlowWalletPassword", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /*
     * url:/lls-self-service-i/account/queryAccountItem
     * desc: 我的账户账单记录
     */
    public OkHttpTaskManager queryAccountItem(String monthStr, String name, String sign) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // monthStr, name and sign are sent as given. No month format is checked here, so the
        // caller decides how the month is written.
        bodyObj.addProperty("monthStr", monthStr);
        bodyObj.addProperty("name", name);
        bodyObj.addProperty("sign", sign);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        // The account methods from here use the /lls-self-service-i prefix rather than
        // /lls-self-service. The prefix is passed separately from the path, so moving a method
        // between the two groups means changing the prefix argument as well as the path.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/account/queryAccountItem", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/account/queryAccount
     * desc: 我的账户账单记录
     */
    public OkHttpTaskManager queryAccount(String monthStr) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The only body field is monthStr, under the same key queryAccountItem uses, so one month
        // value can drive both requests.
        bodyObj.addProperty("monthStr", monthStr);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/account/queryAccount", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/account/queryAccountXfqs
     * desc: 消费趋势
     */
    public OkHttpTaskManager queryAccountXfqs() {
        // No payload is built here. The inherited loadJsonObj receives only the prefix and path,
        // and this method returns its result without assigning okHttpTaskManager itself.
        return loadJsonObj("/lls-self-service-i", "/account/queryAccountXfqs");
    }

    /*
     * url:/lls-self-service-i/account/queryAccountCzqs
     * desc: 充值趋势
     */
    public OkHttpTaskManager queryAccountCzqs() {
        // This has the same shape as queryAccountXfqs; only the path differs.
        return loadJsonObj("/lls-self-service-i", "/account/queryAccountCzqs");
    }

    /*
     * url:/lls-self-service/selfInviteFlowIndex/queryInviteFlowInfo
     * desc: 邀请流量，流量钱包信息查询
     */
    public OkHttpTaskManager queryInviteFlowInfo() {
        // From here, several no-argument queries build the head with the session id only. The
        // posted body holds none of the method's data, because the method has none.
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // body is set to an empty JSON string instead of an object. Every method in this class
        // that takes no arguments and builds its own envelope uses this form.
        reqJsonObject.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/selfInviteFlowIndex/queryInviteFlowInfo", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/selfInviteFlowIndex/queryInviteFlowList
     * desc: 邀请流量，查询好友邀请记录
     */
    public OkHttpTaskManager queryInviteFlowList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());


        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // This uses the same no-argument envelope as queryInviteFlowInfo; the two requests differ
        // only in path.
        reqJsonObject.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/selfInviteFlowIndex/queryInviteFlowList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/queryWalletInfo
     * desc:流量钱包信息查询
     */
    public OkHttpTaskManager queryWalletInfo() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());


        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // No wallet identifier is sent. Within this payload, the cloudSessionID in the head is the
        // only value tied to the requesting session.
        reqJsonObject.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/queryWalletInfo", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/flowwallet/queryGoodsList
     * desc:流量钱包购流量包查询
     */
    public OkHttpTaskManager queryGoodsList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());


        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // This uses the same empty-string body as the other no-argument queries, under the
        // /lls-self-service prefix.
        reqJsonObject.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/flowwallet/queryGoodsList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/combo/queryComboFlowSurplus
     * desc: 当月流量套餐使用剩余查询
     */
    public OkHttpTaskManager queryComboFlowList() {
        // This builds only a head and no body object. It posts to /combo/queryComboFlowSurplus
        // under the -i prefix, so the session id is the only input sent.
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/combo/queryComboFlowSurplus", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /**
     * wifi 剩余时长接口
     */
    public OkHttpTaskManager queryTimeLong(String broadbandAccount){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // broadbandAccount is the only body field. The request therefore names a broadband account
        // in addition to the session id in the head.
        bodyObj.addProperty("broadbandAccount",broadbandAccount);

        JsonObject reqObj = new JsonObject();
        reqObj.add("head",headObj);
        reqObj.add("body",bodyObj);
        // This uses the -i prefix with a /wifi path, as addWifiLoginLog below does.
        okHttpTaskManager = post(InterfaceConfig.POST_URL,"/lls-self-service-i","/wifi/queryTimeLong",SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /**
     * wifi 登录记录表
     */
    public OkHttpTaskManager addWifiLoginLog(String broadbandAccount,String accNbr,String loginAccNbr,String password,String iosAndroid,String retCode,String retMessage){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        // All seven body fields use the string overload and are copied verbatim. A result code
        // passed as "0" is sent as text, not as a number.
        bodyObj.addProperty("broadbandAccount",broadbandAccount);
        bodyObj.addProperty("accNbr",accNbr);
        bodyObj.addProperty("loginAccNbr",loginAccNbr);
        bodyObj.addProperty("password",password);
        bodyObj.addProperty("iosAndroid",iosAndroid);
        bodyObj.addProperty("retCode",retCode);
        bodyObj.addProperty("retMessage",retMessage);

        JsonObject reqObj = new JsonObject();
        reqObj.add("head",headObj);
        reqObj.add("body",bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL,"/lls-self-service-i","/wifi/addWifiLoginLog",SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
    接口名字：我的首页选项接口
    接口地址：/lls-self-service/menu/myMenuList
     */
    public OkHttpTaskManager myMenuList() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // os is fixed to "1" rather than taken as a parameter. The version comes from
        // SDKTools.getAPPInSideVersion using the app-wide LLS context, so the caller passes no
        // arguments.
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/myMenuList", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
    接口名字：保存我的首页选项
    接口地址：/lls-self-service/menu/editMoreMenus
     */
    public OkHttpTaskManager saveHomeMenu(ArrayList<MyMenuListUserMenuBean> homeMenu) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        JsonArray menuArray = new JsonArray();
        // The size is read once before the loop. A null list throws NullPointerException here, and
        // a list that shrank during the loop would make get(i) throw IndexOutOfBoundsException.
        int size = homeMenu.size();
        for (int i = 0; i < size; i++) {
            MyMenuListUserMenuBean homeItem = homeMenu.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("menuId", homeItem.getId());
            // sort is the item's 1-based position, so list order defines the saved order. For
            // example, menus A, B and C get sort 1, 2 and 3. An empty list produces an empty
            // array.
            item.addProperty("sort", i + 1);
            menuArray.add(item);
        }

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("os", "1");
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        // The array is embedded as its JSON text through toString. editMoreMenu is therefore a
        // string property whose value reads like [{"menuId":5,"sort":1}], not a nested JSON array.
        bodyObj.addProperty("editMoreMenu", menuArray.toString());

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/editMoreMenus", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/home/queryBroadBandInfo
     * desc:家庭账号信息查询
     */
    public OkHttpTaskManager queryBroadBandInfo() {
        // Instead of the hand-built envelope, the payload comes from
        // SDKTools.getSimpleReqJsonData, given a name and a null second argument. That helper
        // decides what ends up in the posted data.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/home/queryBroadBandInfo", SDKTools.getSimpleReqJsonData("QueryBroadBandInfo", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/home/queryBestPay
     * desc:queryBestPay
     */
    public OkHttpTaskManager queryBestPay() {
        // This takes the same simple-payload route as queryBroadBandInfo, with the name
        // QueryBestPay.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/home/queryBestPay", SDKTools.getSimpleReqJsonData("QueryBestPay", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/menu/queryBroadBandExt
     * desc:宽带续费跳转查询
     */
    public OkHttpTaskManager queryBroadBandExt() {
        // This uses the /lls-self-service prefix, not -i, even though the payload is built the
        // same way as the -i home queries above.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/queryBroadBandExt", SDKTools.getSimpleReqJsonData("QueryBroadBandExt", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/menu/queryRunSpeed
     * desc:宽带网速测试参考信息查询
     */
    public OkHttpTaskManager queryRunSpeed() {
        // This is the same named simple-payload route, under /menu on the /lls-self-service
        // prefix.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/queryRunSpeed", SDKTools.getSimpleReqJsonData("QueryRunSpeed", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-user-center/dialog/queryProtocol
     * desc:查询协议
     */
    public OkHttpTaskManager queryProtocol() {
        // This is routed to /lls-user-center; saveProtocolLog is the only other method here that
        // uses that prefix.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-user-center", "/dialog/queryProtocol", SDKTools.getSimpleReqJsonData("QueryProtocol", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-user-center/dialog/saveProtocolLog
     * desc:协议查询记录
     */
    public OkHttpTaskManager saveProtocolLog() {
        // The method takes no arguments, so it passes nothing that identifies a particular
        // protocol. The named simple payload is its only input.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-user-center", "/dialog/saveProtocolLog", SDKTools.getSimpleReqJsonData("SaveProtocolLog", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/appDataGather/addAppDataGather
     * desc:将app的数据发送到服务器记录。
     */
    public OkHttpTaskManager addAppDataGather() {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Only versionCode is sent, read through the app-wide context at call time rather than
        // passed in by the caller.
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/appDataGather/addAppDataGather", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service-i/home/queryHomeUserInfo
     * desc:首页信息查询
     */
    public OkHttpTaskManager queryHomeUserInfo() {
        // This uses the same named simple-payload route as the other -i home queries.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/home/queryHomeUserInfo", SDKTools.getSimpleReqJsonData("QueryHomeUserInfo", null));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/menu/insertBroadBandSpeedLog
     * desc:上传宽带测速记录
     */
    public OkHttpTaskManager insertBroadBandSpeedLog(double uploadSpeed, double downloadSpeed, double averapgSpeed) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        // The speeds are turned into strings by String.valueOf(double), which keeps Java's double
        // formatting unrounded. For example, 12.5 becomes "12.5", 100 becomes "100.0" and 0.0001
        // becomes "1.0E-4".
        bodyObj.addProperty("uploadSpeed", String.valueOf(uploadSpeed));
        bodyObj.addProperty("downloadSpeed", String.valueOf(downloadSpeed));
        // The key averapgSpeed is sent exactly as spelled; queryBroadBandSpeedRankInfo uses the
        // same key.
        bodyObj.addProperty("averapgSpeed", String.valueOf(averapgSpeed));
        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/insertBroadBandSpeedLog", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/menu/queryDownMenuToJDConfig
     * desc:金刚区管理,获取页面模块信息
     */
    public OkHttpTaskManager queryDownMenuToJDConfig(String configCode) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // configCode is the only body field and is forwarded unchanged.
        bodyObj.addProperty("configCode", configCode);

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/queryDownMenuToJDConfig", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
     * url:/lls-self-service/menu/queryBroadBandSpeedRankInfo
     * desc:首页宽带速度超越率查询
     */
    public OkHttpTaskManager queryBroadBandSpeedRankInfo(double downloadSpeed, int networkType) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();

        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The downloadSpeed argument is sent under the key averapgSpeed. It is formatted by
        // String.valueOf(double) as in insertBroadBandSpeedLog, so 50.0 becomes "50.0".
        bodyObj.addProperty("averapgSpeed", String.valueOf(downloadSpeed));
        // The int overload is used here, so networkType is a JSON number while the speed next to
        // it is a string.
        bodyObj.addProperty("networkType", networkType);

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/menu/queryBroadBandSpeedRankInfo", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryMyOrderBusiness()
     * url:/lls-self-service-i/account/queryMyOrderBusiness
     * des:我的业务信息
     */
    public OkHttpTaskManager queryMyOrderBusiness() {
        // getSimpleReqJsonData gets an empty name here, unlike the home queries that pass names
        // such as QueryHomeUserInfo. Its second argument is null in both cases.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/account/queryMyOrderBusiness", SDKTools.getSimpleReqJsonData("", null));
        return okHttpTaskManager;
    }


    /*
     * api:selfServiceTasks.queryMyComboInfo()
     * url:/lls-self-service-i/account/queryMyComboInfo
     * des:查询我的套餐
     */
    public OkHttpTaskManager queryMyComboInfo() {
        // This uses the same empty-name payload as queryMyOrderBusiness; only the path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/account/queryMyComboInfo", SDKTools.getSimpleReqJsonData("", null));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryBalanceAccount()
     * url:/account/queryBalanceAccount
     * des:查询余额账户
     */
    public OkHttpTaskManager queryBalanceAccount() {
        // This is also posted under /lls-self-service-i with the empty-name payload.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/account/queryBalanceAccount", SDKTools.getSimpleReqJsonData("", null));
        return okHttpTaskManager;
    }

    /*
     *消息推送
     * url:/lls-self-service/appDataGather/savePushCnt
     * desc:记录消息查看次数
     */
    public OkHttpTaskManager saveMsgLookCount(String id) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("versionCode", id);
        // The id passed to the method goes into the body under pushId, the same key that
        // queryMsgDetail and queryMsgLookCount use.
        bodyObj.addProperty("pushId", id);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/appDataGather/savePushCnt", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     *消息推送
     * url:/lls-self-service/appDataGather/queryPushCnt
     * desc:查询消息已读未读
     */
    public OkHttpTaskManager queryMsgLookCount(List<PushBean.ParamsBean> msg) {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonArray array = new JsonArray();
        // The loop adds one object per message, in list order, each holding only pushId. An empty
        // list sends an empty array, and a null list throws NullPointerException at this loop.
        for (PushBean.ParamsBean b : msg) {
            JsonObject object = new JsonObject();
            object.addProperty("pushId", b.getId());
            array.add(object);
        }
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // body is a JSON array here rather than an object or string. No other method in this class
        // posts an array body.
        reqJsonObject.add("body", array);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/appDataGather/queryPushCnt", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryMsgDetail()
     * url:/lls-self-service/appDataGather/queryPushDetailInfo
     * desc:查询点击之后的消息
     */
    public OkHttpTaskManager queryMsgDetail(String id) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The single pushId field is the only input besides the session id in the head.
        bodyObj.addProperty("pushId", id);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/appDataGather/queryPushDetailInfo", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryHomeCardList()
     * url:/lls-self-service/homeCard/homeCardList
     * des:查询我的卡包集合
     */
    public OkHttpTaskManager queryHomeCardList() {
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // This uses the same empty-string body as the other no-argument queries that build their
        // own envelope.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service", "/homeCard/homeCardList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryFareCardInfo()
     * url:/homeCard/queryFareCardInfo
     * desc:queryFareCardInfo
     */
    public OkHttpTaskManager queryFareCardInfo() {
        // Both arguments to getSimpleReqJsonData are null here and in the card queries below, so
        // the helper alone decides the payload.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryFareCardInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryBroadbandCardInfo()
     * url:/homeCard/queryBroadbandCardInfo
     */
    public OkHttpTaskManager queryBroadbandCardInfo() {
        // This uses the same null-argument payload and -i prefix as queryFareCardInfo.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryBroadbandCardInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryBroadbandEngineerInfo()
     * url:/homeCard/queryBroadbandEngineerInfo
     */
    public OkHttpTaskManager queryBroadbandEngineerInfo() {
        // This is built identically to the other /homeCard queries; only the path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryBroadbandEngineerInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }


    /*
     * api:selfServiceTasks.queryFlowCardInfo()
     * url:/homeCard/queryFlowCardInfo
     */
    public OkHttpTaskManager queryFlowCardInfo() {
        // This is built identically to the other /homeCard queries; only the path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryFlowCardInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryIntegralCardInfo();
     * url:/homeCard/queryIntegralCardInfo
     */
    public OkHttpTaskManager queryIntegralCardInfo() {
        // This is built identically to the other /homeCard queries; only the path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryIntegralCardInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
     * api:selfServiceTasks.queryYzfCardInfo()
     * url:/homeCard/queryYzfCardInfo
     */
    public OkHttpTaskManager queryYzfCardInfo() {
        // This is built identically to the other /homeCard queries; only the path differs.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/homeCard/queryYzfCardInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
    * api:selfServiceTasks.queryPersonageProdInfo()
    * url:/personage/queryPersonageProdInfo
    * desc:个人产品信息查询
    */
    public OkHttpTaskManager queryPersonageProdInfo() {
        // This uses the null-argument simple payload under the -i prefix, with a /personage path.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-self-service-i", "/personage/queryPersonageProdInfo", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
    * api:selfServiceTasks.queryServiceReply()
    * url:/comment/queryMyMessageList
    * desc:分页查询
    */
    public OkHttpTaskManager queryServiceReply(int queryPage) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();

        reqJsonObject.add("head", headObj);
        // queryPage is sent as a JSON number and querySize is fixed at 10. Every page requested
        // therefore asks for ten items, and the caller controls only which page.
        bodyObj.addProperty("queryPage", queryPage);
        bodyObj.addProperty("querySize", 10);
        reqJsonObject.add("body", bodyObj);
        // This is routed to /lls-sociality-center, as are queryMyMsgRedPoint and
        // updateMyMsgReadStatus, the only three methods here that use that prefix.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/queryMyMessageList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /*
    * api:selfServiceTasks.queryMyMsgRedPoint()
    * url:/comment/queryMyMsgRedPoint
    * desc:查询有没有未读消息
    */
    public OkHttpTaskManager queryMyMsgRedPoint() {
        // The method takes no arguments, so no message ids are sent. The null-argument simple
        // payload is the whole request.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/queryMyMsgRedPoint", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }

    /*
    * api:selfServiceTasks.updateMyMsgReadStatus()
    * url:/comment/updateMyMsgReadStatus
    * desc:更改未读消息状态
    */
    public OkHttpTaskManager updateMyMsgReadStatus() {
        // This takes no arguments, so nothing here selects which messages are changed. It posts
        // the same null-argument payload as queryMyMsgRedPoint.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/updateMyMsgReadStatus", SDKTools.getSimpleReqJsonData(null, null));
        return okHttpTaskManager;
    }
}
