/*
 * Gathers app-wide constants in one class: user-facing message texts, request and result codes,
 * tracking event codes, page codes, share-channel and push-notice codes, and date patterns for
 * scheduled reminders. Beside the constants it keeps several mutable static fields that every
 * class in the process shares: the marquee adapter and its data list, screen density and width, a
 * flow-package flag, the share URL and some points-type keys. cleanConstants sets the marquee
 * adapter and list to null, so code using them afterwards must assign new ones first. toCodeArray
 * returns a fresh list of a chosen subset of tracking codes.
 */
package fennotec.lls.util;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Project ErrorMessage: 系统消息，字符串常量,对外地址
 *
 */
public class ConstantsUtil {
	public static final int TOKEN_OUT_TIME = 90000;
	public static final int TO_HP_QUERYHWUSER = 201;
	public static final int BACK_FROM_TRIBEWINDOW = 100;
	/**
	 * Hex literal 0X15 is 21 in decimal.
	 */
	public static final int RESULT_CODE_HOMEWIFI = 0X15;

	/**
	 * The four message-list request codes are consecutive, 0X65 to 0X68, which is 101 to 104 in
	 * decimal; ANNOUNCE_READ_OK, 0XCA, is 202.
	 */
	public static final int INTENT_MSGLIST_1 = 0X65;
	public static final int INTENT_MSGLIST_2 = 0X66;
	public static final int INTENT_MSGLIST_3 = 0X67;
	public static final int INTENT_MSGLIST_4 = 0X68;
	public static final int ANNOUNCE_READ_OK = 0XCA;

	public static final int NETWORK_RESULT_OK = 1;
	public static final String OTHER_ERROR = "内网不通，外网通，其他异常情况";
	public static final String NOSERVER = "不能获取服务器重定向地址, 网络连接不正常，无法获取服务器IP";
	public static final String ERROR_CALL_INIT = "初始化失败，请稍后再试";
	public static final String INIT_CONNECT_CHECK = "初始化检测状态";

    /**
     * Each login type is an upper-case string, so comparisons against it are case-sensitive.
     */
    public static final String LOGIN_TYPE_PWD="PWD"; // 以密码登录
    public static final String LOGIN_TYPE_SMS="SMS"; // 以短信登录
    public static final String LOGIN_TYPE_DEVICE="DEVICE"; //以设备码登录
    public static final String LOGIN_TYPE_VOICE="VOICE"; //以语音登录


	//跑马灯
	public static SimpleAdapter adapter = null;
	/**
	 * Created empty when the class is initialised; after cleanConstants it is null, and calling
	 * add on it then throws NullPointerException until a new list is assigned.
	 */
	public static ArrayList<Map<String, Object>> list_date = new ArrayList<Map<String, Object>>();
	//wifi操作
	public static final String  WIFI_DISCONNECTED = "wifi未连接状态";
	public static final String  WIFI_HAVE_DIAL = "已经登录，请不要重复登录";
	public static final String LOGIN_SUC = "登录成功";
	public static final String LOGIN_FAIL = "登录失败";
	public static final String LOGIN_FAIL_NET_ERROR = "互联网异常，网络超时";
	public static final String LOGOUT_SUC = "退出登录成功";
	public static final String LOGOUT_FAIL = "退出登录失败";
	public static final String LOGOUT_FAIL_TIMEOUT = "登出时网络超时";
	public static final String LOGOUT_FAIL_UNKOWN = "登出未知异常";
	public static final String NETSTAT_OK = "通过wifi连接网络，可以拨号";
	public static final String WIFI_CON_OTHER = "已经通过其他wifi连接上互联网";
	public static final String  HAVE_DIAL = "已经拨号";

	//wifi
	public static final String WIFI_LOGIN_FAIL = "登录失败";
	public static final String WIFI_LOGIN_FAIL_NET_ERROR = "网络异常、超时";
	public static final String WIFI_LOGOUT_FAIL = "退出登录失败";
	public static final String WIFI_LOGOUT_FAIL_TIMEOUT = "登出时网络超时";
	public static final String WIFI_LOGOUT_FAIL_UNKOWN = "退出登录异常";
	public static final String WIFI_INIT_CONNECT_CHECK = "初始化网络失败";
	public static final String WIFI_OTHER_ERROR = "其他的网络异常情况";
	public static final String WIFI_NETSTAT_OK = "正常";
	public static final String WIFI_NOSERVER = "获取服务器地址失败";
	public static final String WIFI_WIFI_CON_OTHER ="当前连接错误wifi热点，请选择正确的wifi热点";
	public static final String WIFI_WIFI_DISCONNECTED = "请选择正确的wifi热点";

	/**
	 * Tracking codes here are hyphenated strings beginning "LLS-"; GR_WDQB and LLS_TJBL use
	 * underscores instead, so code matching by prefix or separator will not treat them alike.
	 */
	public static final String LLS_GOBACK = "LLS-GOBACK";  //返回按钮点击埋点
	public static final String LLS_GZSB = "LLS-GZSB";  //关注区底部点击
	public static final String LLS_WDXX = "LLS-WDXX";  //消息vip区点击
	public static final String LLS_JBHB = "LLS-JBHB";  //积分活动submenu：摇红包   部分点击
	public static final String LLS_JBXQ = "LLS-JBXQ";  //积分活动区活动点击
	public static final String LLS_WDLL = "LLS-WDLL";  //我的流量
	public static final String LLS_LJB = "LLS-LJB";    //流量币
	public static final String LLS_WDDG = "LLS-WDDG";  //号码导航
	public static final String LLS_LLSHOP = "LLS-LLSHOP";  //流量商城
	public static final String LLS_JFDH = "LLS-JFDH";  //流量币兑换
	public static final String LLS_LLDH = "LLS-LLDH";
	public static final String LLS_MORE = "LLS-MORE";  //更多
	public static final String LLS_JFMX = "LLS-JFMX";  //积分明细
	public static final String LLS_SZ = "LLS-SZ";  //设置
	public static final String LLS_GBGY = "LLS-GBGY";  //关于我们
	public static final String LLS_FXHY = "LLS-FXHY";  //分享给朋友
	public static final String LLS_YQHY = "LLS-YQHY";
	public static final String LLS_YJFK = "LLS-YJFK";  //意见反馈
	public static final String LLS_WDZD = "LLS-WDZD";  //我的账单
	public static final String LLS_XH = "LLS-XH";  //刷新
    public static final String LLS_TCCX = "LLS-TCCX";  //套餐超出

    public static final String LLS_TZ1 = "LLS-TZ1";  //程序后台执行的 page事件 - 点击
    public static final String LLS_TZ2 = "LLS-TZ2";  //通知栏 - 点击
    public static final String LLS_TZ3 = "LLS-TZ3";  //通知栏 - 删除

    public static final String LLS_TYSX = "LLS-TYSX";  //提一个思想
    public static final String LLS_RMYY = "LLS-RMYY";  //热门应用
    public static final String LLS_LLDG = "LLS-LLDG";  //领流量--领取16M过季流量包 - 点击
    public static final String LLS_ZLL = "LLS-ZLL";  //赚流量

    public static final String LLS_WDYH = "LLS-WDYH";  //我的银行

    public static final String LLS_YHLB = "LLS-YHLB";  //银行列表

	public static final String LLS_WJDC = "LLS-WJDC";  //问卷调查
	public static final String LLS_XJSP = "LLS-XJSP";  //划算99元新机
	public static final String LLS_PYQ = "LLS-PYQ";  //朋友圈
    public static final String LLS_ITV = "LLS-ITV";  //ITV应用
    public static final String LLS_QD = "LLS-QD";  //签到
    public static final String LLS_LLQB = "LLS-LLQB";  //流量钱包
    public static final String LLS_JFDH_NEW = "LLS-JFDH-NEW";  //积分兑换
    public static final String LLS_JTCY = "LLS-JTCY";
    public static final String LLS_GRZL = "LLS-GRZL";  //个人资料
    public static final String LLS_HFCZ = "LLS-HFCZ";  //充值话费
	public static final String LLS_WIFI = "LLS-WIFI";  //wifi专区
	public static final String LLS_HFCZ_WAP = "LLS-HFCZ-WAP";  //话费充值wap
	public static final String LLS_ZFB = "LLS-ZFB";
	public static final String GR_WDQB = "GR_WDQB";

    public static final String DES_KEY = "DES_KEY_PLACEHOLDER";  // 密钥
	/**
	 * These equal Integer.MAX_VALUE (2^31 - 1) and Integer.MIN_VALUE (-2^31); adding 1 to the
	 * maximum wraps around to the minimum.
	 */
	public static final int INT_MAX_VALUE = 2147483647;
	public static final int INT_MIN_VALUE = -2147483648;
	public static final int NOT_NULL = 888;//非null值

    /**
     * The four button flags are 1, 2, 4 and 8, each a single bit, so they can be combined with |
     * and tested with &; for example 1 | 4 gives 5, and 5 & 4 is non-zero.
     */
    public static final int BTN_FLAG_MESSAGE = 1; // 消息界面标志

	public static final int BTN_FLAG_CONTACTS = 2; // 消息界面标志

	public static final int BTN_FLAG_NEWS = 4; // 消息界面标志

	public static final int BTN_FLAG_SETTING = 8; // 消息界面标志

	/**
	 * Fragment flags are the visible tab titles, so each text is also what identifies its
	 * fragment.
	 */
	public static final String FRAGMENT_FLAG_MESSAGE = "首页"; // fragment 标志

	public static final String FRAGMENT_FLAG_CONTACTS = "淘金币"; // fragment 标志

	public static final String FRAGMENT_FLAG_NEWS = "活动"; // fragment 标志

	public static final String FRAGMENT_FLAG_SETTING = "个人"; // fragment 标志

	// 页面标志
	public static final int TITLENOALPHA = 0;
	public static final int MAINPAGE = 1;
	public static final int GOLDPAGE = 2;
	public static final int ACTIVITYPAGE = 3;
	public static final int USERPAGE = 4;

    /***用户中心系列  消息配置**/
	public static final int WEB_SUBMIT_GET = 1; //HTTP get提交
	public static final int WEB_SUBMIT_POST = 2; //HTTP post提交
	public static final int TOKEN_LOGIN_SUCCESS = 10001; //token登录成功
	/**用户中心系列  消息配置**/

	/***消耗码表  消息配置**/
	public static final int ORDER_GOODS_SHELF = 1;//订购秒杀
	public static final int ORDER_EVENT = 2;//订购专区
	public static final int ORDER_UNSUBSCRIBE = 3;//退订
	public static final int ORDER_INTRO = 5;//简介
	/***消耗码表	消息配置**/
	
	/* pages 页面埋点页面代码设置 */
	public static final int P_F_HOMEMENU = 1001;//主页
    public static final int P_F_EVENTLIST = 1002;//活动列表
    public static final int P_F_OTHERS = 1003;      //    其他
	public static final int P_F_ABOUT_LLS = 1004;       //  关于我们
	public static final int P_F_USE_HELP = 1005;   //  使用帮助
	public static final int P_F_HOMEWIFI_FAQ = 1006;    //  wifi专区常见问题
	public static final int P_F_GOLD_HELP = 1007;     //  淘金币帮助
	public static final int P_F_FIXATION_EVENT = 1008;   //   跳转指定活动
	public static final int P_F_WALLET_RULE = 1009;    //   流量钱包规则
	public static final int P_F_FLOW_GOODS_INFO = 1010;   //   流量商城
	public static final int P_F_HOMEPAGE_BANNER = 1011;   //   首页banner
	public static final int P_F_WELCOME_PAGE = 1012;    // 欢迎页
	public static final int P_F_MYBILL = 1013;          //  我的账单
	public static final int P_F_COMBO_FLOW = 1014;      //  套餐内流量
	public static final int P_F_MEMBER_RECHARGE = 1015;      //  VIP会员专区
	public static final int P_F_MY_GOLD = 1016;      //  淘金币
	public static final int P_F_GOLD_SURVEY = 1017;      //  金币问卷调查
	public static final int P_F_PARENT_CONTROL = 1018;   //   家长控制点击量
	public static final int P_F_500M = 1019;    //    领取500Mboss包
	public static final int P_F_FLOW_BAG_SUC = 1020;   //   领取流量包成功
	public static final int P_F_HOME_WIFI_GOODS_DETAIL = 1021;   //   wifi专区商品详情
	public static final int P_F_EPAY_REDBAG = 1022;   //   微信钱包的红包充值打开
	public static final int P_F_OUR_LIVES = 1023;    //   生活圈
	public static final int P_F_HOMEPAGE_POP = 1024;   //   首页弹出广告
	public static final int P_F_HOMEPAGE_BROADBAND = 1025; //首页宽带号码提醒
	public static final int P_F_HOMEMENU_NOCOOKIES = 1026; //主页无cookies点击量记录
	public static final int P_F_EPAY_JDURL = 1027; //搜索“流量钱包”京东方的URL

	/* 红包充值埋点*/
	public static final String LLS_AWARDS_ID = "23001"; //获取微信钱包字符

	/* 活动页面埋点页面代码设置 */
	public static final int REQUEST_SUCCESS = 1; //得到tokenid请求成功信息
	/* 活动界面配置  */
	public static final int					 SHORT_MESSAGE = 10000, QQ_ZONE = 10001, WEIBO = 10002, T_WEIBO = 10003, WEIXIN_PENGYOUQUAN = 10004,
            QQ = 10006, WEIXIN = 10005, YIXIN_PENGYOUQUAN = 10007, YIXIN = 10008,
	LOGIN_MODE_REGISTERED = 1,  	// 第一种是普通登录模式  该模式下内存有登陆信息时可直接进入主页 没有时弹出登陆窗口
			LOGIN_MODE_SERVE = 2,       	// 第二种是线上模式或拨号模式     该模式下不检查用户信息显示登陆框及模式选择框
			LOGIN_MODE_RANDOM = 4;  //第四种 随机密码模式 用CustId数字前6位登录  并将密码更新后登录   跟老用户并入新用户一样 真正成为TokenId登录

    /**
     * Each of these four holds a one-letter string equal to its own name.
     */
    public static final String Y = "Y";
    public static final String N = "N";
    public static final String S = "S";
    public static final String F = "F";
	//电信手机号正则
	public static final String TELECOM_REGULAR = "^(189|180|181|153|133|177|173)[0-9]{8}$";
	public static final String ERROR_ANALYSIS = "数据解析出错了";
	public static final String ERROR_NULLCITYCODE = "系统繁忙，请稍后再试";

    //流量币广播
	public static final String ACTION_SUCCESS_FINISH = "fennotec.lls.activity.w.gold.ActGoldMakeSure";
    public static final String BROAD_MSG_ACTION = "com.dalvebex.handtrafficbible.broad_msg_action";

	/**
	 * Process-wide mutable values starting at 1f and 0; whatever one screen writes here is what
	 * every other reader sees.
	 */
	public static float density = 1f;
	public static int widthPixels = 0;
	public static final int ID_0_YUAN_YIBAI_M = 4313;
	public static final int ID_0_YUAN_YIBAI_M_OCS = 4212;//不要漫游的0元100M
	public static final int ID_500_JIFENG_30M = 3210;//500金币换30M
	public static final int ID_1000_JIFENG_60M = 3211;//1000金币换60M
	/**
	 * Mutable static: false selects the over-quota flow meaning and true the side-flow meaning,
	 * and the choice is shared by all readers.
	 */
	public static boolean sideFlowPackageFlag = false;//false 超流量  true for 侧流量

	public static final String TRIBE_PILLAGE="有个懒人遗忘了一袋金币!大家快来抢吧!";
	/**
	 * The reward amounts are static but not final, so they can be reassigned at runtime, and every
	 * reader sees the change.
	 */
	public static  class TribeCoffers{//部落奖励金额
		public static int NUMBER_100 =  100;
		public static int NUMBER_200 =  200;
		public static int NUMBER_300 =  300;
	}

	/**
	 * Not final, so the share address can be replaced at runtime for all callers.
	 */
	public static String SHARE_URL =    "http://wap.example/66sdownload"; //     分享到朋友的URL
	/**
	 * Computed once, when the class is initialised, from System.currentTimeMillis(). The name
	 * therefore stays fixed for the life of the process and changes with each new process; a load
	 * time of 12345 ms would give "12345.jpg".
	 */
	public static  final String USER_CROP_IMAGE =  System.currentTimeMillis() + ".jpg"; //        用户头像文件名称

	//积分中心 积分变化 大定额
	public static String GOLDTOTAL = "goldtotal";   //总积分
	public static String GOLDRECEIVE = "goldreceive"; //获得积分
	public static String GOLDUSED = "goldused"; //消耗积分

	//积分消耗 消耗明细 type
	public static String FLOWORDER = "floworder";  //套餐超出
	public static String BANK = "bank";    		   //分行送惊喜

    /**
     * These field codes, 10001 to 10008, reuse numbers found in other groups, such as QQ_ZONE,
     * TOKEN_LOGIN_SUCCESS and NOTICE_WONDERFUL_CODE at 10001. A code is only meaningful together
     * with the group it belongs to.
     */
    public static final int headPic = 10001, custId = 10002, nickName = 10003, gender = 10004, birthDate = 10005, myhobby = 10006, signature =10007, address = 10008;


	/**
	 * Minute-precision pattern on a 24-hour clock; it is not final and can be reassigned.
	 */
	public static String DATE_FORMAT1 = "yyyy-MM-dd HH:mm";

    /**
     * In java.text date patterns, digits are copied as-is. Only the year and month letters vary
     * here, so formatting yields the current year and month with the day fixed at 02 and the time
     * at 10:30 or 12:00.
     */
    public static final  String HFCZTIME_1= "yyyy-MM-02 10:30"; //话费充值提醒1
	public static final  String HFCZTIME_2= "yyyy-MM-02 12:00"; //话费充值提醒2
    /**
     * Unlike the recharge patterns, these keep dd, so each one names today at a fixed time; the
     * eight times run from 10:30 to 12:30.
     */
    public static final  String JBQDTIME_1= "yyyy-MM-dd 10:30";     //午间积分签到推送开启时间1
	public static final  String JBQDTIME_2= "yyyy-MM-dd 10:45";     //午间积分签到推送开启时间2
	public static final  String JBQDTIME_3= "yyyy-MM-dd 11:15";     //午间积分签到推送开启时间3
	public static final  String JBQDTIME_4= "yyyy-MM-dd 11:30";     //午间积分签到推送开启时间4
	public static final  String JBQDTIME_5= "yyyy-MM-dd 11:45";     //午间积分签到推送开启时间5
	public static final  String JBQDTIME_6= "yyyy-MM-dd 12:00";     //午间积分签到推送开启时间6
	public static final  String JBQDTIME_7= "yyyy-MM-dd 12:15";     //午间积分签到推送开启时间7
	public static final  String JBQDTIME_8= "yyyy-MM-dd 12:30";     //午间积分签到推送开启时间8
	public static final  String HFCZ_PUSH_DESC = "月初要扣套餐费，快给您的话费加点量~"; // 话费充值推送描述
	/**
	 * Day 15 and the times are literal digits, so each pattern fixes the mid-month check to the
	 * 15th of the current month.
	 */
	public static final  String LLCXTIME_1= "yyyy-MM-15 12:00";     //定期查询流量时间
	public static final  String LLCXTIME_2= "yyyy-MM-15 18:00";     //定期查询流量时间
    public static final  String LLCXTIME_3= "yyyy-MM-15 21:00";     //定期查询流量时间
    public static final  String LLCX_PUSH_DESC = "本月过半，流量是否还够用？快点我查询吧~"; // 流量查询推送描述
    public static final  String ZDCX_PUSH_DESC = "消费心中有数，戳这里get账单明细~"; // 账单查询推送描述
    public static final  String TCCX_PUSH_DESC = "套餐超量价格高，查查余量才安心！"; // 套餐查询推送描述
    /**
     * Share-platform names are case-sensitive strings such as "WechatMoments".
     */
    public static final String FB_SHARE_WECHAT = "Wechat";//微信好友
    public static final String FB_SHARE_QQ = "QQ";
    public static final String FB_SHARE_YIXIN = "Yixin";;//易信好友
    public static final String FB_SHARE_MOMENTS = "WechatMoments";//微信朋友圈
	/**
	 * Notice codes run from 10000 to 10011, but the last two, 10010 and 10011, are declared first,
	 * so declaration order is not numeric order.
	 */
	public static final int NOTICE_CALLS = 10010;//通话记录推送
	public static final int NOTICE_BILL = 10011;//账单月推送
	public static final int NOTICE_OTHER_CODE = 10000;//其他
	public static final int NOTICE_WONDERFUL_CODE = 10001;//精彩活动
	public static final int NOTICE_PROFESSION_CODE = 10002;//专区推荐
	public static final int NOTICE_SYSTEM_CODE = 10003;//系统推荐
	public static final int NOTICE_GOLD_CODE = 10004;//流量币推荐
	public static final int NOTICE_CONSUME_CODE = 10005;//消耗减免
	public static final int NOTICE_FEEDBACK_CODE = 10006;//反馈有礼
	public static final int NOTICE_EVENT_WAP = 10007;//活动wap
	public static final int NOTICE_PERSON_PUSH = 10008;//用户私信
	public static final int NOTICE_REDBAG = 10009;//红包推送跳转code
	public static final String APP_NETWORK_ERROR="网络请求失败，请检查您的网路设置";

    public static final String LLS_TJBL = "LLS_TJBL"; //推荐比例
    /**
     * This holds an Android package name string, not a tracking code.
     */
    public static final String PN_TYSX = "com.telecom.video";  //视频应用包名
    /**
     * A digit string, not an int, like LLS_AWARDS_ID.
     */
    public static final String LLS_LUCKY_DAY = "70004";  //锦鲤日
    public static final String LLS_SHARE_JSON = "LLS-SHARE-JSON";  //去分享

    public static final String LLS_TOKEN_ONE = "LLS-TOKEN-ONE";  //首次获取TOKEN
    public static final String LLS_TOKEN_TWO = "LLS-TOKEN-TWO";  //二次获取TOKEN

	public static final String APP_Constant_OK="确定";
	public static final String SIGNOUT="确定要退出吗";
	public static final String MSG_SELECTWIFI="选择WIFI热点";
	public static final String MSG_FIRST_ACCESS_CALL="如果您在其它平台也注册了'想家'，我们会将它重置为一个未知的随机密码，若再次到其它平台登录不上，需要修改密码哦~";
	public static final String MSG_TRYING="功能维护中，如需使用可到应用商店下载想家APP哦~";
	public static final String FB_HINT1="请设置流量钱包支付密码";

	/**
	 * Assigns null instead of clearing the list, so any code that still holds the old list keeps
	 * its contents. Anyone reading list_date afterwards must check it for null or assign a new
	 * list first.
	 */
	public static void cleanConstants() {
		adapter = null;
		list_date = null;
	}

	// 埋点代码列表
	public static ArrayList<String> toCodeArray() {
		ArrayList<String> codes = new ArrayList<String>();
		codes.add(LLS_FXHY);
		codes.add(LLS_GRZL);
		codes.add(LLS_GZSB);
		codes.add(LLS_HFCZ);
		codes.add(LLS_JBHB);
		codes.add(LLS_JBXQ);
		codes.add(LLS_JFDH);
		codes.add(LLS_LJB);
		codes.add(LLS_LLDG);
		codes.add(LLS_LLDH);
		codes.add(LLS_RMYY);
		codes.add(LLS_SZ);
		codes.add(LLS_TCCX);
		codes.add(LLS_WDDG);
		codes.add(LLS_WDLL);
		codes.add(LLS_WDXX);
		codes.add(LLS_WDYH);
		codes.add(LLS_WDZD);
		codes.add(LLS_GBGY);
		codes.add(LLS_WJDC);
		codes.add(LLS_XJSP);
		codes.add(LLS_YHLB);
		codes.add(LLS_YJFK);
		codes.add(LLS_YQHY);
		codes.add(LLS_WIFI);
		codes.add(LLS_LLQB);
		codes.add(LLS_JTCY);
		codes.add(LLS_JFDH_NEW);
		return codes;
	}

}
