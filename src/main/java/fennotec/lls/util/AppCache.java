/*
 * Keeps the app's settings, login data and cached server results in one private SharedPreferences
 * file, and keeps some in-memory state for the running process in static fields. Every AppCache
 * instance opens the same file, so callers share state through storage rather than through the
 * object. Plain values are stored directly. Entity objects are turned into bytes with Java object
 * serialization and stored as a Base64 string. Credentials pass through ToolsUtil.encode before
 * they are stored and through ToolsUtil.decode when they are read back. Once-a-day popup gates
 * compare a stored timestamp's yyyy-MM-dd string with today's, refresh gates compare elapsed
 * milliseconds with a fixed window, and every write is committed synchronously.
 */
package fennotec.lls.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.CCListCodeEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.flow.MainBalanceEntity;
import fennotec.lls.bean.base.flow.MaincreditEntity;
import fennotec.lls.bean.base.flow.MainflowlistEntity;
import fennotec.lls.bean.base.homewifi.HomeWifiUserEntity;
import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.module.jyf.homepage.HomeMainActInfoResult;
import fennotec.lls.module.jyf.homepage.HomeMenuInfoResult;
import fennotec.lls.util.LogUtils;

/**
 * 缓存文件
 */
public class AppCache {
	/**
	 * Used only by the ShareSDK calls in cleanLoginUserInfo and passed on in saveXJFlowAccnbr. The
	 * preferences file itself is opened from LLS.getContext(), not from this context.
	 */
	private Context mContext;
	// SharedPreferences应用设置信息
	private SharedPreferences sharedPreferences;
	// 定义SharedPreferences存储时的配置文件名
	private String LLS_CACHE = "lls_cache";

	/** 内存中的缓存：屏幕尺寸、侧边栏状态、本次运行取到的数据 */
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static boolean sideOpened;
	public static boolean sidePanelOpen;
	public static String shareUrl;
	public static String appVersion;
	public static String[] appInfo;
	/**
	 * None of these static fields is read from or written to the preferences file by this class.
	 * They hold values only for the current process and start again at null, zero or false in a
	 * new one.
	 */
	public static fennotec.lls.model.tony.homePage.MainBalanceEntity balanceEntity;
	public static fennotec.lls.model.w.FlowCheck.FlowCheckModel currentMonthModel;
	public static fennotec.lls.model.w.FlowCheck.FlowCheckModel lastMonthModel;
	public static List<java.util.Map<String, Object>> bankItems;
	public static android.widget.SimpleAdapter bankAdapter;

	public AppCache(Context context) {
		this.mContext = context;
		// The file is opened from the application-wide context that LLS provides. Whichever
		// Activity built the instance, it reads the same "lls_cache" file, and MODE_PRIVATE keeps
		// that file private to this app.
		sharedPreferences = LLS.getContext().getSharedPreferences(LLS_CACHE, Context.MODE_PRIVATE);
	}

	/**
	 * 获取AppCache实例，每次调用新建一个实例
	 */
	public static AppCache getInstance(Context ctx) {
		// There is no singleton. Each call builds a new wrapper, but all wrappers sit on the same
		// preferences file, so a value committed through one instance is seen by the next.
		AppCache uniqueInstance = new AppCache(ctx);
		return uniqueInstance;
	}

	/************************************************** 公共参数-version *************************************************************/
	public static final String VERSION_CODE = "Version_Code";

	/*************************************************** 参数-login_mode *************************************************************/
	public static final String LOGIN_MODE = "login_mode";

	/*************************************************** 参数-Token *************************************************************/
	public static final String TOKEN = "token";

	/*************************************************** 参数-name *************************************************************/
	public static final String NAME = "name";

	/*************************************************** 参数-accountName *************************************************************/
	public static final String ACCOUNT_NAME = "accountName";

	/*************************************************** 参数-cityCode *************************************************************/
	public static final String CITY_CODE = "cityCode";

	/*************************************************** 参数-pwd *************************************************************/
	public static final String PWD = "pwd";

	/*************************************************** 参数-newImageCodeId *************************************************************/
	public static final String IMAGE_CODE = "newImageCodeId";

	/************************************************** 已登陆用户个人信息-userInfoEntity ********************************************************/
	public static final String USER_INFO_ENTITY = "userInfoEntity";

	/************************************************** 已登陆用户第一次登陆的客户ID ********************************************************/
	public static final String CUSTOMER_ID = "customer_ID";

	/*************************************************** 参数-FirstComeIn *************************************************************/
	public static final String FIRSTCOMEIN = "firstComeIn";

	/*************************************************** 参数-fbPayPwd *************************************************************/
	public static final String FB_PAY_PWD = "fb_pay_pwd";

	/**************************************************** 参数-user Bac ********************************************************************/
	public static final String USERBAC = "userbac";

	/**************************************************** 参数-背景月份 ********************************************************************/
	public static final String BGMONTH = "bgmonth";

	/**************************************************** 参数-华为云推送 ********************************************************************/
	public static final String HW_UserName = "HW_UserName";
	/**
	 * The string values of these key constants are the names written into the preferences file.
	 * Changing one leaves any data saved under the old name unreachable through this class.
	 */
	public static final String HW_UserPwd = "HW_UserPwd";
	// 缓存通讯录记录的用户信息
	public static final String HW_Contacts = "HW_Contacts";
	public static final String HW_Date = "HW_Date";
	// 华为推广配置
	public static final String HWConfig = "HWConfig";
	// 华为推广文案
	public static final String HWConfigWords = "HWConfigWords";

	// 缓存最新通讯录记录条数
	public static final String ContactsCount = "ContactsCount";

	/*************************************************** 参数-华为云Wifi *************************************************************/
	public static final String HMWF_M1 = "hmwf_m1";
	/**
	 * saveHMWFUsers writes three encoded values under M1 to M3. getHMWFUsers maps them, in that
	 * order, to broadband account, broadband password and account number.
	 */
	public static final String HMWF_M2 = "hmwf_m2";
	public static final String HMWF_M3 = "hmwf_m3";

	/*************************************************** 参数-派发状态 *************************************************************/
	public static final String XJShows = "XJShows";

	/*************************************************** 参数-星际迁移账号 *************************************************************/
	public static final String XJFlowAccnbr = "XJFlowAccnbr";

	/*************************************************** 参数-星际迁移弹窗状态 *************************************************************/
	public static final String XJFlowIsOK = "XJFlowIsOK";

	/*************************************************** 参数-星际迁移弹窗 *************************************************************/
	public static final String XJFlowPop = "XJFlowPop";

	/*************************************************** 弹框是否展示 *************************************************************/
	// 活动弹窗
	public static final String IsWindowShows = "isWindowShows";
	// 弹框
	public static final String IsWindowShowsNew = "isWindowShowsNew";
	/**
	 * These three keys hold millisecond timestamps, not booleans. cleanUserPopup resets all three
	 * to 0 and also empties IsWindowShowsNew, which holds a string.
	 */
	public static final String IsRechargeShows = "isRechargeShows";
	public static final String Is100MShows = "is100MShows";
	public static final String IsRedBagShows = "isRedBagShows";

    // 远智 用户名、密码
	public static final String HMWFUSERNAME = "hmwf_username";
	/**
	 * Values under these two keys are stored exactly as given, unlike HMWF_M1 to M3, which pass
	 * through ToolsUtil.encode first.
	 */
	public static final String HMWFUSERPWD = "hmwf_userpwd";
	// 远智 登陆时间
	public static final String WIFILOGINTIME = "wifiLoginTime";
	// 缓存远智账号信息
	public static final String ISSTOREUSERS = "isStoreUsers";
	// 缓存金币弹窗信息
	public static final String ISGOLDPOPUPSHOW = "isGoldPopupShow";

	/**************************************************** 参数-启动一键登录的问题 *************************************************************/
	// 记录用户首次登录 是否第一次拨入特定的主叫
	public static final String IsFirstAccessCall = "isFirstAccessCall";

	// 登录/派发/刷新 更新时间刷新
	public static final String LASTUPDATELABEL = "last_update_label";

	/*************************************************** 参数-本地推送时间 *************************************************************/
	// 话费充值
	public static final String HFCZTIME = "hfczTime";
	// 金币签到
	public static final String JBQDTIME = "jbqdTime";
	// 流量查询
	public static final String LLCXTIME = "llcxTime";
	/*************************************************** 参数-缓存cityCode *************************************************************/
	// 城市编码
	public static final String CITYCODE = "CityCode";
	// 城市名称
	public static final String CITYNAME = "CityName";
	// 当前城市名称
	public static final String CCITYNAME = "CurrentCityName";

	/************************************************** 用户金币 *********************************************************/
	public static final String UserCoin = "UserCoin";

	/*************************************************** 参数-缓存用户账户信息 *************************************************************/
	// 用户账户余额
	public static final String MainBalance = "mainBalance";
	// 用户信用度
	public static final String MainCredit = "mainCredit";
	// 用户流量查询
	public static final String Mainflowlist = "mainflowlist";

	// 用户注销时的缓存账号信息
	public static final String LogoutUser = "LogoutUser";
	/**
	 * Both the name and the password are stored encoded. Their getters decode only a non-empty
	 * value.
	 */
	public static final String LogoutPwd = "LogoutPwd";

	/************************************************** 缓存-通知推送的开关 *********************************************************/
	public static final String MSG_SWITCH = "msg_switch";
	/*************************************************** 参数-获取是否首次登录 *************************************************************/
	// 获取当前是否首次登录
	public static final String FIRSTEX = "firstex";

	/*************************************************** 参数-本地推送开关 *************************************************************/
	// 流量查询
	public static final String LOCALPUSH_LLCX = "localpush_llcx";
	// 获取金币签到
	public static final String LOCALPUSH_JBQD = "localpush_jbqd";
	// 充值查询
	public static final String LOCALPUSH_HFCZ = "localpush_hfcz";
	// 套餐查询
	public static final String LOCALPUSH_TCCX = "localpush_tccx";
	// 账单
	public static final String LOCALPUSH_ZDCX = "localpush_zdcx";
	// 金币签到通知开关
	public static final String GSNISPUSH = "gsn_is_push";

	/*************************************************** 参数-首页缓存 *************************************************************/
	// 首页菜单
	public static final String MAINMENU = "main_menu";
	// 首页活动
	public static final String MAINACT = "main_act";

	/*************************************************** 参数-引导页查看缓存 *************************************************************/
	// 第一次进入
	public static final String GUIDE1 = "guide1";
	/**
	 * Each guide flag reads false until its saveGuideN method has stored a value.
	 */
	public static final String GUIDE2 = "guide2";
	public static final String GUIDE3 = "guide3";
	public static final String GUIDE4 = "guide4";

	/*************************************************** 参数-刷新时间 *************************************************************/
	// 刷新时间
	public static final String REFRESH_TIME = "refresh_time";

	// 流量刷新时间
	public static final String FLOW_REFRESH_TIME = "flow_refresh_time";

	/************************************************** 参数-活动奖励 *********************************************************/
	public static final String GETACTIVITYTIME = "get_activityTime";
	/**
	 * getIsFirstActId returns true until saveIsFirstActId has written this key.
	 */
	public static final String ACTID_IS_FIRST = "actid_is_first";

	/************************************************** 参数-活动ID缓存 *********************************************************/
	public static final String ACT_ID_LIST = "act_id_list";

	// 是否是首次查询最近连接的AP
	public static final String KEY_FIRST_GETRECENTPACKAGE = "key_first_getrecentpackage";

	/************************************************** 参数-本地存储安点排序 ********************************************************/
	public static final String REDBAG_LIST_YES_ENTITY = "REDBAG_LIST_YES_ENTITY";
	/**
	 * Stores the serialized list used by saveRedbagNoListEntity, kept apart from the YES list so
	 * the two can be saved and read independently.
	 */
	public static final String REDBAG_LIST_NO_ENTITY = "REDBAG_LIST_NO_ENTITY";

	public void saveGuide1(boolean bGuide1) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(GUIDE1, bGuide1);
		// commit writes synchronously and returns only after the file is updated. The clear that
		// follows marks only this editor, which is never committed again, so the stored value
		// stays.
		editor.commit();
		editor.clear();
	}

	/**
	 * Returns false when nothing has been saved under GUIDE1.
	 */
	public boolean getGuide1() {
		return sharedPreferences.getBoolean(GUIDE1, false);
	}

	public void saveGuide2(boolean bGuide2) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(GUIDE2, bGuide2);
		editor.commit();
		editor.clear();
	}

	public boolean getGuide2() {
		return sharedPreferences.getBoolean(GUIDE2, false);
	}

	public void saveGuide3(boolean bGuide3) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(GUIDE3, bGuide3);
		editor.commit();
		editor.clear();
	}

	public boolean getGuide3() {
		return sharedPreferences.getBoolean(GUIDE3, false);
	}

	public void saveGuide4(boolean bGuide4) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(GUIDE4, bGuide4);
		editor.commit();
		editor.clear();
	}

	public boolean getGuide4() {
		return sharedPreferences.getBoolean(GUIDE4, false);
	}

	/**
	 * 保存用户第一次登陆 token && 登陆的手机号
	 */
	public void saveLoginUserInfo(UserEntity useEntity) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(TOKEN, useEntity.getToken());
		// The name and the password are stored only in encoded form, and getLoginInfo decodes them
		// with the same key string. The token, account name, city code and customer ID are written
		// unchanged.
		editor.putString(NAME, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", useEntity.getName()));
		LogUtils.e("msg", "缓存在本地的手机号码：" + useEntity.getName());
		editor.putString(ACCOUNT_NAME, useEntity.getAccountName());
		editor.putString(CITY_CODE, useEntity.getCityCode());
		// Stored as an int. getLoginInfo reads it back with 0 as the default.
		editor.putInt(LOGIN_MODE, useEntity.getLoginMode());
		editor.putString(PWD, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", useEntity.getPwd()));
		editor.putString(CUSTOMER_ID, useEntity.getCustomerID());
		editor.commit();
		editor.clear();
		// The JSON requests and the session renewal read the account, password and session from LLSCache.
		LLSCache.getInstance().putAppUserAccnbr(useEntity.getName());
		LLSCache.getInstance().putAppUserAccpwd(useEntity.getPwd());
		LLSCache.getInstance().putCloudsessionID(useEntity.getToken());
	}

	/**
	 * 清楚用户登陆的信息
	 */
	public void cleanLoginUserInfo() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Only the token, name and password (here and as LLSCache keeps them) are blanked; account name,
		// city code, login mode and customer ID stay as they were.
		editor.putString(TOKEN, "");
		editor.putString(NAME, "");
		editor.putString(PWD, "");
		editor.commit();
		editor.clear();
		LLSCache.getInstance().putAppUserAccnbr("");
		LLSCache.getInstance().putAppUserAccpwd("");
		LLSCache.getInstance().putCloudsessionID("");
		// ShareSDK is initialised before getPlatform is called, because the platform lookups below
		// depend on it.
		ShareSDK.initSDK(mContext);
		// All three removals share one try block. A failure on one platform skips those after it,
		// but the exception is only printed, so logout itself still completes.
		try {
			// 新浪微博
			Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
			// Drops the account data ShareSDK has saved locally for this platform, so a later
			// share has to authorise again.
			weibo.getDb().removeAccount();
			// 腾讯微博
			Platform weiboTen = ShareSDK.getPlatform(mContext, TencentWeibo.NAME);
			weiboTen.getDb().removeAccount();
			// QQ空间
			Platform qzone = ShareSDK.getPlatform(mContext, QZone.NAME);
			qzone.getDb().removeAccount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户第一次登录的信息
	 * 
	 * @return 用户登陆的信息
	 */
	public UserEntity getLoginInfo() {
		// Always returns a new, non-null entity. Missing keys give empty strings and login mode 0.
		// After cleanLoginUserInfo, the name, password and token are blanked, but account name,
		// city code, mode and customer ID still hold their old values. Unlike getLogoutUser, both
		// decode calls here run even when the stored value is absent.
		UserEntity userEntity = new UserEntity();
		userEntity.setName(ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", sharedPreferences.getString(NAME, "")));
		userEntity.setToken(sharedPreferences.getString(TOKEN, ""));
		userEntity.setAccountName(sharedPreferences.getString(ACCOUNT_NAME, ""));
		userEntity.setCityCode(sharedPreferences.getString(CITY_CODE, ""));
		userEntity.setPwd(ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", sharedPreferences.getString(PWD, "")));
		userEntity.setCustomerID(sharedPreferences.getString(CUSTOMER_ID, ""));
		userEntity.setLoginMode(sharedPreferences.getInt(LOGIN_MODE, 0));
		return userEntity;
	}

	/**
	 * 保存城市码&城市名称
	 */
	public void saveCityCodeList(List<CCListCodeEntity> cityCodeList) {
		// Codes and names go into two separate HashSets. Duplicates collapse, order is lost, and
		// the pairing between a code and its name is not kept. An empty list stores two empty
		// sets, and a null list throws at size().
		Set<String> setCityCode = new HashSet<String>();
		Set<String> setCityName = new HashSet<String>();
		for (int i = 0; i < cityCodeList.size(); i++) {
			LogUtils.e("cityCode", cityCodeList.get(i).getCitycode());
			LogUtils.e("cityName", cityCodeList.get(i).getName());
			setCityCode.add(cityCodeList.get(i).getCitycode());
			setCityName.add(cityCodeList.get(i).getName());
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// putStringSet needs API level 11 or higher.
		editor.putStringSet(CITYCODE, setCityCode);
		editor.putStringSet(CITYNAME, setCityName);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取城市码
	 */
	public Set<String> getCityCodeList() {
		// Returns null if the list was never saved. Callers should not modify a set returned by
		// getStringSet; copy it before changing it.
		return sharedPreferences.getStringSet(CITYCODE, null);
	}

	/**
	 * 获取城市名称
	 */
	public Set<String> getCityNameList() {
		return sharedPreferences.getStringSet(CITYNAME, null);
	}

	/**
	 * 保存当前城市名称
	 */
	public void saveCurrentCityName(String cityName) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(CCITYNAME, cityName);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取当前城市名称
	 */
	public String getCurrentCityName() {
		// Returns null, not an empty string, when no current city has been saved.
		return sharedPreferences.getString(CCITYNAME, null);
	}

	/**
	 * 保存流量信息
	 */
	public void saveMainflowlist(MainflowlistEntity mainFlowEntity) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// The entity's class must be Serializable. If writeObject throws, the exception is
			// only printed, and whatever bytes the buffer holds are still encoded and stored
			// below.
			os = new ObjectOutputStream(bo);
			os.writeObject(mainFlowEntity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Base64 output is plain ASCII, so building the String with the default charset does not
		// change the bytes.
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(Mainflowlist, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 清除流量信息缓存【mainflowlist】
	 */
	public void cleanMainflowlist() {
		// Serializes a null reference instead of removing the key, so getMainflowlist later reads
		// back null.
		this.saveMainflowlist(null);
	}

	/**
	 * 获取流量信息
	 */
	public MainflowlistEntity getMainflowlist() {
		// When nothing has been saved, the decoded bytes contain no stream header, the
		// ObjectInputStream constructor throws, and the method returns null. A class that has
		// changed incompatibly since the data was written also ends in null.
		String base64 = sharedPreferences.getString(Mainflowlist, "").toString();
		MainflowlistEntity mainFlowEntity = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			mainFlowEntity = (MainflowlistEntity) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainFlowEntity;
	}

	/**
	 * 保存用户信用度
	 */
	public void saveMainCredit(MaincreditEntity maincreditEntity) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// Follows the same write path as saveMainflowlist: serialize, Base64-encode, store
			// under MainCredit. Passing null stores a serialized null.
			os = new ObjectOutputStream(bo);
			os.writeObject(maincreditEntity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(MainCredit, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 缓存 ，翻倍付费密码
	 */
	public void saveFBPayPwd(String pwd) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Uses the same encode key string as the login password. The value is stored only in its
		// encoded form.
		editor.putString(FB_PAY_PWD, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", pwd));
		editor.commit();
		editor.clear();
	}

	/**
	 * 清除放入的用户信用度信息
	 */
	public void cleanMainCredit() {
		// Like cleanMainflowlist, this stores a serialized null rather than deleting the key.
		this.saveMainCredit(null);
	}

	/**
	 * 获取当前用户信用度
	 */
	public MaincreditEntity getMaincredit() {
		// Returns the stored object, or null when the key is missing, holds a serialized null, or
		// cannot be deserialized.
		String base64 = sharedPreferences.getString(MainCredit, "").toString();
		MaincreditEntity maincreditEntity = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			maincreditEntity = (MaincreditEntity) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maincreditEntity;
	}

	/**
	 * 保存用户账户余额
	 */
	public void saveMainBalanceEntity(MainBalanceEntity mainBalanceEntity) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			os = new ObjectOutputStream(bo);
			os.writeObject(mainBalanceEntity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(MainBalance, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取当前用户账户余额
	 */
	public MainBalanceEntity getMainBalanceEntity() {
		String base64 = sharedPreferences.getString(MainBalance, "").toString();
		// The new entity created here is always replaced: either by the object read from storage
		// or by null in the catch block. Callers therefore get the stored object or null, never an
		// empty entity.
		MainBalanceEntity mainBalanceEntity = new MainBalanceEntity();
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			mainBalanceEntity = (MainBalanceEntity) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			mainBalanceEntity = null;
			Log.e("Exception", "getEventsListEntity---Exception");
		}
		return mainBalanceEntity;
	}

	/**
	 * 清除放入的用户账户余额信息
	 */
	public void cleanMainBalanceEntity() {
		// Stores a serialized null, which getMainBalanceEntity returns as null.
		this.saveMainBalanceEntity(null);
	}

	/**
	 * 保存用户注销时的账号、密码信息
	 */
	public void saveLogoutUser(String name, String pwd) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Both values are encoded before they are stored. Passing null for either is handed
		// directly to ToolsUtil.encode.
		editor.putString(LogoutUser, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", name));
		editor.putString(LogoutPwd, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", pwd));
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取用户注销时的账号
	 */
	public String getLogoutUser() {
		String logOutUser = sharedPreferences.getString(LogoutUser, "");
		// An absent key gives "" and is returned without decoding. Only a stored, non-empty value
		// is passed through decode.
		if (!logOutUser.equals("")) {
			logOutUser = ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", logOutUser);
		}
		return logOutUser;
	}

	/**
	 * 获取用户注销时的密码
	 */
	public String getLogoutPwd() {
		String logOutPwd = sharedPreferences.getString(LogoutPwd, "");
		// Same rule as getLogoutUser: an empty stored value is returned as is.
		if (!logOutPwd.equals("")) {
			logOutPwd = ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", logOutPwd);
		}
		return logOutPwd;
	}

	/**
	 * 保存用户信息
	 */
	public void saveUserInfoEntity(UserInfoEntity userInfoEntity) {
		// A null entity is ignored, so the old value stays. To drop the stored user, call
		// cleanUserInfoEntity.
		if(userInfoEntity != null) {
			if(userInfoEntity != null && userInfoEntity.getUserHobby() != null) {

			}
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream os;
			try {
				os = new ObjectOutputStream(bo);
				os.writeObject(userInfoEntity);
			} catch (IOException e) {
				e.printStackTrace();
			}
			String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(USER_INFO_ENTITY, pruductBase64);
			editor.commit();
			editor.clear();
		}
	}

	/**
	 * 清楚用户信息
	 */
	public void cleanUserInfoEntity() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Writes an empty string, which getUserInfoEntity treats as "nothing stored" and answers
		// with null without trying to deserialize.
		editor.putString(USER_INFO_ENTITY, "");
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取用户信息
	 */
	public UserInfoEntity getUserInfoEntity() {
		String base64 = sharedPreferences.getString(USER_INFO_ENTITY, "").toString();
		UserInfoEntity userInfoEntity = null;
		// The empty check lets a missing or cleared value return null directly instead of going
		// through the exception path.
		if(base64 != null && !base64.equals("")) {
			try {
				byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
				ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
				ObjectInputStream is;
				is = new ObjectInputStream(bis);
				userInfoEntity = (UserInfoEntity) is.readObject();
			} catch (Exception e) {
				e.printStackTrace();
				userInfoEntity = null;
				Log.e("Exception", "getUserInfoEntity---Exception");
			}
		}
		return userInfoEntity;
	}

	/**
	 * 获取是否打开通知开关
	 */
	public boolean getMsgSwitch() {
		// Defaults to true, so notifications count as on until saveMsgSwitch(false) is called.
		return sharedPreferences.getBoolean(MSG_SWITCH, true);
	}

	/**
	 * 保存是否打开通知开关
	 */
	public void saveMsgSwitch(boolean b) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(MSG_SWITCH, b);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获得存储的活动领取时间
	 */
	public Long getActivityTime() {
		// Returns 0 when no time has been stored. The long is boxed into a Long on return.
		return sharedPreferences.getLong(GETACTIVITYTIME, 0);
	}

	/**
	 * 存储的活动领取时间
	 */
	public void saveActivityTime(Long currentTime) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// A null currentTime throws NullPointerException here, because the Long is unboxed for
		// putLong.
		editor.putLong(GETACTIVITYTIME, currentTime);
		editor.commit();
		editor.clear();
	}

	/**
	 * 是否是首次查询最近连接的AP
	 */
	public boolean firstGetrecentpackage() {
		// Reads true until setFirstGetrecentpackage(false) is stored.
		return sharedPreferences.getBoolean(KEY_FIRST_GETRECENTPACKAGE, true);
	}

	/**
	 * 是否是首次查询最近连接的AP
	 */
	public void setFirstGetrecentpackage(boolean first) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_FIRST_GETRECENTPACKAGE, first);
		editor.commit();
		editor.clear();
	}

	/**
	 * 记录用户首次登录 是否第一次拨入特定的主叫
	 * 
	 * @param first
	 *            (true : 未访问 )
	 */
	public void setFirstAccessCall(boolean first) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IsFirstAccessCall, first);
		editor.commit();
		editor.clear();
	}

	/**
	 * 记录用户首次登录 是否第一次拨入特定的主叫
	 */
	public boolean getIsFirstAccessCall() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Defaults to true. According to the setter's doc, true means the special call has not yet
		// been made.
		return sharedPreferences.getBoolean(IsFirstAccessCall, true);
	}

	/**
	 * 保存背景图片
	 */
	public void setUserBacRes(int resId) {
		// A resId of 0 is ignored. Only cleanUserBacRes can put 0 back, and getUserBacRes returns
		// 0 both when nothing was set and after a clear.
		if(resId != 0) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(USERBAC, resId);
			editor.commit();
			editor.clear();
		}
	}

	/**
	 * 清空用户背景设置
	 */
	public void cleanUserBacRes() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(USERBAC, 0);
		editor.commit();
		editor.clear();
	}

	/**
	 * 保存用户设置的当前背景
	 */
	public void saveSetUserBgMonth(int bgMonth) {
		// A bgMonth of 0 is ignored, so once a month is stored this method cannot reset it to 0.
		if(bgMonth != 0) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(BGMONTH, bgMonth);
			editor.commit();
			editor.clear();
		}
	}

	/**
	 * 获得用户设置的当前背景
	 */
	public int getSetUserBgMonth() {
		return sharedPreferences.getInt(BGMONTH, 0);
	}

	/**
	 * 获取用户背景设置
	 */
	public int getUserBacRes() {
		return sharedPreferences.getInt(USERBAC, 0);
	}

	/**
	 * 获取图片验证码标识
	 */
	public int getImageCode() {
		// Returns 0 until saveImageCode has stored a value.
		return sharedPreferences.getInt(IMAGE_CODE, 0);
	}

	/**
	 * 更新图片验证码标识
	 */
	public void saveImageCode(int imageCode) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(IMAGE_CODE, imageCode);
		editor.commit();
		editor.clear();
	}

	/**
	 * 设置100M流量专享展示时间
	 */
	public void save100MShows(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the caller's millisecond time. get100MShows compares only the calendar day of
		// this value.
		editor.putLong(Is100MShows, time);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取100M弹窗今日是否已展示
	 */

	@SuppressLint("SimpleDateFormat")
	public boolean get100MShows() {
		boolean is100MShow = false;
		// The stored time and the current time are each formatted as yyyy-MM-dd, and the strings
		// are compared. A time saved earlier today gives true, one from any other day gives false.
		// An unset key formats to the epoch day that the 0 default produces, which counts as never
		// shown.
		String hastime = DateUtil.getTime2String(sharedPreferences.getLong(Is100MShows, 0), "yyyy-MM-dd");
		if (!TextUtils.isEmpty(hastime) && !hastime.equals("1970-01-01")) {
			String currentTime = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
			// String equality is the only test. A stored day later than today, for example after
			// the clock is set back, also reads as not shown.
			if (!hastime.equals(currentTime)) {
				Log.e("msg", "未展示过100M：" + hastime);
			} else {
				Log.e("msg", "已展示过100M" + "hastime: " + hastime + "  currentTime: " + currentTime);
				is100MShow = true;
			}
		} else {
			Log.e("msg", "日期为空：" + hastime);
		}
		return is100MShow;
	}

	/**
	 * 设置欠费提醒展示时间
	 */
	public void saveRechargeShows(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored in milliseconds and read by getRechargeShows through the same same-day comparison
		// as the 100M popup.
		editor.putLong(IsRechargeShows, time);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取欠费提醒今日是否已展示
	 */

	@SuppressLint("SimpleDateFormat")
	public boolean getRechargeShows() {
		boolean isRechargeShow = false;
		// Returns true only when the stored day equals today's yyyy-MM-dd string. An unset key or
		// the 0 written by cleanUserPopup gives false.
		String hastime = DateUtil.getTime2String(sharedPreferences.getLong(IsRechargeShows, 0), "yyyy-MM-dd");
		if (!TextUtils.isEmpty(hastime) && !hastime.equals("1970-01-01")) {
			String currentTime = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
			if (!hastime.equals(currentTime)) {
				Log.e("msg", "未展示过欠费：" + hastime);
			} else {
				Log.e("msg", "已展示过欠费hastime: " + hastime + "  currentTime: " + currentTime);
				isRechargeShow = true;
			}
		} else {
			Log.e("msg", "欠费日期为空：" + hastime);
		}
		return isRechargeShow;
	}

	/**
	 * 设置活动展示排序
	 */
	public void saveWindowShowsNew(String sort) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores an ordering string rather than a timestamp, despite sharing the "Shows" naming of
		// the time keys.
		editor.putString(IsWindowShowsNew, sort);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取活动展示排序
	 */

	@SuppressLint("SimpleDateFormat")
	public String getWindowShowsNew() {
		// Returns "" when nothing has been saved or after cleanUserPopup.
		return sharedPreferences.getString(IsWindowShowsNew, "");
	}

	/**
	 * 设置活动展示时间
	 */
	public void saveWindowShows(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Read by getWindowShows. cleanUserPopup does not touch this key, so this gate keeps its
		// value across logout.
		editor.putLong(IsWindowShows, time);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取活动今日是否已展示
	 */

	@SuppressLint("SimpleDateFormat")
	public boolean getWindowShows() {
		boolean isWindowShow = false;
		// Uses the same same-day test as get100MShows: true only when the stored day string equals
		// today's.
		String hastime = DateUtil.getTime2String(sharedPreferences.getLong(IsWindowShows, 0), "yyyy-MM-dd");
		if (!TextUtils.isEmpty(hastime) && !hastime.equals("1970-01-01")) {
			String currentTime = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
			if (!hastime.equals(currentTime)) {
				Log.e("msg", "未展示过活动：" + hastime);
			} else {
				Log.e("msg", "已展示过活动hastime: " + hastime + "  currentTime: " + currentTime);
				isWindowShow = true;
			}
		} else {
			Log.e("msg", "活动日期为空：" + hastime);
		}
		return isWindowShow;
	}

	/**
	 * 保存华为推广配置
	 */
	public void saveHWConfig(String config) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored as given. getHWConfig returns the string "2" when nothing has been saved.
		editor.putString(HWConfig, config);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取华为推广配置
	 */
	public String getHWConfig() {
		return sharedPreferences.getString(HWConfig, "2");
	}
	/**
	 * 保存华为推广文案
	 */
	public void saveHWConfigWords(String configWords) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Returns "" from getHWConfigWords until a value has been saved here.
		editor.putString(HWConfigWords, configWords);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取华为推广文案
	 */
	public String getHWConfigWords() {
		return sharedPreferences.getString(HWConfigWords, "");
	}

	/**
	 * 缓存星际派发状态
	 */
	public void saveXJShows(boolean isShow) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(XJShows, isShow);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取星际派发状态
	 */
	public boolean isXJShows() {
		// Defaults to false until saveXJShows stores a value.
		return sharedPreferences.getBoolean(XJShows, false);
	}

	/**
	 * 缓存星际迁移的账号（当前登录用户名）
	 */
	public void saveXJFlowAccnbr() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Reads the login name through a new instance on the same file. getLoginInfo decodes it,
		// so this key holds the plain name. Call it after saveLoginUserInfo; otherwise the value
		// comes from whatever the name key holds.
		editor.putString(XJFlowAccnbr, AppCache.getInstance(mContext).getLoginInfo().getName());
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取星际迁移的账号
	 */
	public String getXJFlowAccnbr() {
		return sharedPreferences.getString(XJFlowAccnbr, "");
	}

	/**
	 * 保存星际迁移弹窗状态
	 */
	public void saveXJFlowIsOK(String code) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the caller's code string unchanged. getXJFlowIsOK returns "" until this is
		// called.
		editor.putString(XJFlowIsOK, code);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取星际迁移弹窗状态
	 */
	public String getXJFlowIsOK() {
		return sharedPreferences.getString(XJFlowIsOK, "");
	}

	/**
	 * 保存星际迁移弹窗
	 */
	public void saveXJFlowPop() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Only true is ever written. Nothing in this class writes false to this key, so once saved
		// it stays true for the life of the file.
		editor.putBoolean(XJFlowPop, true);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取星际迁移弹窗状态
	 */
	public boolean getXJFlowPop() {
		return sharedPreferences.getBoolean(XJFlowPop, false);
	}

	/**
	 * 保存 本地存储的安点排序 已选中
	 */
	public void saveRedbagYesListEntity(ArrayList<RedbagContactsEntity> redbagContactsEntities) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// The whole ArrayList is serialized, so every element must be Serializable. A null
			// list stores a serialized null, which the getter returns as null.
			os = new ObjectOutputStream(bo);
			os.writeObject(redbagContactsEntities);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(REDBAG_LIST_YES_ENTITY, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 本地存储的安点排序 已选中
	 */
	public ArrayList<RedbagContactsEntity> getRedbagYesListEntity() {
		String base64 = sharedPreferences.getString(REDBAG_LIST_YES_ENTITY, "").toString();
		ArrayList<RedbagContactsEntity> redbagContactsEntities = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			// The cast checks only that the object is an ArrayList. Element types are not checked
			// until an element is used, where a mismatch throws ClassCastException.
			redbagContactsEntities = (ArrayList<RedbagContactsEntity>) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "REDBAG_LIST_YES_ENTITY---Exception");
		}
		return redbagContactsEntities;
	}

	/**
	 * 保存 本地存储的安点排序 未选中
	 */
	public void saveRedbagNoListEntity(ArrayList<RedbagContactsEntity> redbagContactsEntities) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// Same storage path as the YES list, under REDBAG_LIST_NO_ENTITY, so the two lists
			// never overwrite each other.
			os = new ObjectOutputStream(bo);
			os.writeObject(redbagContactsEntities);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(REDBAG_LIST_NO_ENTITY, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 本地存储的安点排序 未选中
	 */
	public ArrayList<RedbagContactsEntity> getRedbagNoListEntity() {
		String base64 = sharedPreferences.getString(REDBAG_LIST_NO_ENTITY, "").toString();
		ArrayList<RedbagContactsEntity> redbagContactsEntities = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			// Returns null when nothing is stored, a null list was saved, or deserialization
			// fails.
			redbagContactsEntities = (ArrayList<RedbagContactsEntity>) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "REDBAG_LIST_NO_ENTITY---Exception");
		}
		return redbagContactsEntities;
	}

	/**
	 * 退出登录 清除弹框时间
	 */
	public void cleanUserPopup() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Resetting the timestamps to 0 reopens the gates. The 100M and recharge getters treat 0
		// as never shown, and getRedbagShows skips its comparison when the stored time is 0.
		// IsWindowShows is left as it was.
		editor.putString(IsWindowShowsNew, "");
		editor.putLong(IsRechargeShows, 0);
		editor.putLong(Is100MShows, 0);
		editor.putLong(IsRedBagShows, 0);
		editor.commit();
		editor.clear();
	}

	/**
	 * 设置红包展示时间
	 */
	public void saveRedbagShows(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The time is stored raw. getRedbagShows compares it directly with a caller-supplied time
		// rather than by calendar day.
		editor.putLong(IsRedBagShows, time);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取红包是否可展示
	 */
	public boolean getRedbagShows(long newTime) {
		// Starts as true, so an unset or zeroed key always allows the red bag.
		boolean isRedbagShow = true;
		long loctime = sharedPreferences.getLong(IsRedBagShows, 0);
		if (loctime != 0) {
			// Only a newTime strictly greater than the stored one allows showing. For example,
			// with 5000 stored, a newTime of 5000 gives false and 5001 gives true.
			if (newTime > loctime) {
				Log.e("msg", "未展示过红包： " + loctime);
			} else {
				Log.e("msg", "已展示过红包： " + loctime);
				isRedbagShow = false;
			}
		}
		return isRedbagShow;
	}

	/**
	 * 保存可刷新的时间戳
	 */
	public void saveRefreshTime() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Records the current time. isRefreshTime measures its 30-minute window from this point.
		editor.putLong(REFRESH_TIME, System.currentTimeMillis());
		editor.commit();
		editor.clear();
	}

	/**
	 * 保存流量可刷新的时间戳
	 */
	public void saveFlowRefreshTime() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(FLOW_REFRESH_TIME, System.currentTimeMillis());
		editor.commit();
		editor.clear();
	}

	/**
	 * 话费、积分是否可刷新（距上次刷新超过30分钟）
	 */
	public boolean isRefreshTime() {
		boolean isRefresh = false;
		// 当前时间
		long localTime = System.currentTimeMillis();
		long isTime = sharedPreferences.getLong(REFRESH_TIME, 0);
		// With nothing stored, isTime is 0 and the difference equals the full current epoch
		// milliseconds, far above the window, so the first check returns true.
		long times = (localTime - isTime);
		// 30 minutes equals 1,800,000 ms, computed in int without overflow and widened to long. If
		// the value was saved at 1,000,000, a now of 2,800,000 gives exactly 1,800,000, which is
		// not greater, so the result is false; one millisecond later it is true.
		long refrTime = (1000 * 60 * 30);
		// If the clock has moved back past the saved time, the difference is negative and
		// refreshing stays blocked until the window has passed again.
		if (times > refrTime) {
			isRefresh = true;
			LogUtils.e("msg", "话费、积分可刷新");
		} else {
			isRefresh = false;
			LogUtils.e("msg", "话费、积分不可刷新");
		}
		return isRefresh;
	}

	/**
	 * 流量是否可刷新（距上次刷新超过10分钟）
	 */
	public boolean isFlowRefreshTime() {
		boolean isRefresh = false;
		// 当前时间
		long localTime = System.currentTimeMillis();
		long isTime = sharedPreferences.getLong(FLOW_REFRESH_TIME, 0);
		long times = (localTime - isTime);
		// 10 minutes equals 600,000 ms, using the same strictly-greater rule as isRefreshTime.
		long refrTime = (1000 * 60 * 10);
		if (times > refrTime) {
			isRefresh = true;
			LogUtils.e("msg", "流量可刷新");
		} else {
			isRefresh = false;
			LogUtils.e("msg", "流量不可刷新");
		}
		return isRefresh;
	}

	/**
	 * 华为同步 账号
	 * 
	 * @param hwName
	 * @param hwPwd
	 */
	public void saveHW_User(String hwName, String hwPwd) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The name and the password are stored as given, without ToolsUtil.encode.
		editor.putString(HW_UserName, hwName);
		editor.putString(HW_UserPwd, hwPwd);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 华为同步 账号
	 * 
	 * @return 账号与密码，以逗号分隔
	 */
	public String getHW_User() {
		String hw_name = sharedPreferences.getString(HW_UserName, "");
		String hw_pwd = sharedPreferences.getString(HW_UserPwd, "");
		// Joins the two values with a comma. With neither set, the result is just ",". A name that
		// itself contains a comma cannot be told apart from the password when the string is split
		// at the first comma.
		return hw_name + "," + hw_pwd;
	}

	/**
	 * 缓存 远智 华为云用户三个参数
	 */
	public void saveHMWFUsers(String m1, String m2, String m3) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Each of the three values is encoded separately with the same key string used for the
		// login credentials.
		editor.putString(HMWF_M1, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", m1));
		editor.putString(HMWF_M2, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", m2));
		editor.putString(HMWF_M3, ToolsUtil.encode("ENCODE_KEY_PLACEHOLDER", m3));
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 华为云用户三个参数
	 */
	public HomeWifiUserEntity getHMWFUsers() {
		// Always returns a new entity. Each field is decoded even when its key is absent.
		HomeWifiUserEntity homeWifiUserEntity = new HomeWifiUserEntity();
		homeWifiUserEntity.setBroadbandAccount(ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", sharedPreferences.getString(HMWF_M1, "")));
		homeWifiUserEntity.setBroadbandPassword(ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", sharedPreferences.getString(HMWF_M2, "")));
		homeWifiUserEntity.setAccNbr(ToolsUtil.decode("ENCODE_KEY_PLACEHOLDER", sharedPreferences.getString(HMWF_M3, "")));
		return homeWifiUserEntity;
	}

	/**
	 * 保存远智用户是否存入缓存的标志
	 */
	public void saveIsStoreUsers(boolean isStore) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// getIsStoreUsers returns false until this has stored true.
		editor.putBoolean(ISSTOREUSERS, isStore);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取远智用户是否存入缓存的标志
	 */
	public boolean getIsStoreUsers() {
		return sharedPreferences.getBoolean(ISSTOREUSERS, false);
	}

	/**
	 * 保存 金币弹窗是否展示
	 */
	public void saveGoldPopupIsShow(boolean isShow) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// getGoldPopupIsShow defaults to false.
		editor.putBoolean(ISGOLDPOPUPSHOW, isShow);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 金币弹窗是否展示
	 */
	public boolean getGoldPopupIsShow() {
		return sharedPreferences.getBoolean(ISGOLDPOPUPSHOW, false);
	}

	/**
	 * 保存远智用户的最新登录时间
	 */
	public void saveHMWFLoginTime(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the caller's long unchanged. getHMWFLoginTime returns 0 when it was never saved.
		editor.putLong(WIFILOGINTIME, time);
		editor.commit();
		editor.clear();
	}

	/*
	 * 获取远智用户的最新登录时间
	 */
	public long getHMWFLoginTime() {
		return sharedPreferences.getLong(WIFILOGINTIME, 0);
	}

	/**
	 * 保存远智用户的远智用户名
	 */
	public void saveHMWFUserName(String hmwfname) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored in plain text under HMWFUSERNAME. The getter returns "" when it is unset.
		editor.putString(HMWFUSERNAME, hmwfname);
		editor.commit();
		editor.clear();
	}

	/*
	 * 获取远智用户的远智用户名
	 */
	public String getHMWFUserName() {
		return sharedPreferences.getString(HMWFUSERNAME, "");
	}

	/**
	 * 保存远智用户的远智密码
	 */
	public void saveHMWFUserPwd(String hmwfname) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Despite the parameter name, the value is stored under the password key HMWFUSERPWD,
		// unencoded.
		editor.putString(HMWFUSERPWD, hmwfname);
		editor.commit();
		editor.clear();
	}

	/*
	 * 获取远智用户的远智密码
	 */
	public String getHMWFUserPwd() {
		return sharedPreferences.getString(HMWFUSERPWD, "");
	}

	/**
	 * 刷新时间更新
	 */
	public void saveLastUpdateLabel(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the caller's long. getLastUpdateLabel returns 0 until the first save.
		editor.putLong(LASTUPDATELABEL, time);
		editor.commit();
		editor.clear();
	}

	/**
	 * 刷新时间获取
	 */
	public long getLastUpdateLabel() {
		return sharedPreferences.getLong(LASTUPDATELABEL, 0);
	}

	/**
	 * 缓存 金币签到 开关
	 */
	public void saveSignInNewPush(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Written under GSNISPUSH, a key separate from the LOCALPUSH_JBQD key used by
		// savePushJBQD. The two switches are stored and read independently, and this one defaults
		// to true.
		editor.putBoolean(GSNISPUSH, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 金币签到 开关
	 */
	public boolean getSignInNewPush() {
		return sharedPreferences.getBoolean(GSNISPUSH, true);
	}

	/**
	 * 保存 首页菜单
	 */
	public void saveMainMenu(HomeMenuInfoResult homeMenuInfoResult) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// Serialized like the other entities. A null result stores a serialized null, which
			// getMainMenu returns as null.
			os = new ObjectOutputStream(bo);
			os.writeObject(homeMenuInfoResult);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(MAINMENU, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 首页菜单
	 */
	public HomeMenuInfoResult getMainMenu() {
		// Returns null when nothing is cached, a null was saved, or the stored bytes no longer
		// match the class.
		String base64 = sharedPreferences.getString(MAINMENU, "").toString();
		HomeMenuInfoResult homeMenuInfoResult = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			homeMenuInfoResult = (HomeMenuInfoResult) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homeMenuInfoResult;
	}

	/**
	 * 保存首页活动
	 */
	public void saveMainAct(HomeMainActInfoResult homeMainActInfoResult) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream os;
		try {
			// Same serialize-and-Base64 path as saveMainMenu, under MAINACT.
			os = new ObjectOutputStream(bo);
			os.writeObject(homeMainActInfoResult);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(MAINACT, pruductBase64);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取首页活动
	 */
	public HomeMainActInfoResult getMainAct() {
		// Returns null on a missing, null or unreadable value, so callers must check for null
		// before use.
		String base64 = sharedPreferences.getString(MAINACT, "").toString();
		HomeMainActInfoResult homeMainActInfoResult = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			homeMainActInfoResult = (HomeMainActInfoResult) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homeMainActInfoResult;
	}

	/**
	 * 缓存 流量查询 开关
	 */
	public void savePushLLCX(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOCALPUSH_LLCX, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 流量查询 开关
	 */
	public boolean getPushLLCX() {
		// This local push switch is off unless savePushLLCX(true) has been called.
		return sharedPreferences.getBoolean(LOCALPUSH_LLCX, false);
	}

	/**
	 * 缓存 金币签到 开关
	 */
	public void savePushJBQD(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOCALPUSH_JBQD, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 金币签到 开关
	 */
	public boolean getPushJBQD() {
		// Of the local push switches, this one and 账单查询 default to on.
		return sharedPreferences.getBoolean(LOCALPUSH_JBQD, true);
	}

	/**
	 * 缓存 话费充值 开关
	 */
	public void savePushHFCZ(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOCALPUSH_HFCZ, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 话费充值 开关
	 */
	public boolean getPushHFCZ() {
		// Defaults to false, like the package-query switch below.
		return sharedPreferences.getBoolean(LOCALPUSH_HFCZ, false);
	}

	/**
	 * 缓存 套餐查询 开关
	 */
	public void savePushTCCX(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOCALPUSH_TCCX, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 套餐查询 开关
	 */
	public boolean getPushTCCX() {
		// Defaults to false until savePushTCCX stores a value.
		return sharedPreferences.getBoolean(LOCALPUSH_TCCX, false);
	}

	/**
	 * 缓存 账单查询 开关
	 */
	public void savePushZDCX(boolean isPush) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(LOCALPUSH_ZDCX, isPush);
		editor.commit();
		editor.clear();
	}

	/**
	 * 获取 账单查询 开关
	 */
	public boolean getPushZDCX() {
		return sharedPreferences.getBoolean(LOCALPUSH_ZDCX, true);
	}

	/**
	 * 缓存 流量查询 推送时间
	 */
	public void saveLLCXPushTime(String llcxTime) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(LLCXTIME, llcxTime);
		editor.commit();
		editor.clear();
		// Logged only after the commit has returned.
		LogUtils.e("msg", "流量查询本地推送时间初始化成功：" + llcxTime);
	}

	/**
	 * 获取流量查询推送时间
	 */
	public String getLLCXPushTime() {
		// The default is returned word for word, placeholders included. Nothing here fills in the
		// year or month.
		return sharedPreferences.getString(LLCXTIME, "yyyy-MM-15 12:00");
	}

	/**
	 * 缓存 话费充值 推送时间
	 */
	public void saveHFCZPushTime(String hfczTime) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(HFCZTIME, hfczTime);
		editor.commit();
		editor.clear();
		LogUtils.e("msg", "话费充值本地推送时间初始化成功：" + hfczTime);
	}

	/**
	 * 获取话费充值推送时间
	 */
	public String getHFCZPushTime() {
		// Same rule as getLLCXPushTime: the default template string comes back unchanged.
		return sharedPreferences.getString(HFCZTIME, "yyyy-MM-02 12:00");
	}

	/**
	 * 缓存 金币签到 推送时间
	 */
	public void saveJBQDPushTime(String jbqdTime) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(JBQDTIME, jbqdTime);
		editor.commit();
		editor.clear();
		LogUtils.e("msg", "金币签到本地推送时间初始化成功：" + jbqdTime);
	}

	/**
	 * 获取金币签到推送时间
	 */
	public String getJBQDPushTime() {
		// Unlike the other two push times, this one defaults to an empty string.
		return sharedPreferences.getString(JBQDTIME, "");
	}

	/**
	 * 保存是否是第一次登陆的标志
	 */
	public void saveIsFirst86(boolean isFirstES) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored under FIRSTEX. getIsFirst86 reads true until false has been saved.
		editor.putBoolean(FIRSTEX, isFirstES);
		editor.commit();
		editor.clear();
	}

	/*
	 * 获取当前是否是第一次登陆的标志
	 */
	public boolean getIsFirst86() {
		return sharedPreferences.getBoolean(FIRSTEX, true);
	}

	/**
	 * 保存活动ID
	 */
	public void saveActIdList(List<String> actList) {
		// A null list is ignored and the stored IDs stay as they were. This differs from
		// saveMainMenu, which stores a serialized null.
		if(actList != null) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream os;
			try {
				os = new ObjectOutputStream(bo);
				os.writeObject(actList);
			} catch (IOException e) {
				e.printStackTrace();
			}
			String pruductBase64 = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bo.toByteArray()));
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(ACT_ID_LIST, pruductBase64);
			editor.commit();
			editor.clear();
			// Builds a comma-separated string, with a trailing comma, only for the log line below.
			// It does not affect what is stored.
			String actStr = "";
			if(actList != null) {
				for(int i = 0; i < actList.size(); i++) {
					actStr = actStr + actList.get(i) + ",";
				}
			}
			LogUtils.e("msg","保存的活动ID有："+actStr);
		}
	}

	/**
	 * 获取活动ID
	 */
	public List<String> getActIdList() {
		// Returns a newly deserialized list each time. Changes made to it reach storage only when
		// it is passed back to saveActIdList.
		String base64 = sharedPreferences.getString(ACT_ID_LIST, "").toString();
		List<String> actList = null;
		try {
			byte[] base64Bytes = org.apache.commons.codec.binary.Base64.decodeBase64(base64.getBytes());
			ByteArrayInputStream bis = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream is;
			is = new ObjectInputStream(bis);
			actList = (List<String>) is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", "ACT_ID_LIST---Exception");
		}
		String actStr = "";
		// The null check lets the log line run even when nothing was stored or reading failed.
		if(actList != null) {
			for(int i = 0; i < actList.size(); i++) {
				actStr = actStr + actList.get(i) + ",";
			}
		}
		LogUtils.e("msg","保存的活动ID有："+actStr);
		return actList;
	}

	/**
	 * 保存活动ID是否首次的标志
	 */
	public void saveIsFirstActId(boolean isFirst) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stored under ACTID_IS_FIRST, which getIsFirstActId reads with true as its default.
		editor.putBoolean(ACTID_IS_FIRST, isFirst);
		editor.commit();
		editor.clear();
	}

	/*
	 * 获取活动ID是否首次的标志
	 */
	public boolean getIsFirstActId() {
		return sharedPreferences.getBoolean(ACTID_IS_FIRST, true);
	}
}
