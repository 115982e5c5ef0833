/*
 * Wraps one private SharedPreferences file, opened once through a lazily created shared instance,
 * as the app's local key-value store for login data, push switches and times, shown-today flags
 * and cached lists. Each put/save method opens an editor, writes one key (three for the broadband
 * values), and persists it either with apply(), which updates memory at once and writes to disk in
 * the background, or with commit(), which writes synchronously. Each get method reads the same key
 * with a fixed default, so a getter only sees what its paired setter wrote under the identical key
 * string. Lists and the user object are Java-serialized, Base64-encoded into text and stored as
 * strings; the matching getters reverse the steps and return null when the text is missing or
 * cannot be read back. Several getters derive answers instead of returning raw values, such as
 * whether a saved timestamp falls on today's date.
 */
package fennotec.lls.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import fennotec.lls.LLS;
import fennotec.lls.bean.goldcenter.RedbagContactsEntity;
import fennotec.lls.bean.other.UserDataLogList;
import fennotec.lls.bean.selfservice.HomeWifiUserEntity;
import fennotec.lls.bean.sociality.PeopleNearbyRltList;
import fennotec.lls.bean.sociality.UserInfoEntity;

import org.apache.commons.codec.binary.Base64;

/**
 * 本地缓存(SharedPreferences)
 */
public class LLSCache {

    /**
     * Holds the instance that getInstance creates on its first call and returns on every later
     * call.
     */
    public static LLSCache llsCache;
    /**
     * Name of the single preferences file; every key below lives in it, so each key string must be
     * unique within this class.
     */
    private String LLS_CACHE = "lls_cache";
    /**
     * Assigned once in the constructor; every read and write in this class goes through this
     * object.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Each constant is the exact stored key for one entry; changing a constant's text leaves data
     * saved under the old text unreadable by the getters.
     */
    public static final String APP_USER_ACCNBR = "APP_USER_ACCNBR";
    public static final String APP_CLOUDSESSION_ID = "APP_CLOUDSESSION_ID";
    public static final String APP_USER_ACCPWD = "APP_USER_ACCPWD";
    public static final String APP_USER_SIGNATURE = "APP_USER_SIGNATURE";
    public static final String APP_USER_LOGINTYPE = "APP_USER_LOGINTYPE";
    public static final String APP_USER_DEVICEID = "APP_USER_DEVICEID";
    public static final String APP_USER_SMS_TICKET = "APP_USER_SMS_TICKET";
    public static final String APP_SOCIAL_NEARLIST = "APP_SOCIAL_NEARLIST";
    public static final String APP_SOCIAL_NEARLIST_MEN = "APP_SOCIAL_NEARLIST_MEN";
    public static final String APP_SOCIAL_NEARLIST_WOMEN = "APP_SOCIAL_NEARLIST_WOMEN";
    /**
     * Key text is matched exactly, so these mixed-case keys are distinct from any upper-case
     * spelling of the same words.
     */
    public static final String LLCXTIME = "llcxTime";
    public static final String HFCZTIME = "hfczTime";
    public static final String WDZDTIME = "";
    public static final String LOCALPUSH_LLCX = "localpush_llcx";
    public static final String LOCALPUSH_HFCZ = "localpush_hfcz";
    public static final String LOCALPUSH_ZDCX = "localpush_zdcx";
    public static final String LOCALPUSH_TCCX = "localpush_tccx";
    public static final String LOCALPUSH_JBQD = "localpush_jbqd";
    public static final String LOCALPUSH_JBGY = "localpush_jbgy";
    public static final String MSG_SWITCH = "msg_switch";
    public static final String CHILD_GUIDE_1 = "CHILD_GUIDE_1";
    public static final String CHILD_GUIDE_2 = "CHILD_GUIDE_2";
    public static final String CHILD_GUIDE_3 = "CHILD_GUIDE_3";
    public static final String CHILD_GUIDE_4 = "CHILD_GUIDE_4";
    public static final String CCITYNAME = "CurrentCityName";
    public static final String IsWindowShows = "isWindowShows";
    public static final String IsWindowShowsNew = "isWindowShowsNew";
    public static final String Is100MShows = "is100MShows";
    public static final String IsRechargeShows = "isRechargeShows";
    /**
     * Keys for the two serialized red-bag lists, kept apart so saving one list never overwrites
     * the other.
     */
    public static final String REDBAG_LIST_YES_ENTITY = "REDBAG_LIST_YES_ENTITY";
    public static final String REDBAG_LIST_NO_ENTITY = "REDBAG_LIST_NO_ENTITY";
    public static final String ISSTOREUSERS = "isStoreUsers";
    public static final String LOCALPUSH_JBQD_AND_JBGY = "localpush_jbqd_and_jbgy";
    public static final String JBQDTIME = "jbqdTime";
    public static final String USER_INFO_ENTITY = "user_info_entity";
    public static final String HMWFUSERNAME = "hmwf_username";
    public static final String HMWFUSERPWD = "hmwf_userpwd";
    /**
     * These three keys always hold encoded values and are written together by saveHMWFUsers and
     * read together by getHMWFUsers.
     */
    public static final String HMWF_M1 = "hmwf_m1";
    public static final String HMWF_M2 = "hmwf_m2";
    public static final String HMWF_M3 = "hmwf_m3";
    public static final String WIFILOGINTIME = "wifiLoginTime";
    public static final String APP_USER_MENU = "APP_USER_MENU";
    public static final String APP_USER_FLOW_DATA = "APP_USER_FLOW_DATA";
    public static final String USER_DATA_LOG_COUNT = "USER_DATA_LOG_COUNT";
    public static final String USER_DATA_LOG_LIST = "USER_DATA_LOG_LIST";
    public static final String APP_USER_DIALOG = "APP_USER_DIALOG";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String AD_IMAGE_ID = "ad_image_id";

    /**
     * Needs LLS.getContext() to return a usable context by the first construction. Android returns
     * the same SharedPreferences object for the same file name within a process, so any extra
     * instance built through this public constructor shares data with the singleton.
     */
    public LLSCache() {
        sharedPreferences = LLS.getContext().getSharedPreferences(LLS_CACHE, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; the file
     * is opened only at that first call.
     */
    public static LLSCache getInstance() {
        if (llsCache == null) {
            llsCache = new LLSCache();
        }
        return llsCache;
    }

    /**
     * 存储CloudsessionId
     */
    public void putCloudsessionID(String cloudsessionid) {
        // Every simple setter follows this pattern: open an editor, put one value, then persist
        // it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_CLOUDSESSION_ID, cloudsessionid);
        // apply() makes the new value visible to getters immediately and writes it to disk
        // asynchronously, returning no success result.
        editor.apply();
        // clear() here acts only on this editor, which is not committed or applied again, so the
        // value just written stays in the file.
        editor.clear();
    }

    /**
     * 获取CloudsessionId
     */
    public String getCloudsessionID() {
        // Returns "" when nothing was saved, so a saved empty string and a missing entry look the
        // same to callers.
        String cloudsessionID = sharedPreferences.getString(APP_CLOUDSESSION_ID, "");
        return cloudsessionID;
    }

    /**
     * 存储用户名
     */
    public void putAppUserAccnbr(String accnbr) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_ACCNBR, accnbr);
        editor.apply();
        editor.clear();
    }

    /**
     * 获取用户名
     */
    public String getAppUserAccnbr() {
        // Same "" default as the other string getters; callers cannot tell a missing account
        // number from an empty one.
        String appUserAccnbr = sharedPreferences.getString(APP_USER_ACCNBR, "");
        return appUserAccnbr;
    }

    /**
     * 存储用户密码
     */
    public void putAppUserAccpwd(String accpwd) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_ACCPWD, accpwd);
        editor.apply();
        editor.clear();
    }

    /**
     * 获取用户密码
     */
    public String getAppUserAccpwd() {
        // Returns the stored text exactly as putAppUserAccpwd received it.
        String appUserAccpwd = sharedPreferences.getString(APP_USER_ACCPWD, "");
        return appUserAccpwd;
    }

    /**
     * 存储smsTicket
     */
    public void putAppUserSmsTicket(String smsTicket) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_SMS_TICKET, smsTicket);
        editor.apply();
        editor.clear();
    }

    /**
     * 获取smsTicket
     */
    public String getAppUserSmsTicket() {
        // Returns "" until putAppUserSmsTicket has stored a value.
        String smsTicket = sharedPreferences.getString(APP_USER_SMS_TICKET, "");
        return smsTicket;
    }

    /**
     * 存储signature
     */
    public void putAppUserSignature(String signature) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_SIGNATURE, signature);
        editor.apply();
        editor.clear();
    }

    /**
     * 获取signature
     */
    public String getAppUserSignature() {
        // Returns "" until putAppUserSignature has stored a value.
        String signature = sharedPreferences.getString(APP_USER_SIGNATURE, "");
        return signature;
    }

    /**
     * 存储logintype
     */
    public void putAppUserLogintype(String loginType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_LOGINTYPE, loginType);
        // Ends with apply() and no clear(); the stored result is the same as in the setters that
        // also call clear().
        editor.apply();
    }

    /**
     * 获取logintype
     */
    public String getAppUserLogintype() {
        // Returns "" until putAppUserLogintype has stored a value.
        String loginType = sharedPreferences.getString(APP_USER_LOGINTYPE, "");
        return loginType;
    }

    /**
     * 存储deviceid
     */
    public void putAppUserDeviceid(String deviceid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_DEVICEID, deviceid);
        // Like the login-type setter, persists with apply() only.
        editor.apply();
    }

    /**
     * 获取deviceid
     */
    public String getAppUserDeviceid() {
        // Returns "" until putAppUserDeviceid has stored a value.
        String deviceid = sharedPreferences.getString(APP_USER_DEVICEID, "");
        return deviceid;
    }

    /**
     * 引导页1是否显示过
     */
    public void putAppChildGuide1(boolean show) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CHILD_GUIDE_1, show);
        editor.apply();
    }

    /**
     * 引导页1是否显示过
     */
    public boolean getAppChildGuide1() {
        // Defaults to false, so guide page 1 counts as not yet shown until putAppChildGuide1(true)
        // is called.
        boolean show = sharedPreferences.getBoolean(CHILD_GUIDE_1, false);
        return show;
    }

    /**
     * 引导页2是否显示过
     */
    public void putAppChildGuide2(boolean show) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CHILD_GUIDE_2, show);
        editor.apply();
    }

    /**
     * 引导页2是否显示过
     */
    public boolean getAppChildGuide2() {
        // Defaults to false, so guide page 2 counts as not yet shown until putAppChildGuide2(true)
        // is called.
        boolean show = sharedPreferences.getBoolean(CHILD_GUIDE_2, false);
        return show;
    }

    /**
     * 引导页3是否显示过
     */
    public void putAppChildGuide3(boolean show) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CHILD_GUIDE_3, show);
        editor.apply();
    }

    /**
     * 引导页3是否显示过
     */
    public boolean getAppChildGuide3() {
        // Same false default as the other guide flags.
        boolean show = sharedPreferences.getBoolean(CHILD_GUIDE_3, false);
        return show;
    }

    /**
     * 引导页4是否显示过
     */
    public void putAppChildGuide4(boolean show) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CHILD_GUIDE_4, show);
        editor.apply();
    }

    /**
     * 引导页4是否显示过
     */
    public boolean getAppChildGuide4() {
        // Same false default as the other guide flags.
        boolean show = sharedPreferences.getBoolean(CHILD_GUIDE_4, false);
        return show;
    }

    /**
     * 保存交友附近的人(全)
     * @param nearList
     */
    public void putAppSocialList(ArrayList<PeopleNearbyRltList> nearList) {
        // Serializes the whole list into memory. Every element must be Serializable; otherwise
        // writeObject throws NotSerializableException, an IOException that is caught below.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(nearList);
        } catch (IOException e) {
            // After a caught failure the method still continues and stores whatever bytes the
            // buffer holds at that point.
            e.printStackTrace();
        }
        // Preferences can only hold text, so the serialized bytes are Base64-encoded. The encoded
        // output is plain ASCII, so the platform charset used by new String does not change it.
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_SOCIAL_NEARLIST, productBase64);
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.commit();
        editor.clear();
    }

    /**
     * 获取交友附近的人(全)
     */
    public ArrayList<PeopleNearbyRltList> getAppSocialList() {
        // For a missing key the default "" decodes to an empty byte array. The ObjectInputStream
        // constructor then throws EOFException, which is caught, so the method returns null.
        String base64Str = sharedPreferences.getString(APP_SOCIAL_NEARLIST, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<PeopleNearbyRltList> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // If the stored object is not an ArrayList, the cast throws ClassCastException, which
            // is caught and yields null. Element types are not checked here.
            config = (ArrayList<PeopleNearbyRltList>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers must handle null, returned both when nothing was saved and when the saved text
        // cannot be read back.
        return config;
    }

    /**
     * 保存交友附近的人(男)
     *
     * @param nearList
     */
    public void putAppSocialMenList(ArrayList<PeopleNearbyRltList> nearList) {
        // Same serialize-and-encode steps as putAppSocialList, stored under the separate men-list
        // key.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(nearList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_SOCIAL_NEARLIST_MEN, productBase64);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取交友附近的人(男)
     */
    public ArrayList<PeopleNearbyRltList> getAppSocialMenList() {
        // Reads only the men-list key and returns null on a missing or unreadable entry, as the
        // full-list getter does.
        String base64Str = sharedPreferences.getString(APP_SOCIAL_NEARLIST_MEN, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<PeopleNearbyRltList> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (ArrayList<PeopleNearbyRltList>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 保存交友附近的人(女)
     *
     * @param nearList
     */
    public void putAppSocialWomenList(ArrayList<PeopleNearbyRltList> nearList) {
        // Same serialize-and-encode steps, stored under the women-list key.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(nearList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_SOCIAL_NEARLIST_WOMEN, productBase64);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取交友附近的人(女)
     */
    public ArrayList<PeopleNearbyRltList> getAppSocialWomenList() {
        // Reads only the women-list key and returns null on a missing or unreadable entry.
        String base64Str = sharedPreferences.getString(APP_SOCIAL_NEARLIST_WOMEN, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<PeopleNearbyRltList> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (ArrayList<PeopleNearbyRltList>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
    /**
     * save LlcxPushTime
     * @param time
     */
    public void saveLLCXPushTime(String time) {
        // Stores the time text unchanged and logs it; no parsing or validation is done here.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LLCXTIME, time);
        editor.commit();
        editor.clear();
        LogUtils.e("流量查询本地推送时间初始化成功：" + time);
    }

    public String getLLCXPushTime() {
        // When nothing was saved, the literal template text is returned as is, not a concrete
        // date.
        return sharedPreferences.getString(LLCXTIME, "yyyy-MM-15 12:00");
    }

    /**
     * save HFCZPushTime
     * @param time
     */
    public void saveHFCZPushTime(String time) {
        // Stores and logs the top-up push time exactly as given.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HFCZTIME, time);
        editor.commit();
        editor.clear();
        LogUtils.e("话费充值本地推送时间初始化成功：" + time);
    }

    public String getHFCZPushTime() {
        // Same fallback behaviour as getLLCXPushTime, with a different literal default.
        return sharedPreferences.getString(HFCZTIME, "yyyy-MM-02 12:00");
    }

    /**
     * 保存流量查询本地推送开关
     */
    public void savePushLLCX(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_LLCX, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 流量查询本地推送开关
     */
    public boolean getPushLLCX() {
        // Defaults to off until savePushLLCX(true) is called.
        return sharedPreferences.getBoolean(LOCALPUSH_LLCX, false);
    }

    /**
     * 保存金币签到本地推送开关
     */
    public void savePushJBQD(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_JBQD, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 金币签到本地推送开关
     */
    public boolean getPushJBQD() {
        // Unlike the LLCX and HFCZ switches, this one defaults to on.
        return sharedPreferences.getBoolean(LOCALPUSH_JBQD, true);
    }

    /**
     * 消息推送开关状态
     */
    public boolean getMsgSwitch() {
        // Defaults to on; saveMsgSwitch below is its only writer in this class.
        return sharedPreferences.getBoolean(MSG_SWITCH, true);
    }

    public void saveMsgSwitch(boolean isOpen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MSG_SWITCH, isOpen);
        editor.commit();
        editor.clear();
    }

    /**
     * 保存话费充值本地推送开关
     */
    public void savePushHFCZ(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_HFCZ, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 话费充值本地推送开关
     */
    public boolean getPushHFCZ() {
        // Defaults to off, like the LLCX switch.
        return sharedPreferences.getBoolean(LOCALPUSH_HFCZ, false);
    }

    /**
     * 保存套餐查询本地推送开关
     */
    public void savePushTCCX(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_TCCX, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 套餐查询本地推送开关
     */
    public boolean getPushTCCX() {
        // Defaults to off.
        return sharedPreferences.getBoolean(LOCALPUSH_TCCX, false);
    }

    /**
     * 保存账单查询本地推送开关
     */
    public void savePushZDCX(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_ZDCX, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 账单查询本地推送开关
     */
    public boolean getPushZDCX() {
        // Defaults to on; the value is logged on every read before it is returned.
        boolean zdcxTime  = sharedPreferences.getBoolean(LOCALPUSH_ZDCX, true);
        LogUtils.e("zdcxTime: "+zdcxTime);
        return zdcxTime;
    }

    /**
     * 保存JBGY本地推送开关
     */
    public void savePushJBGY(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOCALPUSH_JBGY, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * JBGY本地推送开关
     */
    public boolean getPushJBGY() {
        // Defaults to on.
        return sharedPreferences.getBoolean(LOCALPUSH_JBGY, true);
    }

    /**
     * 保存金币签到和JBGY本地推送开关
     */
    public void savePushJBQDAndJBGY(boolean localPush) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored under its own key, apart from LOCALPUSH_JBQD and LOCALPUSH_JBGY; writing this
        // does not change either individual switch.
        editor.putBoolean(LOCALPUSH_JBQD_AND_JBGY, localPush);
        editor.commit();
        editor.clear();
    }

    /**
     * 金币签到和JBGY本地推送开关
     */
    public boolean getPushJBQDAndJBGY() {
        // Defaults to on.
        return sharedPreferences.getBoolean(LOCALPUSH_JBQD_AND_JBGY, true);
    }

    /**
     * 保存我的账单本地推送时间
     *
     * @param time
     */
    public void saveWDZDLocalPushTime(String time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(WDZDTIME, time);
        editor.commit();
        editor.clear();
        LogUtils.e("我的账单本地推送时间初始化成功：" + time);
    }

    /**
     * 获取我的账单本地推送时间
     *
     * @return 本地推送时间
     */
    public String  getWDZDLocalPushTime() {
        String time = sharedPreferences.getString(WDZDTIME, "");
        return time;
    }

    /**
     * 保存金币签到和JBGY的本地推送时间
     *
     * @param time
     */
    public void saveJBQDAndJBGYPushTime(String time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written under JBQDTIME; getJBQDAndJBGYPushTime reads this same key.
        editor.putString(JBQDTIME, time);
        editor.commit();
        editor.clear();
        LogUtils.e("金币签到本地推送时间初始化成功：" + time);
    }

    /**
     * 获取金币签到和JBGY的本地推送时间
     *
     * @return 本地推送时间
     */
    public String getJBQDAndJBGYPushTime() {
        // Defaults to "", unlike the LLCX and HFCZ getters, which return template text when
        // nothing was saved.
        String time = sharedPreferences.getString(JBQDTIME, "");
        return time;
    }

    /**
     * 保存用户选择的城市名称
     *
     */
    public void saveCurrentCityName(String CurrentCityName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the city name exactly as passed, including null.
        editor.putString(CCITYNAME, CurrentCityName);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取当前城市
     *
     * @return 用户选择的城市名称
     */
    public String  getCurrentCityName() {
        // Unlike most string getters here, the default is null, so callers must null-check before
        // using the result.
        return sharedPreferences.getString(CCITYNAME, null);
    }

    /**
     * 存储100M展示的时间
     *
     */
    public void save100MShows(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores raw epoch milliseconds; get100MShows compares them only at day granularity.
        editor.putLong(Is100MShows, time);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取100M今天是否展示过
     *
     * @return 是否展示过
     */
    @SuppressLint("SimpleDateFormat")
    public boolean  get100MShows() {
        // Starts as not shown; it becomes true only when the saved day equals today's day.
        boolean shows = false;
        // A missing entry reads as 0.
        long hasTime = sharedPreferences.getLong(Is100MShows, 0);
        String time1 = DateUtil.getTime2String(hasTime, "yyyy-MM-dd");
        // An empty string or the epoch date is treated as never saved, which covers the default 0
        // when DateUtil formats it as the epoch date.
        if(TextUtils.isEmpty(time1) || time1.equals("1970-01-01")){
            LogUtils.e("日期为空："+time1);
        }else{
            // Today is formatted with the same pattern, so the comparison is a plain string
            // equality of two day strings.
            String time3 = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
            // Example: saved at 09:00 and checked at 22:00 on the same day gives two equal day
            // strings and true; checked the next morning, the strings differ and the result is
            // false.
            if(!time1.equals(time3)){
                LogUtils.e("未展示过100M："+time1);
            }else{
                LogUtils.e("已展示过100M"+ "hastime: "+time1+"  currentTime: "+time3);
                shows = true;
            }
        }
        return shows;
    }

    /**
     * 存储欠费展示的时间
     *
     */
    public void saveRechargeShows(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Raw milliseconds, checked per day by getRechargeShows.
        editor.putLong(IsRechargeShows, time);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取欠费今天是否展示过
     *
     * @return 是否展示过
     */
    @SuppressLint("SimpleDateFormat")
    public boolean  getRechargeShows() {
        boolean shows = false;
        // Same day-comparison logic as get100MShows, applied to the recharge timestamp.
        long hasTime = sharedPreferences.getLong(IsRechargeShows, 0);
        String time1 = DateUtil.getTime2String(hasTime, "yyyy-MM-dd");
        // A missing entry (0) or an empty formatted string counts as not shown today.
        if(TextUtils.isEmpty(time1) || time1.equals("1970-01-01")){
            LogUtils.e("欠费日期为空："+time1);
        }else{
            // Equal day strings mean the prompt was already shown today.
            String time3 = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
            if(!time1.equals(time3)){
                LogUtils.e("未展示过欠费："+time1);
            }else{
                LogUtils.e("已展示过欠费"+ "hastime: "+time1+"  currentTime: "+time3);
                shows = true;
            }
        }
        return shows;
    }

    /**
     * 存储已展示活动的记录
     *
     */
    public void saveWindowShowsNew(String sort) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the caller's record text verbatim; this class does not interpret its format.
        editor.putString(IsWindowShowsNew, sort);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取已展示活动的记录
     *
     * @return 已展示活动的记录
     */
    @SuppressLint("SimpleDateFormat")
    public String  getWindowShowsNew() {
        // Returns "" when no record was saved.
        return sharedPreferences.getString(IsWindowShowsNew,"");
    }
    /**
     * 存储活动展示的时间
     *
     */
    public void saveWindowShows(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Raw milliseconds, checked per day by getWindowShows.
        editor.putLong(IsWindowShows, time);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取活动今天是否展示过
     *
     * @return 是否展示过
     */
    @SuppressLint("SimpleDateFormat")
    public boolean  getWindowShows() {
        boolean shows = false;
        // Same day-comparison logic as get100MShows, applied to the activity-window timestamp.
        long hasTime = sharedPreferences.getLong(IsWindowShows, 0);
        String time1 = DateUtil.getTime2String(hasTime, "yyyy-MM-dd");
        if(TextUtils.isEmpty(time1) || time1.equals("1970-01-01")){
            LogUtils.e("活动日期为空："+time1);
        }else{
            // Only a saved time on the current day makes the result true.
            String time3 = DateUtil.getTime2String(System.currentTimeMillis(), "yyyy-MM-dd");
            if(!time1.equals(time3)){
                LogUtils.e("未展示过活动："+time1);
            }else{
                LogUtils.e("已展示过活动"+ "hastime: "+time1+"  currentTime: "+time3);
                shows = true;
            }
        }
        return shows;
    }

    /**
     * 保存当前用户的可领取列表
     */
    public void saveRedbagYesListEntity(ArrayList<RedbagContactsEntity> redbagContactsEntities) {
        // Same serialize-and-encode steps as the social lists, stored under the claimable-list
        // key.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(redbagContactsEntities);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(REDBAG_LIST_YES_ENTITY, productBase64);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取当前用户的可领取列表
     */
    public ArrayList<RedbagContactsEntity> getRedbagYesListEntity() {
        // On a missing or unreadable entry, this returns null and also logs a fixed tag naming the
        // key.
        String base64Str = sharedPreferences.getString(REDBAG_LIST_YES_ENTITY, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<RedbagContactsEntity> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (ArrayList<RedbagContactsEntity>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "REDBAG_LIST_YES_ENTITY---Exception");
        }
        return config;
    }

    /**
     * 保存当前用户的暂未开放列表
     */
    public void saveRedbagNoListEntity(ArrayList<RedbagContactsEntity> redbagContactsEntities) {
        // Same serialize-and-encode steps, stored under the not-yet-open list key, separate from
        // the claimable list.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(redbagContactsEntities);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(REDBAG_LIST_NO_ENTITY, productBase64);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取当前用户的暂未开放列表
     */
    public ArrayList<RedbagContactsEntity> getRedbagNoListEntity() {
        // Returns null and logs its own tag on a missing or unreadable entry.
        String base64Str = sharedPreferences.getString(REDBAG_LIST_NO_ENTITY, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<RedbagContactsEntity> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (ArrayList<RedbagContactsEntity>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "REDBAG_LIST_NO_ENTITY---Exception");
        }
        return config;
    }

    /**
     * 保存isStoreUsers标记
     */
    public void saveIsStoreUsers(boolean isStoreUsers) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ISSTOREUSERS, isStoreUsers);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取isStoreUsers标记
     */
    public boolean getIsStoreUsers() {
        // Defaults to false.
        return sharedPreferences.getBoolean(ISSTOREUSERS, false);
    }

    /**
     * 保存当前用户绑定的宽带账号
     */
    public void saveHMWFUserName(String hmwfname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as given, separately from the encoded HMWF_M1..M3 entries.
        editor.putString(HMWFUSERNAME, hmwfname);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取当前登录的用户绑定的宽带账号
     */
    public String getHMWFUserName() {
        // Returns "" until saveHMWFUserName has stored a value.
        return sharedPreferences.getString(HMWFUSERNAME, "");
    }


    /**
     * 保存当前用户绑定的宽带账号密码
     */
    public void saveHMWFUserPwd(String hmwfname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The parameter is named like a name but is stored under the password key.
        editor.putString(HMWFUSERPWD, hmwfname);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取当前登录的用户绑定的宽带账号密码
     */
    public String getHMWFUserPwd() {
        // Returns "" until saveHMWFUserPwd has stored a value.
        return sharedPreferences.getString(HMWFUSERPWD, "");
    }

    /**
     * 加密存储宽带账号、宽带密码和号码
     */
    public void saveHMWFUsers(String m1, String m2, String m3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // All three values are encoded with the same key string that getHMWFUsers passes to
        // decode. Changing the string on one side only would make previously saved values fail to
        // decode correctly.
        editor.putString(HMWF_M1, DigitalUtils.encode("sc.doone.hand", m1));
        editor.putString(HMWF_M2, DigitalUtils.encode("sc.doone.hand", m2));
        editor.putString(HMWF_M3, DigitalUtils.encode("sc.doone.hand", m3));
        // One commit persists all three entries together, so they are written as a set.
        editor.commit();
        editor.clear();
    }

    /**
     * 获取解密后的宽带账号、宽带密码和号码
     */
    public HomeWifiUserEntity getHMWFUsers() {
        HomeWifiUserEntity ud = new HomeWifiUserEntity();
        // The mapping is fixed: M1 is the broadband account, M2 the broadband password, and M3 the
        // account number, matching the argument order of saveHMWFUsers.
        ud.setBroadbandAccount(DigitalUtils.decode("sc.doone.hand", sharedPreferences.getString(HMWF_M1, "")));
        ud.setBroadbandPassword(DigitalUtils.decode("sc.doone.hand", sharedPreferences.getString(HMWF_M2, "")));
        ud.setAccNbr(DigitalUtils.decode("sc.doone.hand", sharedPreferences.getString(HMWF_M3, "")));
        return ud;
    }

    /**
     * 保存当前登陆的用户信息
     */
    public void saveUserInfoEntity(UserInfoEntity userInfoEntity) {
        // A null entity returns early and leaves any previously saved user entry unchanged.
        if (userInfoEntity == null) {
            return;
        }
        if(userInfoEntity != null && userInfoEntity.getUserHobby() != null){

        }
        // Serializes the entity itself, so UserInfoEntity and every field it holds must be
        // Serializable.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(userInfoEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_INFO_ENTITY, productBase64);
        // Written synchronously, replacing any earlier user entry.
        editor.commit();
        editor.clear();
    }
    /**
     * 清除储存的UserInfo数据
     */
    public void cleanUserInfoEntity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes "" instead of removing the key; getUserInfoEntity treats "" as no user and
        // returns null.
        editor.putString(USER_INFO_ENTITY,"");
        editor.commit();
        editor.clear();
    }
    /**
     * 获取之前登录的用户信息
     */
    public UserInfoEntity getUserInfoEntity() {
        // The default "" keeps a missing key in the same path as a cleared one.
        String base64Str = sharedPreferences.getString(USER_INFO_ENTITY, "").toString();
        // Returns null early for the cleared or missing case instead of relying on the
        // deserialization exception.
        if(base64Str==null||base64Str.equals("")){
            return null;
        }
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        UserInfoEntity config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (UserInfoEntity) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "getUserInfoEntity---Exception");
        }
        // Also returns null when the stored text cannot be deserialized into a UserInfoEntity.
        return config;
    }

    /**
     * 保存用户登录认证成功的时间
     *
     * @param time
     */
    public void saveHMWFLoginTime(long time) {
        // Logs the time, then stores it as milliseconds.
        LogUtils.e("saveHMWFLoginTime: "+time);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(WIFILOGINTIME, time);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取登录认证时间
     *
     * @return
     */
    public long getHMWFLoginTime() {
        // Reads the entry twice, once to log and once to return; both reads default to 0 when
        // nothing was saved.
        LogUtils.e("getHMWFLoginTime: "+sharedPreferences.getLong(WIFILOGINTIME, 0));
        return sharedPreferences.getLong(WIFILOGINTIME, 0);
    }

    /**
     * 保存用户菜单内容
     *
     * @param userMenuJsonStr
     */
    public void putAppUserMenu(String userMenuJsonStr) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the menu JSON text as given without parsing it; the getter returns it unchanged.
        editor.putString(APP_USER_MENU, userMenuJsonStr);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取用户菜单缓存数据
     * @return
     */
    public String getAppUserMenu() {
        // Returns "" when no menu has been cached.
        return sharedPreferences.getString(APP_USER_MENU,"");
    }

    /**
     * 保存用户流量数据
     *
     * @param flowData
     */
    public void putAppUserFlowData(String flowData) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the flow data text as given.
        editor.putString(APP_USER_FLOW_DATA, flowData);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取用户流量缓存数据
     * @return
     */
    public String getAppUserFlowData() {
        // Returns "" when no flow data has been cached.
        return sharedPreferences.getString(APP_USER_FLOW_DATA,"");
    }

    /**
     * 保存用户数据记录缓存
     * @param list
     */
    public void putUserDataLogList(UserDataLogList list) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null list is stored as "", so the getter returns the same value as when nothing was
        // ever saved.
        if(list == null)editor.putString(USER_DATA_LOG_LIST,"");
        else editor.putString(USER_DATA_LOG_LIST,SDKTools.parseObjectToJsonData(list));
        // Persisted with apply(), so the new value is visible at once and reaches disk
        // asynchronously.
        editor.apply();
        editor.clear();
    }

    /**
     * 获取用户数据记录缓存
     * @return
     */
    public String getUserDataLogList() {
        // Returns the stored text, not a UserDataLogList; callers must parse it themselves.
        return sharedPreferences.getString(USER_DATA_LOG_LIST,"");
    }

    /**
     * 首页展示活动弹框简单存储
     * @param windowCode
     */
    public void putAppUserDialogKey(ArrayList<String> windowCode) {
        // Same serialize-and-encode steps as the other list setters, applied to a list of window
        // code strings.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(windowCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String productBase64 = new String(Base64.encodeBase64(baos.toByteArray()));
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_DIALOG, productBase64);
        editor.commit();
        editor.clear();
    }
    public ArrayList<String> getAppUserDialogKey() {
        // Returns null on a missing or unreadable entry, following the same path as the other list
        // getters.
        String base64Str = sharedPreferences.getString(APP_USER_DIALOG, "").toString();
        byte[] base64 = Base64.decodeBase64(base64Str.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ArrayList<String> config = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            config = (ArrayList<String>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 存储消息盒子tag
     * @param id
     */
    public void putNotificationId(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored with apply(); the getter returns "" until an id has been saved.
        editor.putString(NOTIFICATION_ID, id);
        editor.apply();
        editor.clear();
    }

    public String getNotificationId() {
        return sharedPreferences.getString(NOTIFICATION_ID, "");
    }

    /**
     * 消息列表关闭按钮记录
     * @param id
     */
    public void putNotificationClose(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is built from each id, so each message gets its own entry. For example, id "n7"
        // writes key "n7close" with value "close"; a null id yields key "nullclose".
        editor.putString(id + "close", "close");
        editor.apply();
        editor.clear();
    }

    /**
     * 获取消息列表关闭按钮记录
     * @param id
     * @return
     */
    public boolean getNotificationHadClose(String id) {
        // Reads the per-id key built the same way as in putNotificationClose.
        String s = sharedPreferences.getString(id + "close", "");
        // Any non-empty value counts as closed; an id that was never closed reads "" and returns
        // false.
        return !TextUtils.isEmpty(s);
    }

    /**
     * 消息通知权限开关状态存储
     * @param Switch
     */
    public void putNotificationSwitchState(boolean Switch) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the current account number joined with the switch text; for example, account "A1"
        // and true gives "A1true". The value therefore depends on what putAppUserAccnbr saved
        // earlier.
        editor.putString("NotificationSwitchState", getAppUserAccnbr()+Switch);
        editor.apply();
        editor.clear();
    }
    public String getNotificationSwitchState() {
        // Returns the combined string unchanged, or "" if it was never stored; callers must
        // compare or split it themselves.
        return sharedPreferences.getString("NotificationSwitchState", "");
    }

    /**
     * 存储切换的ip地址
     * @param ip
     */
    public void putIp(String ip) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Uses a literal key string instead of a class constant; getIp must read the same literal.
        editor.putString("customIp", ip);
        editor.apply();
        editor.clear();
    }

    public String getIp() {
        // Returns "" until putIp has stored a value.
        return sharedPreferences.getString("customIp", "");
    }

    /**
     * 存储开屏页广告id
     * @param adImageId
     */
    public void putAdImageId(String adImageId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Persisted with commit(), unlike the notification setters nearby, which use apply().
        editor.putString(AD_IMAGE_ID, adImageId);
        editor.commit();
        editor.clear();
    }

    public String getAdImageId() {
        // Returns "" until putAdImageId has stored a value.
        return sharedPreferences.getString(AD_IMAGE_ID, "");
    }

    /**
     * 存储消息是否已经读过了
     * @param MsgId
     */
    public void putMsgLooked(String MsgId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A per-message key is formed by appending the id to a fixed prefix; only true is ever
        // written, so this class has no way to mark a message unread again.
        editor.putBoolean("CURRENT_MSG_IS_LOOKED"+MsgId, true);
        editor.apply();
        editor.clear();
    }

    public boolean getMsgIsLooked(String MsgId) {
        // A message with no saved entry counts as not looked at.
        return sharedPreferences.getBoolean("CURRENT_MSG_IS_LOOKED"+MsgId, false);
    }

    /*
     * 记录已展示过通知提示
     */
    public void displayedNotificationNotice() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A one-way flag; no method in this class writes false back.
        editor.putBoolean("NOTIFICATION_NOTICE", true);
        editor.apply();
        editor.clear();
    }

    /**
     * 获取是否展示过通知提示
     */
    public boolean isDisplayedNotificationNotice() {
        // Defaults to false until displayedNotificationNotice has run.
        return sharedPreferences.getBoolean("NOTIFICATION_NOTICE", false);
    }
}
