/*
 * Builds the requests for the gold garden features: city rank, the mutual-follower list, opening a
 * box, the garden home page and its visitors, nearby people, picking fruit, the pet shop and
 * swapping the guard flower. Every method follows one pattern. A head carries the cloudSessionID
 * read from LLSCache and a body carries the call's parameters. Both go into a head/body envelope,
 * which is serialised with SDKTools.parseObjectToJsonData and posted to InterfaceConfig.POST_URL
 * under a service prefix and endpoint. Most calls go to /lls-gold-garden, but userOpenBox uses
 * /lls-gold-center and the coordinate overload of queryPeopleNearbyWithFriend uses
 * /lls-sociality-center. Each returned manager also overwrites the inherited okHttpTaskManager
 * field.
 */
package fennotec.lls.tasks;

import com.google.gson.JsonObject;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class GoldParkTasks extends OKHttpTasks {

    public static GoldParkTasks goldParkTasks = null;

    /**
     * The first call creates the shared instance and every later call returns it.
     */
    public static GoldParkTasks getInstance() {
        if (goldParkTasks == null) {
            goldParkTasks = new GoldParkTasks();
        }
        return goldParkTasks;
    }

    /**
     * 金色花园，花园Rank
     *
     * @param queryPage
     * @param querySize
     * @return
     */
    public OkHttpTaskManager gardenCityRank(int queryPage, int querySize) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The paging values are sent as JSON strings. For example, queryPage 2 and querySize 20 go
        // into the body as "2" and "20", not as numbers.
        bodyObj.addProperty("queryPage", String.valueOf(queryPage));
        bodyObj.addProperty("querySize", String.valueOf(querySize));

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden","/gardenRank/gardenCityRank",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 金色花园，花园码上互粉好友列表
     *
     * @param thePersonId
     * @param queryPage
     * @param querySize
     * @return
     */
    public OkHttpTaskManager queryGUFList(String thePersonId, int queryPage, int querySize) {
        JsonObject headObj = new JsonObject();
        JsonObject bodyObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The thePersonId argument is sent under the key thePersonalId, the same key that
        // goldGardenIndex and pickFruit use.
        bodyObj.addProperty("thePersonalId", thePersonId);
        bodyObj.addProperty("queryPage", String.valueOf(queryPage));
        bodyObj.addProperty("querySize", String.valueOf(querySize));

        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        reqJsonObject.add("body", bodyObj);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden","/gardenRank/queryGardenUserFriendList",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 金色花园，用户开宝箱
     * <p>
     * cloudSessionID
     *
     * @return
     */
    public OkHttpTaskManager userOpenBox(){
        JsonObject headObj = new JsonObject();
        headObj.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject reqJsonObject = new JsonObject();
        reqJsonObject.add("head", headObj);
        // Only the session is needed, so the body member is the empty string. The endpoint sits
        // under /lls-gold-center, not the garden service.
        reqJsonObject.addProperty("body", "");
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-center","/sign/userOpenBox",
                SDKTools.parseObjectToJsonData(reqJsonObject));
        return okHttpTaskManager;
    }

    /**
     * 金色花园首页
     *
     * @param visitId
     * @return
     */
    public OkHttpTaskManager goldGardenIndex(String visitId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // visitId is sent as thePersonalId here. visitList and the String overload of
        // queryPeopleNearbyWithFriend send their argument as visitedId instead.
        body.addProperty("thePersonalId", visitId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);


        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden","/gardenIndex/gardenIndex",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 花园访客列表
     *
     * @param visitId
     * @return
     */
    public OkHttpTaskManager visitList(String visitId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        body.addProperty("visitedId", visitId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden","/gardenVisitor/visitList",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 用户首页附近流量
     *
     * @param visitId
     * @return
     */
    public OkHttpTaskManager queryPeopleNearbyWithFriend(String visitId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The body is the same visitedId form that visitList sends; only the endpoint differs.
        // This method shares its name with the coordinate overload, and Java picks between them by
        // argument types, so a single String argument lands here.
        body.addProperty("visitedId", visitId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden",
                "/peopleNearby/queryPeopleNearbyWithFriend",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 摘取果实
     *
     * @param visitId
     * @param fruitId
     * @return
     */
    public OkHttpTaskManager pickFruit(String visitId, String fruitId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        body.addProperty("thePersonalId", visitId);
        // The fruit is named together with the garden owner's ID, which is sent under
        // thePersonalId.
        body.addProperty("fruitId", fruitId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden","/gardenFruit/pickFruit",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 查询宠物商店商品
     *
     * @return
     */
    public OkHttpTaskManager petsFromShop() {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        // The shop query takes no parameters, so the envelope's body member is sent as the empty
        // string.
        entity.addProperty("body", "");

        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden", "/gardenShop/queryPetGoods",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 购买宠物商品
     *
     * @return
     */
    public OkHttpTaskManager buyGardenShopPet(String petId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // The pet's ID goes under the key id here, but under petId in changeUserPetGuardGarden.
        body.addProperty("id", petId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden", "/gardenShop/buyGardenShopPet",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 替换出战金色守护之花
     *
     * @return
     */
    public OkHttpTaskManager changeUserPetGuardGarden(String petId) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        body.addProperty("petId", petId);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-gold-garden", "/gardenShop/changeUserPetGuardGarden",
                SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }

    /**
     * 首页寻找附近好友
     * @param latitude
     * @param longitude
     * @param queryPage
     * @return
     */
    public OkHttpTaskManager queryPeopleNearbyWithFriend(double latitude, double longitude, int queryPage) {
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        header.addProperty("cloudSessionID", LLSCache.getInstance().getCloudsessionID());
        // Coordinates and the page are added as JSON numbers, unlike the string-valued paging in
        // gardenCityRank. For example, page 3 becomes "queryPage":3.
        body.addProperty("latitude",latitude);
        body.addProperty("longitude", longitude);
        body.addProperty("queryPage", queryPage);
        // The page size is fixed at 10, so callers choose only the page number.
        body.addProperty("querySize", 10);
        JsonObject entity = new JsonObject();
        entity.add("head", header);
        entity.add("body", body);
        // This overload posts to the sociality service. The String overload posts the same
        // endpoint path to the garden service.
        okHttpTaskManager = post(InterfaceConfig.POST_URL, "/lls-sociality-center",
                "/peopleNearby/queryPeopleNearbyWithFriend", SDKTools.parseObjectToJsonData(entity));
        return okHttpTaskManager;
    }
}
