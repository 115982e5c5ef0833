/*
 * Builds and posts the app's JSON requests for configuration, Wi-Fi and goods lists, orders,
 * unsubscribing, invites, SMS codes, login, share logs, push registration and batched user-visit
 * logs. Nearly every method wraps a "head" object and a "body" in one envelope and serializes it
 * with SDKTools.parseObjectToJsonData. It then posts the payload to InterfaceConfig.POST_URL under
 * a service prefix and an endpoint path. Most heads carry the session ID read from LLSCache when
 * the call is made; the login, SMS and start-image requests send an empty one instead. Each
 * request method stores the returned OkHttpTaskManager in the inherited okHttpTaskManager field
 * and returns it, so a newer call replaces the reference left by an older one. Visit logs build up
 * in LLSCache and are posted only as a batch of exactly ten.
 */
package fennotec.lls.tasks;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.bean.app.SendSmsReqBody;
import fennotec.lls.bean.app.SmsLoginBody;
import fennotec.lls.bean.base.BaseReqEntity;
import fennotec.lls.bean.base.BaseReqHead;
import fennotec.lls.bean.other.UserDataLog;
import fennotec.lls.bean.other.UserDataLogList;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.util.DateUtil;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;
import com.fennotec.androidsdk.network.NetworkUtil;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.ThreeDESUtil;

public class CommonTasks extends OKHttpTasks {
    /**
     * Shared instance created on the first getInstance call; it is public and static, so any
     * caller can also read or replace it.
     */
    public static CommonTasks commonTasks = null;
    /**
     * Lazily creates the shared instance and returns that same object on every later call.
     */
    public static CommonTasks getInstance() {
        if (commonTasks == null) {
            commonTasks = new CommonTasks();
        }
        return commonTasks;
    }

    /**
     * 配置接口
     * @param configCode    配置编码
     * @return
     */
    public OkHttpTaskManager configAttentions(String configCode){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        // The session ID is read from LLSCache at call time, so each request carries whatever
        // session is cached at that moment.
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("configCode", configCode);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        // post takes the base URL, a service prefix and an endpoint path; the manager it returns
        // overwrites the shared okHttpTaskManager field, which every request method here reuses in
        // the same way.
        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/conf/config", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 宽带再购买wifi时获取有效期子集
     * @param broadbandAccount
     * @return
     */
    public OkHttpTaskManager queryTimeLong(String broadbandAccount){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("broadbandAccount", broadbandAccount);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/wifi/queryTimeLong", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /**
     * 查询Wifi货架信息
     * @return
     */
    public OkHttpTaskManager queryKdWIfiShelfGoodsList(){
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // The body is the empty JSON string "", not an empty object, because this endpoint takes
        // no parameters.
        reqJsonObject.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-goods-center-c", "/goods/queryKdWIfiShelfGoodsList", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 受理流量包订单
     * "orderType": 订单类型
     * @return
     */
    public OkHttpTaskManager doAcceptFlowPackageOrder(String goodsId, String orderType, String randomCode){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("goodsId", goodsId);
        bodyObj.addProperty("orderType", orderType);
        bodyObj.addProperty("randomCode", randomCode);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-accept-center", "/accept/doAcceptFlowPackageOrder", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 退订业务
     * @param servId
     * @return
     */
    public OkHttpTaskManager doUnsubscribeBusiness(String servId, String verifyCode){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("servId", servId);
        // acceptType and dataSource are fixed values, and the caller's verification code is sent
        // under the passWord key only after ThreeDESUtil.encryptAndroidRequest has transformed it.
        bodyObj.addProperty("acceptType", "1");
        bodyObj.addProperty("passWord", ThreeDESUtil.encryptAndroidRequest(verifyCode));
        bodyObj.addProperty("dataSource", "TC_YDYW");

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-accept-center", "/accept/doUnsubscribeBusiness", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 获取对应邀请的流量池流量
     * @param id 邀请ID
     * @return
     */
    public OkHttpTaskManager doGetInviteFlow(String id){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("inviteId", id);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/selfInviteFlowIndex/doGetInviteFlow", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 根据版本号和os获取Wifi信息
     * -版本号:	"versionCode": 内部版本号
     * -操作系统:	"androidOrIos": "ANDROID"
     * @return
     */
    public OkHttpTaskManager queryWifiByVersionAndOs(){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("androidOrIos", "ANDROID");
        // versionCode is the app's inside version from SDKTools.getAPPInSideVersion, paired with
        // the fixed OS string "ANDROID".
        bodyObj.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/wifiManage/queryWifiManageByVersionCodeAndOs", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 根据randomSource发送短信验证码
     * @param randomSource
     * @return
     */
    public OkHttpTaskManager doSendSmsVeriableCode(String randomSource){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("randomSource", randomSource);
        // The same randomSource value is sent under two keys, randomSource and randomSmsSource.
        bodyObj.addProperty("randomSmsSource", randomSource);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-goods-center-c", "/goods/doSendSmsVeriableCode", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 功能开关
     * @return
     */
    public OkHttpTaskManager switchConfig(){
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("os", "ANDROID");
        // Sends the same OS string and inside version as queryWifiByVersionAndOs, but under the
        // keys os and version.
        bodyObj.addProperty("version", SDKTools.getAPPInSideVersion(LLS.getContext()));

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/menu/switchConfig", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 登录
     *
     * @param accNbr 帐户
     * @param deviceNo 设备号
     * @param accPwd 密码
     * @param smsTicket 验证码
     * @return
     */
    public OkHttpTaskManager smsLogin(String accNbr, String deviceNo, String accPwd, String smsTicket,String loginType){
        BaseReqEntity reqEntity = new BaseReqEntity();
        BaseReqHead reqHead = new BaseReqHead();
        // Login goes out with an empty session ID rather than the cached one.
        reqHead.setCloudSessionID("");
        reqEntity.setHead(reqHead);

        SmsLoginBody loginBody =  new SmsLoginBody();
        // The account number and password both go through ThreeDESUtil.encryptAndroidRequest,
        // while deviceNo and smsTicket are sent unchanged.
        loginBody.setAccNbr(ThreeDESUtil.encryptAndroidRequest(accNbr));
        loginBody.setDeviceCode(deviceNo);
        loginBody.setOs("ANDROID");
        // String.valueOf turns the channel code, and the APN type below, into their string forms
        // before they are set on the body.
        loginBody.setChannelCode(String.valueOf(SDKTools.channelCode(LLS.getContext())));
        loginBody.setPassWd(ThreeDESUtil.encryptAndroidRequest(accPwd));
        loginBody.setSmsTicket(smsTicket);
        // The signature is always empty here, whereas deviceLogin sends the signature stored in
        // LLSCache.
        loginBody.setSignature("");
        loginBody.setNetworkType(String.valueOf(NetworkUtil.getAPNType(LLS.getContext())));
        loginBody.setDeviceName(Build.MODEL);
        loginBody.setDeviceVersion(Build.VERSION.RELEASE);
        // clientVersion and clientInfo both get the outside version, and innerVersion gets the
        // inside version.
        loginBody.setClientVersion(SDKTools.getAPPOutSideVersion(LLS.getContext()));
        loginBody.setUserFlatform("11");
        loginBody.setLoginType(loginType);
        loginBody.setClientInfo(SDKTools.getAPPOutSideVersion(LLS.getContext()));
        loginBody.setInnerVersion(SDKTools.getAPPInSideVersion(LLS.getContext()));
        reqEntity.setBody(loginBody);

        // Serializes the typed bean envelope; deviceLogin posts to this same login endpoint with a
        // hand-built JSON object instead.
        okHttpTaskManager =  post(InterfaceConfig.POST_URL,  "/lls-user-center", "/user/doUserLogin", SDKTools.parseObjectToJsonData(reqEntity));
        return okHttpTaskManager;
    }

    /**
     * 获取验证码
     * @param accNbr
     * @return
     */
    public  OkHttpTaskManager sendSms(String accNbr,String randType){
        BaseReqEntity reqEntity = new BaseReqEntity();
        BaseReqHead head = new BaseReqHead();
        // The SMS code request also carries an empty session ID.
        head.setCloudSessionID("");
        reqEntity.setHead(head);

        SendSmsReqBody body  = new SendSmsReqBody();
        body.setAccNbr(ThreeDESUtil.encryptAndroidRequest(accNbr));
        // The caller's randType is sent as the sendType field, and only the account number is
        // encrypted.
        body.setSendType(randType);
        reqEntity.setBody(body);
        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-user-center", "/sms/doSendSms", SDKTools.parseObjectToJsonData(reqEntity));
        return okHttpTaskManager;
    }

    /**
     * 设备登录
     *
     * @return
     */
    public OkHttpTaskManager deviceLogin(Context context, String deviceNo){

        // Unlike smsLogin, the account, password, SMS ticket and signature are read from LLSCache
        // when this runs, so they must already be cached; only deviceNo comes from the caller.
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", "");

        JsonObject bodyObj = new JsonObject();
        bodyObj.addProperty("accNbr", ThreeDESUtil.encryptAndroidRequest(LLSCache.getInstance().getAppUserAccnbr()));
        bodyObj.addProperty("deviceCode", deviceNo);
        bodyObj.addProperty("os", "ANDROID");
        bodyObj.addProperty("channelCode", String.valueOf(SDKTools.channelCode(LLS.getContext())));
        bodyObj.addProperty("passWd", ThreeDESUtil.encryptAndroidRequest(LLSCache.getInstance().getAppUserAccpwd()));
        bodyObj.addProperty("smsTicket", LLSCache.getInstance().getAppUserSmsTicket());
        bodyObj.addProperty("signature", LLSCache.getInstance().getAppUserSignature());
        bodyObj.addProperty("networkType", String.valueOf(NetworkUtil.getAPNType(LLS.getContext())));
        bodyObj.addProperty("deviceName", Build.MODEL);
        bodyObj.addProperty("deviceVersion", Build.VERSION.RELEASE);
        bodyObj.addProperty("clientVersion", SDKTools.getAPPOutSideVersion(LLS.getContext()));
        bodyObj.addProperty("userFlatform", "11");
        // The login type is fixed to "PWD" here, while smsLogin takes it as an argument; no
        // clientInfo field is sent.
        bodyObj.addProperty("loginType", "PWD");
        bodyObj.addProperty("innerVersion", SDKTools.getAPPInSideVersion(LLS.getContext()));

        JsonObject entity = new JsonObject();
        entity.add("head", headObj);
        entity.add("body", bodyObj);

        okHttpTaskManager =  post(InterfaceConfig.POST_URL,  "/lls-user-center", "/user/doUserLogin", SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 核验随机码
     * @param randomCode
     * @return
     */
    public OkHttpTaskManager checkRandomCode(String randomCode){

        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        bodyObj.addProperty("randomCode", randomCode);

        JsonObject entity = new JsonObject();
        entity.add("head", headObj);
        entity.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/flowwallet/doCheckRandomCode", SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 添加一条分享日志
     *
     * @param shareId
     * @param shareStatus
     * @return
     */
    public OkHttpTaskManager addShareLog(String shareId,String shareStatus){

        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        bodyObj.addProperty("shareId", shareId);
        // shareType is a fixed value, and the caller's shareStatus is sent under the key
        // shareState.
        bodyObj.addProperty("shareType", "2");
        bodyObj.addProperty("shareState", shareStatus);

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/share/addShareLog", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }


    /**
     * 启动图
     * @return
     */
    public OkHttpTaskManager queryStartImg(){

        JsonObject headObj = new JsonObject();
        // The start-image request sends an empty session ID and an empty-string body.
        headObj.addProperty("cloudSessionId", "");

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/start/queryStartImg", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /**
     * Builds the same parameterless envelope as queryKdWIfiShelfGoodsList, with the cached session
     * ID, but posts to the general shelf-goods path.
     */
    public OkHttpTaskManager queryShelfGoodsList(){

        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        JsonObject reqObj = new JsonObject();
        reqObj.add("head", headObj);
        reqObj.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-goods-center-c", "/goods/queryShelfGoodsList", SDKTools.parseObjectToJsonData(reqObj));
        return okHttpTaskManager;
    }

    /**
     * 上传用户的操作日志
     * @param visitCode
     * @param visitType
     */
    public void uploadUserDataLog(String visitCode, String visitType){
        // Convenience overload that logs a visit with an empty visitId.
        uploadUserDataLog(visitCode, visitType, "");
    }

    /**
     * 上传用户的数据日志
     *
     * 日志先存入本地缓存，缓存达到10条时批量上传，上传后清除本地缓存。
     * @param visitCode 访问编码
     * @param visitType 访问类型
     * @param visitId   访问ID，默认值""
     */
    public void uploadUserDataLog(String visitCode, String visitType, String visitId){
        // addToCache appends the new entry and returns the cached list, which is null, body-less,
        // or holds the current entries.
        UserDataLogList userDataLogList = addToCache(visitCode, visitType, visitId);
        // A batch is posted only when the list holds exactly 10 entries. Example: with 9 entries
        // cached, this call makes 10 and triggers an upload. With 3 cached it makes 4, which is
        // logged and left in the cache.
        if (userDataLogList == null || userDataLogList.getBody()==null || userDataLogList.getBody().size()!=10){
            // If parsing failed, or the list has no body, the count is logged as 0.
            int cacheCount = (userDataLogList == null || userDataLogList.getBody() == null) ? 0 : userDataLogList.getBody().size();
            LogUtils.e("uploadUserDataLog", "UserDataLog__UserDataLogCacheCount: "+cacheCount);
            // Writes the raw cached JSON to the error log on every call that does not upload.
            LogUtils.e("uploadUserDataLog", "UserDataLog__UserDataLogList: "+LLSCache.getInstance().getUserDataLogList());
            return;
        }
        {
            JsonArray array = new JsonArray();
            // Copies each cached entry into a five-field JSON object, keeping the order in which
            // entries were appended.
            for (UserDataLog u : userDataLogList.getBody()){
                JsonObject object = new JsonObject();
                object.addProperty("visitCode",u.getVisitCode());
                object.addProperty("visitType",u.getVisitType());
                object.addProperty("visitId",u.getVisitId());
                object.addProperty("userType",u.getUserType());
                object.addProperty("createTime",u.getCreateTime());
                array.add(object);
            }

            JsonObject headObj = new JsonObject();
            headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

            JsonObject reqObj = new JsonObject();
            reqObj.add("head", headObj);
            // Here the body is a JSON array of log entries, not an object.
            reqObj.add("body", array);

            okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-log-service", "/taskVisitLog/addTaskVisitLog", SDKTools.parseObjectToJsonData(reqObj));
            // The cache is cleared as soon as post returns and before any result handler is
            // registered, so the next visit starts a new batch of one.
            LLSCache.getInstance().putUserDataLogList(null);
            // Both callbacks are empty, so success and failure are ignored and the posted batch is
            // not put back into the cache.
            okHttpTaskManager.addTask(new TaskHandler() {
                @Override
                public void taskResultSuccess(int code, String result) {
                }
                @Override
                public void taskResultFail(int status, String result) {
                }
            });
        }
    }

    /**
     * 把一条日志追加到本地缓存，缓存超过10条或无法解析时清空
     */
    private UserDataLogList addToCache(String visitCode, String visitType, String visitId){
        // Reads the cached JSON list, adds one entry stamped with the current time and userType
        // "ANDROID", writes the list back, and returns it so uploadUserDataLog can check its size.
        UserDataLogList currentLogList;
        // This and the matching call at the end log the start and end timestamps of the cache
        // update.
        LogUtils.e("addToCache", System.currentTimeMillis());
        String list = LLSCache.getInstance().getUserDataLogList();
        // TextUtils.isEmpty is true for both null and "", so a missing cache starts a new
        // one-entry list in the else branch.
        if (!TextUtils.isEmpty(list)){
            currentLogList = SDKTools.parseJson(list, UserDataLogList.class);
            // If the cached text fails to parse or has no body, the cache is cleared and that null
            // or body-less value is returned, so the caller skips the upload.
            if (currentLogList!=null && currentLogList.getBody()!=null){
                UserDataLog needCacheLog = new UserDataLog(visitCode, visitType, visitId, "ANDROID" , DateUtil.getTime2String(System.currentTimeMillis(), ""));
                currentLogList.getBody().add(needCacheLog);
                // The list is stored before the size check, so an entry that reaches 11 is written
                // and then wiped.
                LLSCache.getInstance().putUserDataLogList(currentLogList);
                // More than 10 entries clears the cache, but the returned list still holds 11.
                // Example: 10 cached plus 1 gives 11, which fails the caller's equals-10 test, so
                // nothing is posted and those entries are discarded.
                if (currentLogList.getBody().size() > 10){
                    LLSCache.getInstance().putUserDataLogList(null);
                }
            }else {
                LLSCache.getInstance().putUserDataLogList(null);
            }
        }else{
            currentLogList = new UserDataLogList();
            // The first entry of a new batch is built the same way as appended entries, with
            // userType "ANDROID" and the current time formatted by DateUtil.
            UserDataLog needCacheLog = new UserDataLog(visitCode, visitType, visitId, "ANDROID" , DateUtil.getTime2String(System.currentTimeMillis(), ""));
            List<UserDataLog> logList = new ArrayList<>();
            logList.add(needCacheLog);
            currentLogList.setBody(logList);
            LLSCache.getInstance().putUserDataLogList(currentLogList);
        }
        LogUtils.e("addToCache", System.currentTimeMillis());
        return currentLogList;
    }

    public OkHttpTaskManager savePushUserInfo(String id, boolean notificationOpened) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());

        bodyObj.addProperty("registerId", id);
        bodyObj.addProperty("appOs", "ANDROID");
        // The boolean switch state is sent as the string "1" for true and "0" for false.
        bodyObj.addProperty("sysPushSwitch", notificationOpened?"1":"0");

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL,  "/lls-self-service", "/appDataGather/savePushUserInfo", SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
}
