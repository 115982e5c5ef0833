package fennotec.lls.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.model.tony.homePage.MainBalanceEntity;
import fennotec.lls.model.tony.homePage.MaincreditEntity;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;

/**
 * The logged-in user of the older screens, which is AppCache's, and their per-user settings, kept in
 * SharedPreferences (objects as JSON).
 */
public class UserManager {

    private static final String PREFS = "user_manager";
    private static final String SAVED_NAME = "saved_name";
    private static final String SAVED_PWD = "saved_pwd";
    private static final String LOGGED_IN = "logged_in";
    private static final String PUSH = "push_enabled";
    private static final String WELCOME_IMAGE = "welcome_image_id";
    private static final String SHOW_CODE = "show_code";
    private static final String SHOW_MESSAGE = "show_message";
    private static final String COIN_TOTAL = "coin_total";
    private static final String MAIN_FLOW = "main_flow";
    private static final String MAIN_CREDIT = "main_credit";
    private static final String MAIN_BALANCE = "main_balance";
    private static final String MESSAGES = "messages";
    private static final String HW_CONFIG = "hw_config";
    private static final String HW_FAIL_MESSAGE = "hw_fail_message";
    private static final String HW_USER = "hw_user";
    private static final String HW_ENTERED = "hw_entered";
    private static final String WARNING_NUM = "warning_num";
    private static final String WARNING_TIME = "warning_time";
    private static final String ACTIVITY_TIME = "activity_time";
    private static final String POP_100M = "pop_100m_time";
    private static final String POP_SERV_STATE = "pop_serv_state_time";
    private static final String POP_NEW_TIME = "pop_new_time";
    private static final String MENU_POINT = "menu_point";
    private static final String SIDE_POINT = "side_point";
    private static final String KEY = "ENCODE_KEY_PLACEHOLDER";

    private static UserManager instance;
    private final SharedPreferences prefs;
    private final Context context;

    private UserManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    private void putJson(String key, Object value) {
        prefs.edit().putString(key, value == null ? null
                : GsonUtil.getInstance().buildGson().toJson(value)).commit();
    }

    private <T> T getJson(String key, Type type) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtil.getInstance().buildGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the logged-in user ----

    /**
     * The logged-in user, as AppCache keeps it (LoginOutTimeUtil saves a refreshed token there);
     * its name is null before any login.
     */
    public UserEntity getUser() {
        UserEntity user = AppCache.getInstance(context).getLoginInfo();
        if ("".equals(user.getName())) {
            user.setName(null);
        }
        return user;
    }

    public void saveUser(UserEntity user) {
        AppCache.getInstance(context).saveLoginUserInfo(user);
    }

    public UserEntity getCurrentUser() {
        return getUser();
    }

    public UserEntity getLoginInfo() {
        return getUser();
    }

    public UserEntity getAccountInfo() {
        return getUser();
    }

    public UserEntity getLoginUser() {
        return getUser();
    }

    public UserEntity getUserInfo() {
        return getUser();
    }

    /** Sets the logged-in user (saved at once; persist() has nothing left to write). */
    public void setCurrentUser(UserEntity user) {
        saveUser(user);
    }

    public void persist() {
    }

    /** Nothing is held in memory: every read comes from AppCache. */
    public void refresh() {
    }

    /** The logged-in user's profile, AppCache's too. */
    public void saveUserInfo(UserInfoEntity info) {
        AppCache.getInstance(context).saveUserInfoEntity(info);
    }

    public void setUserInfo(UserInfoEntity info) {
        saveUserInfo(info);
    }

    /** The profile saved by saveUserInfo, or null when none is saved. */
    public UserInfoEntity getUserInfoEntity() {
        return AppCache.getInstance(context).getUserInfoEntity();
    }

    /** Account and password remembered for the login form (stored encoded). */
    public void saveAccount(String name, String pwd) {
        prefs.edit().putString(SAVED_NAME, ToolsUtil.encode(KEY, name))
                .putString(SAVED_PWD, ToolsUtil.encode(KEY, pwd)).commit();
    }

    public void setCredentials(String name, String pwd) {
        saveAccount(name, pwd);
    }

    /** The remembered account: name and pwd are "" when none is saved. */
    public UserEntity getSavedAccount() {
        UserEntity u = new UserEntity();
        String name = ToolsUtil.decode(KEY, prefs.getString(SAVED_NAME, ""));
        String pwd = ToolsUtil.decode(KEY, prefs.getString(SAVED_PWD, ""));
        u.setName(name == null ? "" : name);
        u.setPwd(pwd == null ? "" : pwd);
        return u;
    }

    public void setLoggedIn(boolean loggedIn, String name) {
        prefs.edit().putBoolean(LOGGED_IN, loggedIn).putString(SAVED_NAME, ToolsUtil.encode(KEY, name)).commit();
    }

    // ---- settings ----

    public boolean isPushEnabled() {
        return prefs.getBoolean(PUSH, true);
    }

    public boolean isMessageEnabled() {
        return isPushEnabled();
    }

    public void setPushEnabled(boolean enabled) {
        prefs.edit().putBoolean(PUSH, enabled).commit();
    }

    public int getWelcomeImageId() {
        return prefs.getInt(WELCOME_IMAGE, -1);
    }

    public void saveWelcomeImageId(int id) {
        prefs.edit().putInt(WELCOME_IMAGE, id).commit();
    }

    public void setShowCode(String code) {
        prefs.edit().putString(SHOW_CODE, code).commit();
    }

    public void setShowMessage(String message) {
        prefs.edit().putString(SHOW_MESSAGE, message).commit();
    }

    public void setCoinTotal(int coin) {
        prefs.edit().putInt(COIN_TOTAL, coin).commit();
    }

    // ---- home page data ----

    public void saveMainFlowList(MainflowlistEntity entity) {
        putJson(MAIN_FLOW, entity);
    }

    public MainflowlistEntity getMainFlowList() {
        return getJson(MAIN_FLOW, MainflowlistEntity.class);
    }

    public MainflowlistEntity getMainFlow() {
        return getMainFlowList();
    }

    public void saveMainCredit(MaincreditEntity entity) {
        putJson(MAIN_CREDIT, entity);
    }

    public MaincreditEntity getCreditEntity() {
        return getJson(MAIN_CREDIT, MaincreditEntity.class);
    }

    public void saveMainBalance(MainBalanceEntity entity) {
        putJson(MAIN_BALANCE, entity);
    }

    public MainBalanceEntity getBalanceEntity() {
        return getJson(MAIN_BALANCE, MainBalanceEntity.class);
    }

    public MainBalanceEntity getBalanceInfo() {
        return getBalanceEntity();
    }

    public ArrayList<MessageModel> getMessages() {
        ArrayList<MessageModel> list = getJson(MESSAGES, new TypeToken<ArrayList<MessageModel>>() {
        }.getType());
        return list == null ? new ArrayList<MessageModel>() : list;
    }

    public void saveMessages(ArrayList<MessageModel> messages) {
        putJson(MESSAGES, messages);
    }

    // ---- video calls ----

    /** Video-call state: "3" means the last video login failed. */
    public String getHwConfig() {
        return prefs.getString(HW_CONFIG, "");
    }

    public String getHwFailMessage() {
        return prefs.getString(HW_FAIL_MESSAGE, "");
    }

    /** Video-call account, kept as "name,pwd" (the name is the 11-digit number). */
    public void saveHwUser(String name, String pwd) {
        prefs.edit().putString(HW_USER, ToolsUtil.encode(KEY, name + "," + pwd)).commit();
    }

    public void saveHwLogin(String name, String pwd) {
        saveHwUser(name, pwd);
    }

    /** "name,pwd", or "" when none is saved. */
    public String getHwUser() {
        String user = ToolsUtil.decode(KEY, prefs.getString(HW_USER, ""));
        return user == null ? "" : user;
    }

    public void setHwEntered(boolean entered) {
        prefs.edit().putBoolean(HW_ENTERED, entered).commit();
    }

    // ---- pop-ups and red points ----

    /** {"warningNum": count, "time": last check in ms, 0 when none}. */
    public Map<String, Object> getWarningConfig() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("warningNum", prefs.getInt(WARNING_NUM, 0));
        map.put("time", prefs.getLong(WARNING_TIME, 0));
        return map;
    }

    public void setWarningNum(int num) {
        prefs.edit().putInt(WARNING_NUM, num).putLong(WARNING_TIME, System.currentTimeMillis()).commit();
    }

    public long getActivityTime() {
        return prefs.getLong(ACTIVITY_TIME, 0);
    }

    public void setActivityTime(Long time) {
        prefs.edit().putLong(ACTIVITY_TIME, time).commit();
    }

    public void saveActivityTime(long time) {
        prefs.edit().putLong(ACTIVITY_TIME, time).commit();
    }

    /** Once a day: true when the pop-up was not shown today. */
    public boolean is100MPopEnabled() {
        return !Day.isToday(prefs.getLong(POP_100M, 0));
    }

    public void set100MPopTime(long time) {
        prefs.edit().putLong(POP_100M, time).commit();
    }

    public boolean isServStatePopEnabled() {
        return !Day.isToday(prefs.getLong(POP_SERV_STATE, 0));
    }

    public void setServStatePopTime(long time) {
        prefs.edit().putLong(POP_SERV_STATE, time).commit();
    }

    /** True when newTime is later than the one last shown. */
    public boolean isNewTimePopEnabled(long newTime) {
        return newTime > prefs.getLong(POP_NEW_TIME, 0);
    }

    public void setNewTimePopTime(long time) {
        prefs.edit().putLong(POP_NEW_TIME, time).commit();
    }

    public boolean isMenuPointShown() {
        return prefs.getBoolean(MENU_POINT, true);
    }

    public void setMenuPointShown(boolean shown) {
        prefs.edit().putBoolean(MENU_POINT, shown).commit();
    }

    public boolean isSidePointShown() {
        return prefs.getBoolean(SIDE_POINT, true);
    }

    public void setSidePointShown(boolean shown) {
        prefs.edit().putBoolean(SIDE_POINT, shown).commit();
    }

    private static class Day {
        static boolean isToday(long time) {
            if (time <= 0) {
                return false;
            }
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(time);
            Calendar now = Calendar.getInstance();
            return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        }
    }
}
