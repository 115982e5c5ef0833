/*
 * Defines the string keys for the app's local cache: one public constant per cached item, covering
 * login data, refresh times, activity lists, location, guide flags and pop-up states. The class
 * holds no state and no methods. Code that stores or reads an entry finds it only by the exact key
 * string, so any two places sharing an entry must use the same constant.
 */
package fennotec.lls.util;

/**
 * 本地缓存
 *
 */
public class CacheUtil {
    /**
     * This key and the next are two different strings for two separate refresh-time entries, so a
     * value saved under one is never returned when reading the other.
     */
    public static final String APP_LAST_REFRESH_TIME = "app_last_refresh_time"; // 刷新时间
    public static final String APP_REFRESH_TIME = "app_refresh_time"; // 刷新时间
    public static final String APP_REFRESH_LL = "app_refresh_ll"; // 刷新流量
    public static final String APP_REFRESH_HF = "app_refresh_hf"; // 刷新话费
    public static final String APP_REFRESH_JF = "app_refresh_jf"; // 刷新积分
    /**
     * Keys mix snake_case and camelCase literals; the stored key is the literal exactly as
     * written, so changing a value leaves entries saved under the old string unreachable.
     */
    public static final String APP_USER_NUMBER = "appUserNumber"; // 用户登录number
    public static final String APP_LOGIN_GUIDE_SHOW = "appLoginGuideShow"; // 是否显示登录引导
    public static final String APP_USER_PWD = "appUserPwd"; // 用户登录密码名称
    public static final String APP_USER_DEVICEID = "app_user_deviceid"; // 用户deviceID
    public static final String APP_USER_SMS_TICKET = "appUserSmsTicket"; // 用户sms_ticket
    public static final String MIGRATIONUSERACCOUNT = "migrationuseraccount"; // 用户账户缓存
    public static final String ACT_LIKE_LIST = "act_like_list"; // 我喜欢的活动列表
    public static final String EVENT_LIST = "eventList"; // 活动列表缓存
    public static final String EVENT_LIST_ID = "eventListID"; // 活动列表ID
    public static final String EVENT_LIST_CITY_NAME = "eventListCityName"; // 当前城市名称
    /**
     * The stored key is this literal as written, which is spelled differently from the constant
     * name; keep it unchanged so entries already cached under it can still be read.
     */
    public static final String APP_USER_SOCIAL_INFO = "app_user_socia_info"; // 用户社区信息
    public static final String MAIN_CREDIT = "mainCredit"; // 用户积分信息
    public static final String POINT_SIGNINSTATE = "point_signInState"; // 开活动时是否签到
    public static final String POINT_QUESTIONSTATE = "point_questionState"; // 开活动时是否提问
    public static final String APP_USER_SOCIAL_BACKGROUND = "app_user_social_background"; // 用户社区背景页面默认图
    public static final String APP_USER_SOCIAL_BACKGROUND_URL = "app_user_social_background_url"; // 社区背景URL
    /**
     * The four numbered guide keys and the two matching "_suc" keys are separate entries; each
     * guide stage and its state are cached on their own.
     */
    public static final String CHILD_GUIDE_1 = "child_guide_1"; // 平安亲情幼儿园引导1
    public static final String CHILD_GUIDE_2 = "child_guide_2"; // 平安亲情幼儿园引导2
    public static final String CHILD_GUIDE_1_SUC = "child_guide_1_suc"; // 平安亲情幼儿园引导1:是否绑定了手机号实名制的状态
    public static final String CHILD_GUIDE_2_SUC = "child_guide_2_suc"; // 平安亲情幼儿园引导2：管理果果的状态
    public static final String CHILD_GUIDE_3 = "child_guide_3"; // 平安亲情幼儿园-设置围栏引导3
    public static final String CHILD_GUIDE_4 = "child_guide_4"; // 平安亲情幼儿园-无座引导4
    public static final String GARDEN_RANK_0 = "garden_rank_0"; // 无数据：查询成绩
    public static final String GARDEN_RANK_1 = "garden_rank_1"; // 已有成绩
    public static final String LOGINTYPE = "logintype"; // 登录方式
    public static final String CLOUD_SESSION_ID = "cloudSessionID";//cloud_ticket
    public static final String SIGNATURE = "signature";//用户签名

    public static final String GET_MENU_DISCOUNT_LIST = "getMenuDiscountLists"; // 过季特惠推荐
    public static final String SHELF_GOODS_LIST = "shelfGoodsList"; // 货架商品列表
    /**
     * These two keys are upper-case literals equal to their own constant names, unlike most keys
     * here.
     */
    public static final String LLS_LOCATION_LATITUDE = "LLS_LOCATION_LATITUDE";  //纬度
    public static final String LLS_LOCATION_LONGITUDE = "LLS_LOCATION_LONGITUDE";  //经度
    public static final String GET_HOME_ACTIVITY_LIST = "getHomeActivityList"; // 首页活动列表
    public static final String POP_500M = "pop_500m"; // 500M流量包弹框
    public static final String POP_RECHARGE = "pop_recharge"; // 话费充值登录弹框
    public static final String POP_WINDOW_LIST = "pop_window_list"; // 弹窗广告列表
}
