/*
 * Builds JSON requests for social, reward, praise, comment and friend features and hands each one
 * to the inherited post method. Every public request method follows the same path: it wraps a head
 * object holding the session ID from LLSCache and a body holding its parameters, serializes the
 * envelope with SDKTools.parseObjectToJsonData, and posts it to InterfaceConfig.POST_URL under a
 * service prefix and endpoint path. The result of post is written to the inherited
 * okHttpTaskManager field and also returned. Callers normally reach these methods through the
 * shared instance from getInstance. The session ID is read again on every call, so no call order
 * is required between methods.
 */
package fennotec.lls.tasks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * 社交
 */
public class SocialityTasks extends OKHttpTasks {

    /**
     * Holds the lazily created shared instance; it is public and non-final, so setting it to null
     * makes the next getInstance call build a fresh one.
     */
    public static SocialityTasks socialityTasks = null;

    /**
     * Adds no setup of its own; every request is assembled from scratch inside each method.
     */
    public SocialityTasks() {

    }

    /**
     * Returns the shared instance, creating it on the first call or whenever the static field is
     * null, and returning that same object afterwards.
     */
    public static SocialityTasks getInstance() {
        if (socialityTasks == null) {
            socialityTasks = new SocialityTasks();
        }
        return socialityTasks;
    }



    private int index_updateUserLocate = 0;

    /**
     * 更新用户定位信息
     *
     * @param detailActivity
     * @param longitude
     * @param latitude
     * @return
     */
    public OkHttpTaskManager updateUserLocateInformation(Context detailActivity, double longitude,
            double latitude) {
        // Every request in this class uses this two-part envelope, serialized as
        // {"head":{"cloudSessionID":...},"body":{...}}, with the head identical across all
        // methods.
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        // The session ID is read from LLSCache at call time rather than stored here, so a session
        // change takes effect on the next request built.
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Gson's Number overload writes the coordinates as JSON numbers, so 116.4 and 39.9 become
        // "longitude":116.4,"latitude":39.9 in the body.
        bodyJsonObject.addProperty("longitude", longitude);
        bodyJsonObject.addProperty("latitude", latitude);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        // post gets the base URL, the service prefix and the endpoint path as separate arguments
        // plus the serialized envelope; its result overwrites the inherited okHttpTaskManager
        // field and is returned so the caller can work with this particular request.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/peopleNearby/updateUserLocateInformation",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    private int index_queryPeopleNearby = 0;

    public OkHttpTaskManager queryPeopleNearby(FragmentActivity activity, String sex,
            int queryPage, int querySize) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Position comes from the static fields LLS.longitude and LLS.latitude, not from
        // arguments, so the query uses whatever those fields hold at call time;
        // updateUserLocateInformation sends its own arguments but does not write these fields.
        bodyJsonObject.addProperty("longitude", LLS.longitude);
        bodyJsonObject.addProperty("latitude", LLS.latitude);
        // Paging values are ints and serialize as JSON numbers, so page 2 with size 10 gives
        // "queryPage":2,"querySize":10.
        bodyJsonObject.addProperty("queryPage", queryPage);
        bodyJsonObject.addProperty("querySize", querySize);
        // An empty sex string leaves the key out of the body, so sex "" with page 1 and size 20
        // sends only longitude, latitude, queryPage and querySize; any non-empty string is sent
        // unchanged. The argument must not be null because equals is called on it.
        if (!sex.equals("")) {
            bodyJsonObject.addProperty("sex", sex);
        }
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/peopleNearby/queryPeopleNearby",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager querySocialityUserInfo(String userId) {

        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The target user's ID is sent under the key friendUserId; queryUserInfoAndFpr uses the
        // same key but a different endpoint.
        bodyJsonObject.addProperty("friendUserId", userId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/queryUserInfo",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager socialityEditUserInfo(String key, String value) {

        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The body holds exactly one field named by the caller, so key "signature" with value
        // "hello" gives body {"signature":"hello"}; changing several fields takes one call, and
        // one request, per field. A null value is written as JSON null by Gson's String overload.
        bodyJsonObject.addProperty(key, value);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/editUserInfo",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager goodFriendList(String userId, int queryPage, int querySize) {

        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The user whose friend list is wanted goes under thePersonalUserId, and the int paging
        // values are sent as JSON numbers.
        bodyJsonObject.addProperty("thePersonalUserId", userId);
        bodyJsonObject.addProperty("queryPage", queryPage);
        bodyJsonObject.addProperty("querySize", querySize);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/goodFriendList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager goodFriendApplicationList(String queryPage, String querySize) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Unlike goodFriendList, paging arrives as Strings and is sent as JSON strings, so "1" and
        // "20" go out as "queryPage":"1","querySize":"20" rather than as numbers.
        bodyJsonObject.addProperty("queryPage", queryPage);
        bodyJsonObject.addProperty("querySize", querySize);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/goodFriendApplicationList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    public OkHttpTaskManager removeGoodFriend(String removePersonId) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The caller's argument is renamed to removedUserId in the body; no check is made on it
        // before sending.
        bodyJsonObject.addProperty("removedUserId", removePersonId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/removeGoodFriend",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    public OkHttpTaskManager addGoodFriendFeedback(long id, String feedBackResult) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // id is a long and goes out as a JSON number, while feedBackResult is passed through as
        // text; this class attaches no meaning to its value.
        bodyJsonObject.addProperty("id", id);
        bodyJsonObject.addProperty("feedBackResult", feedBackResult);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/addGoodFriendFeedback",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询背景图片
     *
     * @return
     */
    public OkHttpTaskManager socialityQueryBackgroundImg() {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        // Here body is an empty JSON string instead of an object, so the request serializes as
        // {"head":{...},"body":""} and carries only the session ID.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center",
                "/socialityBackgroundImg/queryBackgroundImg",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 编辑背景图片
     *
     * @param imgId
     * @return
     */
    public OkHttpTaskManager socialityEditUserBackgroundImg(String imgId) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The chosen image is identified only by imgId; which images are valid is not checked
        // here.
        bodyJsonObject.addProperty("imgId", imgId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center",
                "/socialityBackgroundImg/editUserBackgroundImg",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 点赞
     *
     * @param userId
     * @return
     */
    public OkHttpTaskManager doPraise(String userId) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Only the target userId is sent; doPlayTour builds an identical body and differs only in
        // the endpoint it posts to.
        bodyJsonObject.addProperty("userId", userId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/praise/doPraise",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    /*
     * 查询用户信息和fpr
     */
    public OkHttpTaskManager queryUserInfoAndFpr(String thePersonUserId) {
    	JsonObject headJsonObject = new JsonObject();
    	JsonObject bodyJsonObject = new JsonObject();
    	headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
    	// Sends its argument under friendUserId, the same key querySocialityUserInfo uses, so the
    	// two differ only by endpoint path.
    	bodyJsonObject.addProperty("friendUserId", thePersonUserId);
    	JsonObject reqJsonObject = new JsonObject();
    	reqJsonObject.add("head", headJsonObject);
    	reqJsonObject.add("body", bodyJsonObject);
    	okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/queryUserInfoAndFpr",
    			SDKTools.parseObjectToJsonData(reqJsonObject));
    	return okHttpTaskManager;
    }
    
    /**
     * 查询打赏列表
     *
     * @return
     */
    public OkHttpTaskManager queryRewardList(String currentPage) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The page number stays a String and goes out as a JSON string, and querySize is fixed to
        // the string "20", so the caller controls only which page of twenty is requested;
        // currentPage "3" gives "queryPage":"3","querySize":"20".
        bodyJsonObject.addProperty("queryPage", currentPage);
        bodyJsonObject.addProperty("querySize", "20");
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/reward/queryRewardList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 有无打赏
     *
     * @return
     */
    public OkHttpTaskManager havReward() {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        // Takes no arguments, so body is again an empty string and the session ID is the only
        // input the server receives.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/reward/havReward",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    
    /**
     * 圣果园 -查看果园个人信息
     * @return
     */
    public OkHttpTaskManager queryGoldGardenPickFruitInfo() {
    	JsonObject headJsonObject = new JsonObject();
    	JsonObject bodyJsonObject = new JsonObject();
    	headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
    	JsonObject reqJsonObject = new JsonObject();
    	reqJsonObject.add("head", headJsonObject);
    	reqJsonObject.addProperty("body", "");
    	// This is the only request here posted under the /lls-gold-garden service prefix; it still
    	// uses the same base URL and the parameterless envelope.
    	okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden", "/gardenIndex/queryGoldGardenPickFruitInfomations",
    			SDKTools.parseObjectToJsonData(reqJsonObject));
    	return okHttpTaskManager;
    }

    /**
     * 查询好友申请待处理数量
     *
     * @return
     */
    public OkHttpTaskManager goodFriendAppCount() {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        // Same parameterless envelope as havReward; only the endpoint path differs.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/goodFriendApplicationCount",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 打赏
     *
     * @param userId
     * @return
     */
    public OkHttpTaskManager doPlayTour(String userId) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Posts to /reward/doReward even though the body matches doPraise, so swapping the
        // endpoint path is the only thing that separates these two calls.
        bodyJsonObject.addProperty("userId", userId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/reward/doReward",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 查询点赞列表
     * @param queryPage
     */
    public OkHttpTaskManager queryPraiseList(String userId, int queryPage) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // queryPage is an int and becomes a JSON number while querySize is the string "20", so
        // page 3 sends "queryPage":3,"querySize":"20"; queryRewardList, by contrast, sends both as
        // strings.
        bodyJsonObject.addProperty("userId", userId);
        bodyJsonObject.addProperty("queryPage", queryPage);
        bodyJsonObject.addProperty("querySize", "20");
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/praise/queryPraiseList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    /**
     * 查询我的点赞列表
     */
    public OkHttpTaskManager queryIPraiseList() {
        // No user ID is sent, so the only user information in this request is the session ID in
        // the head.
        JsonObject headJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        // Body is an empty string, as in the other parameterless requests.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/praise/queryIPraiseList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    
    /**
     * 领取奖励
     */
    public OkHttpTaskManager doRewardReceive(String rewardIds) {
    	JsonObject headJsonObject = new JsonObject();
    	JsonObject bodyJsonObject = new JsonObject();
    	headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
    	// All reward IDs travel in one String field; any joining of several IDs into that string
    	// is left to the caller.
    	bodyJsonObject.addProperty("rewardIds", rewardIds);
    	JsonObject reqJsonObject = new JsonObject();
    	reqJsonObject.add("head", headJsonObject);
    	reqJsonObject.add("body", bodyJsonObject);
    	okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/reward/doRewardReceive",
    			SDKTools.parseObjectToJsonData(reqJsonObject));
    	return okHttpTaskManager;
    }
    
    /**
	 * 通信录中的好友列表
	 */
    public OkHttpTaskManager addressGoodFriendList(String addressAccNbrs) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The contact numbers are passed as one String under addressAccNbrs; this method neither
        // splits nor checks them.
        bodyJsonObject.addProperty("addressAccNbrs", addressAccNbrs);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/goodFriend/addressGoodFriendList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    
    /**
	 * 用户审核验证
	 */
    public OkHttpTaskManager userAuditVerify() {
    	JsonObject headJsonObject = new JsonObject();
    	headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
    	JsonObject reqJsonObject = new JsonObject();
    	reqJsonObject.add("head", headJsonObject);
    	// Parameterless request; the session ID alone identifies whose audit status is checked.
    	reqJsonObject.addProperty("body", "");
    	okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/userAuditVerify",
    			SDKTools.parseObjectToJsonData(reqJsonObject));
    	return okHttpTaskManager;
    }
    
    /**
	 * 查询用户星级信息
	 */
	public OkHttpTaskManager queryUserStarlvlInfo() {
		JsonObject headJsonObject = new JsonObject();
		headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
		JsonObject reqJsonObject = new JsonObject();
		reqJsonObject.add("head", headJsonObject);
		// Parameterless request like userAuditVerify, posted to a different socialityUserInfo
		// endpoint.
		reqJsonObject.addProperty("body", "");
		okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/queryUserStarlvlInfo",
		SDKTools.parseObjectToJsonData(reqJsonObject));
		return okHttpTaskManager;
	}
	
	/**
	 * 星级特权信息
	 * @param starLevel
	 */
    public OkHttpTaskManager queryStarVip(int starLevel) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // starLevel is sent as a JSON number exactly as given, with no range check here.
        bodyJsonObject.addProperty("starLevel", starLevel);
        // menuType is fixed at 1 for this request; queryUserFunc sends 2 to a different endpoint.
        bodyJsonObject.addProperty("menuType", 1);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/socialityUserInfo/queryUserStarlvlPrivilege",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    
    /**
	 * 查询用户活动菜单列表
	 */
    public OkHttpTaskManager queryUserFunc() {

        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();
        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // menuType is fixed at 2 on every call, so callers cannot choose another menu type through
        // this method.
        bodyJsonObject.addProperty("menuType", 2);
        // The version code is read through LLS.getContext() while the request is built, so it
        // depends on that context being available at call time.
        bodyJsonObject.addProperty("versionCode", SDKTools.getAPPInSideVersion(LLS.getContext()));
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center",
                "/socialityUserInfo/queryUserActRollMenuList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }
    /**
	 * 点赞 (取消)
	 * @param delIds
	 * @return
	 */
    public OkHttpTaskManager delPraise(String delIds) {
		JsonObject headJsonObject = new JsonObject();
		JsonObject bodyJsonObject = new JsonObject();
		headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
		// The IDs to remove travel in one String under the key ids, so removing several at once
		// depends on how the caller formats that string.
		bodyJsonObject.addProperty("ids", delIds);
		JsonObject reqJsonObject = new JsonObject();
		reqJsonObject.add("head", headJsonObject);
		reqJsonObject.add("body", bodyJsonObject);
		okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/praise/delPraise",
		SDKTools.parseObjectToJsonData(reqJsonObject));
		return okHttpTaskManager;
	}

    /**
     * 发表评论
     * @param id
     * @param typeCode
     * @param content
     * @return
     */
    public OkHttpTaskManager uploadCommentContent(String id,String typeCode,String content) {
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();


        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The id argument is sent as composeId; together with typeCode it names the item being
        // commented on, the same pair queryCommentList uses to fetch comments for that item.
        bodyJsonObject.addProperty("composeId", id);
        bodyJsonObject.addProperty("typeCode", typeCode);
        // The comment text is passed through unchanged, with no length or empty check before
        // sending.
        bodyJsonObject.addProperty("commentContent", content);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/saveUserComment",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;

    }

public OkHttpTaskManager queryCommentList(String id,String typeCode,int querySize){

    JsonObject headJsonObject = new JsonObject();
    JsonObject bodyJsonObject = new JsonObject();


    headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
    // composeId and typeCode must match the values used in uploadCommentContent for the comments
    // of that item to be requested.
    bodyJsonObject.addProperty("composeId", id);
    bodyJsonObject.addProperty("typeCode", typeCode);
    // The page is always 1, so paging here works only by size: querySize 30 asks for the first
    // thirty comments, and fetching more means calling again with a larger size.
    bodyJsonObject.addProperty("queryPage", 1);//默认
    bodyJsonObject.addProperty("querySize", querySize);
    JsonObject reqJsonObject = new JsonObject();
    reqJsonObject.add("head", headJsonObject);
    reqJsonObject.add("body", bodyJsonObject);
    okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/queryUserCommentAndReply",
            SDKTools.parseObjectToJsonData(reqJsonObject));
    return okHttpTaskManager;
}
    /**
     * 点赞评论(回复)
     * @param commentType
     * @param commentOrReplyId
     * @return
     */
    public OkHttpTaskManager doLike4CommentOrReply(String commentType,String commentOrReplyId){
        JsonObject headJsonObject = new JsonObject();
        JsonObject bodyJsonObject = new JsonObject();


        headJsonObject.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // One endpoint serves both comments and replies; the ID goes under commentOrReplyId and
        // the caller's commentType string is all that tells the two cases apart.
        bodyJsonObject.addProperty("commentType", commentType);
        bodyJsonObject.addProperty("commentOrReplyId", commentOrReplyId);
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headJsonObject);
        reqJsonObject.add("body", bodyJsonObject);
        // Like every method here, the returned manager is also left in the inherited
        // okHttpTaskManager field until the next request replaces it.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center", "/comment/saveCommentAndReplyLike",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;

    }

}
