/*
 * Holds app-wide constants: prompt texts, request and result codes, tracking keys, notification
 * type codes, share platform ids and push-time patterns. Beside them sit a few mutable static
 * fields (display metrics, a package flag, a list and adapter, balance and flow models) that any
 * code in the process can read or overwrite. cleanConstants resets part of that state to null, and
 * toCodeArray builds a fresh list of tracking codes. The int codes reuse values across groups:
 * TOKEN_LOGIN_SUCCESS, NOTICE_WONDERFUL_CODE, QQ_ZONE and headPic are all 10001. Compare a code
 * only against constants from its own group.
 */
package fennotec.lls.module.utils;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Map;

import fennotec.lls.bean.base.flow.MainBalanceEntity;
import fennotec.lls.bean.base.flow.MyFlowShowDayModel;

/*
 * 定义程序共用的常量
 * 
 */
public class ConstantsUtil {

	/** 显示密度 */
	public static float density = 1f;

	/** 屏幕宽度 **/
	public static int widthPixels = 0;

	/** 是否是流量包套餐 true为是，false为否 **/
	public static boolean sideFlowPackageFlag = false;

	/**
	 * Shared mutable list, created empty when the class loads. After cleanConstants it is null
	 * rather than empty, so code that reads it later must assign a new list first.
	 */
	public static ArrayList<Map<String, Object>> list_date = new ArrayList<Map<String, Object>>();
	/**
	 * Starts null and is set back to null by cleanConstants; nothing here creates it.
	 */
	public static SimpleAdapter adapter = null;
	/**
	 * Not final, so it can be reassigned at runtime like the fields above it.
	 */
	public static String SHARE_URL = "http://share.example/66sdownload";

	/**
	 * Cleared by cleanConstants, so readers must handle null after that call.
	 */
	public static MainBalanceEntity mainBalanceEntity = null;
	/**
	 * The four flow models start null and cleanConstants does not reset them, so they keep their
	 * last values after it runs.
	 */
	public static MyFlowShowDayModel flowCheckModel2 = null;
	public static MyFlowShowDayModel flowCheckModel1 = null;
	public static MyFlowShowDayModel flowCheckModel3 = null;
	public static MyFlowShowDayModel flowCheckModel_combo = null;

	/**
	 * Same value as NOTICE_WONDERFUL_CODE, QQ_ZONE and headPic; it tells them apart only by
	 * context.
	 */
	public static final int TOKEN_LOGIN_SUCCESS = 10001;

	/** 退出确认提示 **/
	public static final String SIGNOUT = "确定要退出吗";

	/**
	 * Prompt telling users someone left a bag of gold coins for everyone to grab.
	 */
	public static final String TRIBE_PILLAGE = "有个懒人遗忘了一袋金币!大家快来抢吧!";

	/** wifi未连接 **/
	public static final String WIFI_DISCONNECTED = "wifi未连接状态";

	/** 已经通过其他wifi上互联网 **/
	public static final String WIFI_CON_OTHER = "已经通过其他wifi连接上互联网";

	/** 获取服务器地址失败 **/
	public static final String WIFI_NOSERVER = "获取服务器地址失败";

	/**
	 * 进行判断网络状态时的一些提示
	 * */
	/** 请选择正确的wifi热点 **/
	public static final String WIFI_WIFI_DISCONNECTED = "请选择正确的wifi热点";

	/** 当前连接错误wifi热点，请选择正确的wifi热点 **/
	public static final String WIFI_WIFI_CON_OTHER = "当前连接错误wifi热点，请选择正确的wifi热点";

	/** 其它的网络异常情况 **/
	public static final String WIFI_OTHER_ERROR = "其他的网络异常情况";

	/** 初始化网络失败 **/
	public static final String WIFI_INIT_CONNECT_CHECK = "初始化网络失败";
	/**
	 * The constant's name refers to a city code, but the text is a generic "system busy, try
	 * later" message.
	 */
	public static final String ERROR_NULLCITYCODE = "系统繁忙，请稍后再试";
	public static final String ERROR_CALL_INIT = "初始化失败，请稍后再试";
	public static final String ERROR_ANALYSIS = "数据解析出错了";
	// 登出相关的信息
	/** 登出时网络超时 **/
	public static final String WIFI_LOGOUT_FAIL_TIMEOUT = "登出时网络超时";

	/** 退出登录异常 **/
	public static final String WIFI_LOGOUT_FAIL_UNKOWN = "退出登录异常";

	/** 登出时网络超时 **/
	public static final String LOGOUT_FAIL_TIMEOUT = "登出时网络超时";

	/** 登出未知异常 **/
	public static final String LOGOUT_FAIL_UNKOWN = "登出未知异常";

	/** 退出登录失败 */
	public static final String LOGOUT_FAIL = "退出登录失败";

	/** 退出登录成功 */
	public static final String LOGOUT_SUC = "退出登录成功";

	/** 登录成功 */
	public static final String LOGIN_SUC = "登录成功";

	/** 退出登录失败 */
	public static final String WIFI_LOGOUT_FAIL = "退出登录失败";

	/** 通过wifi连接网络，可以拨号 */
	public static final String NETSTAT_OK = "通过wifi连接网络，可以拨号";

	/** 互联网异常，网络超时 */
	public static final String LOGIN_FAIL_NET_ERROR = "互联网异常，网络超时";

	/** 网络异常、超时 */
	public static final String WIFI_LOGIN_FAIL_NET_ERROR = "网络异常、超时";

	/** 登录失败 **/
	public static final String LOGIN_FAIL = "登录失败";

	/** 登录失败 **/
	public static final String WIFI_LOGIN_FAIL = "登录失败";

	/** 其它异常情况 **/
	public static final String OTHER_ERROR = "内网不通，外网通，其他异常情况";

	/**
	 * Explains that the server redirect address, and so the server IP, could not be obtained.
	 */
	public static final String NOSERVER = "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP";

	/** 初始化检测状态 **/
	public static final String INIT_CONNECT_CHECK = "初始化检测状态";

	/** 已经拨号 **/
	public static final String HAVE_DIAL = "已经拨号";

	/**
	 * Differs from HAVE_DIAL: it tells the user they are already logged in and should not log in
	 * again.
	 */
	public static final String WIFI_HAVE_DIAL = "已经登录，请不要重复登录";

	/** 网络正常 */
	public static final String WIFI_NETSTAT_OK = "正常";

	/**
	 * Label for a confirm button or dialog.
	 */
	public static final String APP_Constant_OK = "确定";

	public static final String APP_NETWORK_ERROR = "网络请求失败，请检查您的网路设置";

	/**
	 * REQUEST_SUCCESS and NETWORK_RESULT_OK are both 1, so checks against either constant give the
	 * same result.
	 */
	public static final int REQUEST_SUCCESS = 1;

	public static final int NETWORK_RESULT_OK = 1;

	/**
	 * Request code 100; the message-list codes below start at 101, so the two do not collide.
	 */
	public static final int BACK_FROM_TRIBEWINDOW = 100;

	/** 网络请求类型 **/
	public static final int WEB_SUBMIT_GET = 1;
	/**
	 * Selects POST; WEB_SUBMIT_GET (1) selects GET.
	 */
	public static final int WEB_SUBMIT_POST = 2;

	/**
	 * 201 and 202 sit apart from the 100-range message-list codes and from RESULT_CODE_HOMEWIFI
	 * (21).
	 */
	public static final int TO_HP_QUERYHWUSER = 201;
	public static final int ANNOUNCE_READ_OK = 202; // 公告已经被阅读

	// 返回主页后连接WIFI的返回码
	public static final int RESULT_CODE_HOMEWIFI = 21;

	// 消息列表的请求码
	public static final int INTENT_MSGLIST_1 = 101;
	/**
	 * Message-list request codes run 101 to 104, one per list.
	 */
	public static final int INTENT_MSGLIST_2 = 102;
	public static final int INTENT_MSGLIST_3 = 103;
	public static final int INTENT_MSGLIST_4 = 104;

	/**
	 * Custom broadcast action; a sender and its receivers must use this exact string to match.
	 */
	public static final String BROAD_MSG_ACTION = "com.dalvebex.handtrafficbible.broad_msg_action";

	/**
	 * Action string that equals a fully qualified activity class name.
	 */
	public static final String ACTION_SUCCESS_FINISH = "fennotec.lls.activity.w.gold.ActGoldMakeSure";

	// 裁剪图片使用的临时文件名
	public static final String USER_CROP_IMAGE = System.currentTimeMillis() + ".jpg";

	// 电信号段校验正则
	public static final String TELECOM_REGULAR = "^(189|180|181|153|133|177|173)[0-9]{8}$";

	/***************************** 客户端埋点相关KEY值 ***************************************************/
	public final static String LLS_WDLL = "LLS-WDLL";// 我的流量
	/**
	 * Each tracking key is the "LLS-" prefix plus an abbreviation, and is used as an exact string.
	 */
	public final static String LLS_FXHY = "LLS-FXHY";// 分享好友
	public final static String LLS_YQHY = "LLS-YQHY";// 邀请好友
	public final static String LLS_WIFI = "LLS-WIFI";// WIFI
	public final static String LLS_LJB = "LLS-LJB";// 流量金币
	public final static String LLS_JBXQ = "LLS-JBXQ";// 金币详情
	public final static String LLS_GOBACK = "LLS-GOBACK";// 返回
	public final static String LLS_QD = "LLS-QD";// 签到操作

	public final static String LLS_SZ = "LLS-SZ";// 设置
	public final static String LLS_RMYY = "LLS-RMYY";// 热门应用

	public final static String LLS_GZSB = "LLS-GZSB";// 故障申报

	public final static String LLS_JBHB = "LLS-JBHB";

	public final static String LLS_WDYH = "LLS-WDYH";// 我的优惠

	public final static String LLS_WDDG = "LLS-WDDG";// 我的订购

	public final static String LLS_TCCX = "LLS-TCCX";// 套餐查询

	public final static String LLS_JFDH = "LLS-JFDH";// 积分兑换

	public final static String LLS_GRZL = "LLS-GRZL";// 个人资料

	public final static String LLS_WDZD = "LLS-WDZD";// 我的账单

	public final static String LLS_XH = "LLS-XH";// 消耗

	public final static String LLS_HFCZ = "LLS-HFCZ";// 话费充值

	public final static String LLS_WJDC = "LLS-WJDC";// 问卷调查

	public final static String LLS_WDXX = "LLS-WDXX";// 我的消息

	public final static String LLS_LLQB = "LLS-LLQB";// 流量钱包

	/**
	 * Uses an underscore after LLS, unlike the hyphenated keys around it, so it matches only this
	 * exact spelling.
	 */
	public final static String LLS_TJBL = "LLS_TJBL";

	public final static String LLS_JTCY = "LLS-JTCY";// 集团成员

	public final static String LLS_YJFK = "LLS-YJFK";// 意见反馈

	public final static String LLS_HFCZ_WAP = "LLS-HFCZ-WAP";// 话费充值WAP入口

	public final static String LLS_JFDH_NEW = "LLS-JFDH-NEW";// 新版积分兑换页面

	/**
	 * An activity id held as a numeric string, not a tracking key.
	 */
	public final static String LLS_AWARDS_ID = "23001";// 活动ID

	public final static String LLS_SHARE_JSON = "LLS-SHARE-JSON";

	public final static String LLS_ZFB = "LLS-ZFB";// 支付宝

	public final static String LLS_XJSP = "LLS-XJSP";

	/**
	 * Like LLS-ZFB and LLS-ITV, this key is not in the list built by toCodeArray.
	 */
	public final static String LLS_ZLL = "LLS-ZLL";// 转流量
	
	public final static String LLS_ITV = "LLS-ITV";// ITV电视

	/** 流量查询推送提示语 **/
	public static final String LLCX_PUSH_DESC = "本月过半，流量是否还够用？快点我查询吧~";

	/** 套餐查询推送提示语 **/
	public static final String TCCX_PUSH_DESC = "套餐超量价格高，查查余量才安心！";

	/** -----流量查询通知时间------ **/
	public static final String LLCXTIME_1 = "yyyy-MM-15 12:00";
	/**
	 * SimpleDateFormat outputs digits and colons as literal text, so formatting the current date
	 * with these patterns gives the current year and month with day 15 and a fixed time.
	 */
	public static final String LLCXTIME_2 = "yyyy-MM-15 18:00";
	public static final String LLCXTIME_3 = "yyyy-MM-15 21:00";

	/** 话费充值推送提示语 **/
	public static final String HFCZ_PUSH_DESC = "月初要扣套餐费，快给您的话费加点量~";

	/** -----话费充值通知时间------ **/
	public static final String HFCZTIME_1 = "yyyy-MM-02 10:30";
	/**
	 * The recharge reminders use the same scheme with day 02, at 10:30 and 12:00.
	 */
	public static final String HFCZTIME_2 = "yyyy-MM-02 12:00";

	/** 账单查询推送提示语 **/
	public static final String ZDCX_PUSH_DESC = "消费心中有数，戳这里get账单明细~";

	/** 金币签到通知时间 **/
	public static final String JBQDTIME_1 = "yyyy-MM-dd 10:30";
	/**
	 * "dd" is a real pattern letter here, so these give today's date. The times run from 10:30 to
	 * 12:30, in 15-minute steps after 11:15.
	 */
	public static final String JBQDTIME_2 = "yyyy-MM-dd 10:45";
	public static final String JBQDTIME_3 = "yyyy-MM-dd 11:15";
	public static final String JBQDTIME_4 = "yyyy-MM-dd 11:30";
	public static final String JBQDTIME_5 = "yyyy-MM-dd 11:45";
	public static final String JBQDTIME_6 = "yyyy-MM-dd 12:00";
	public static final String JBQDTIME_7 = "yyyy-MM-dd 12:15";
	public static final String JBQDTIME_8 = "yyyy-MM-dd 12:30";

	/************************* 网络异常相关信息 ********************************************/
	/** 功能维护提示 */
	public static final String MSG_TRYING = "功能维护中，如需使用可到应用商店下载想家APP哦~";

	/** 连接WIFI提示 */
	public static final String MSG_SELECTWIFI = "选择WIFI热点";

	/** 网络异常第一次进入提示 */
	public static final String MSG_FIRST_ACCESS_CALL = "如果您在其它平台也注册了'想家'，我们会将它重置为一个未知的随机密码，若再次到其它平台登录不上，需要修改密码哦~";

	/** 登录方式：1-注册用户登录；2-服务密码登录；4-随机密码登录 */
	public static final int LOGIN_MODE_REGISTERED = 1;
	/**
	 * Login mode values are 1, 2 and 4; 3 is not used.
	 */
	public static final int LOGIN_MODE_SERVE = 2;
	public static final int LOGIN_MODE_RANDOM = 4;
	// 天翼视讯
	public static final String PN_TYSX = "com.telecom.video";
	// token登陆超时时间设置
	public static final int TOKEN_OUT_TIME = 90000;

	/********************** 通知栏推送类型 ******************************/
	/** 运维通知 */
	public static final int NOTICE_OTHER_CODE = 10000;
	/** 精彩专区 */
	public static final int NOTICE_WONDERFUL_CODE = 10001;
	/** 职业必备 */
	public static final int NOTICE_PROFESSION_CODE = 10002;
	/** 系统更新 */
	public static final int NOTICE_SYSTEM_CODE = 10003;
	/** 流量金币 */
	public static final int NOTICE_GOLD_CODE = 10004;
	/** 消费信息 */
	public static final int NOTICE_CONSUME_CODE = 10005;
	/** 反馈 */
	public static final int NOTICE_FEEDBACK_CODE = 10006;
	/** 活动推送WAP接口 */
	public static final int NOTICE_EVENT_WAP = 10007;
	/** 个人定制推送 */
	public static final int NOTICE_PERSON_PUSH = 10008;
	/** 个人红包推送 */
	public static final int NOTICE_REDBAG = 10009;
	/** 通话详情推送 */
	public static final int NOTICE_CALLS = 10010;
	/** 二次出账详单推送 */
	public static final int NOTICE_BILL = 10011;

	/******* 分享平台id *********/
	public static final String FB_SHARE_WECHAT = "Wechat";
	/**
	 * Platform ids are case-sensitive strings, so they must be matched exactly.
	 */
	public static final String FB_SHARE_MOMENTS = "WechatMoments";
	public static final String FB_SHARE_QQ = "QQ";
	public static final String FB_SHARE_YIXIN = "Yixin";

	/**
	 * Prompt asking the user to set a payment password for the flow wallet.
	 */
	public static final String FB_HINT1 = "请设置流量钱包支付密码";

	public static final String GR_WDQB = "GR_WDQB";

	/**
	 * Another numeric id stored as a string, like LLS_AWARDS_ID.
	 */
	public static final String LLS_LUCKY_DAY = "70004";

	// 积分兑换的商品的送的流量id
	/**
	 * 兑换500积分送30分钟语音的活动id
	 */
	public static final int ID_500_JIFENG_30M = 3210;
	/**
	 * 兑换1000积分送60分钟语音的活动id
	 */
	public static final int ID_1000_JIFENG_60M = 3211;
	// 兑换0元100M流量id（OCS）
	public static final int ID_0_YUAN_YIBAI_M_OCS = 4212;
	// 兑换0元100M流量id
	public static final int ID_0_YUAN_YIBAI_M = 4313;
	// 用于文件内部判断的常量
	public static final int QQ_ZONE = 10001;
	/**
	 * Share targets run 10001 to 10008, and SHORT_MESSAGE (10000) sits just below them.
	 */
	public static final int WEIBO = 10002;
	public static final int T_WEIBO = 10003;
	public static final int WEIXIN_PENGYOUQUAN = 10004;
	public static final int WEIXIN = 10005;
	public static final int QQ = 10006;
	public static final int YIXIN_PENGYOUQUAN = 10007;
	public static final int YIXIN = 10008;
	// 传递给分享界面的静态变量
	public static final int SHORT_MESSAGE = 10000;

	// 个人资料字段
	public static final int headPic = 10001;
	/**
	 * Profile field codes run 10001 (headPic) to 10008 (address) and overlap the share target
	 * values.
	 */
	public static final int custId = 10002;
	public static final int nickName = 10003;
	public static final int gender = 10004;
	public static final int birthDate = 10005;
	public static final int myhobby = 10006;
	public static final int signature = 10007;
	public static final int address = 10008;

	/**
	 * Equals Integer.MAX_VALUE, written out as a literal.
	 */
	public static final int INT_MAX_VALUE = 2147483647;

	/**
	 * Equals Integer.MIN_VALUE.
	 */
	public static final int INT_MIN_VALUE = -2147483648;
	/**
	 * A marker value of 888, with no other meaning in this class.
	 */
	public static final int NOT_NULL = 888;

	public static final String LLS_TOKEN_ONE = "LLS-TOKEN-ONE";

	public static final String LLS_TOKEN_TWO = "LLS-TOKEN-TWO";

	// 流量订购
	public static final String LLS_LLDG = "LLS-LLDG";

	/**
	 * Like LLS-LLDG and LLS-LLDH, this key is in toCodeArray; the LLS-TZ keys below are not.
	 */
	public static final String LLS_YHLB = "LLS-YHLB";

	public static final String LLS_TZ1 = "LLS-TZ1";
	public static final String LLS_TZ2 = "LLS-TZ2";
	public static final String LLS_TZ3 = "LLS-TZ3";

	// 流量兑换
	public static final String LLS_LLDH = "LLS-LLDH";

	public static final String LLS_TYSX = "LLS-TYSX";

	/**
	 * Order type codes are 1, 2, 3 and 5; 4 is not defined.
	 */
	public static final int ORDER_GOODS_SHELF = 1;
	public static final int ORDER_EVENT = 2;
	public static final int ORDER_UNSUBSCRIBE = 3;
	public static final int ORDER_INTRO = 5;

	/**
	 * Resets only adapter, list_date and mainBalanceEntity. The flow models, density, widthPixels
	 * and sideFlowPackageFlag keep their values.
	 */
	public static void cleanConstants() {
		adapter = null;
		// After this line list_date is null, so any add or iteration on it throws until it is
		// reassigned.
		list_date = null;
		mainBalanceEntity = null;
	}

	/** 埋点编码列表 */
	public static ArrayList<String> toCodeArray() {
		// A new list is built on each call, so a caller can change its copy without affecting
		// other callers.
		ArrayList<String> list = new ArrayList<String>();
		// The entries are string literals, not the constants, so renaming a constant does not
		// update this list. The first 23 are in alphabetical order; the last four are added after
		// them.
		list.add("LLS-FXHY");
		list.add("LLS-GRZL");
		list.add("LLS-GZSB");
		list.add("LLS-HFCZ");
		list.add("LLS-JBHB");
		list.add("LLS-JBXQ");
		list.add("LLS-JFDH");
		list.add("LLS-LJB");
		list.add("LLS-LLDG");
		list.add("LLS-LLDH");
		list.add("LLS-RMYY");
		list.add("LLS-SZ");
		list.add("LLS-TCCX");
		list.add("LLS-WDDG");
		list.add("LLS-WDLL");
		list.add("LLS-WDXX");
		list.add("LLS-WDYH");
		list.add("LLS-WDZD");
		list.add("LLS-WJDC");
		list.add("LLS-XJSP");
		list.add("LLS-YHLB");
		list.add("LLS-YJFK");
		list.add("LLS-YQHY");
		// LLS-GOBACK, LLS-QD, LLS-XH, LLS-ZFB and LLS-HFCZ-WAP are defined above but are not added
		// here.
		list.add("LLS-WIFI");
		list.add("LLS-LLQB");
		list.add("LLS-JTCY");
		list.add("LLS-JFDH-NEW");
		// Returns 27 codes, with no duplicates.
		return list;
	}

}
