/*
 * Reads and writes the signed-in user's details and a set of app flags in one private
 * SharedPreferences file. Each save method opens a fresh editor, writes its keys, commits
 * synchronously and then calls clear on that editor. The clear stays pending and is never
 * committed, because every later save first calls edit again, so the stored data remains. Getters
 * supply defaults for absent keys: empty strings for user fields, true for the first-run,
 * NEW-badge, float-window and SIM flags, and "-1" for the image code.
 */
package fennotec.lls.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.UserModel;

/**
 * 用户账号工具类
 */
public class AccountUtil {
    private SharedPreferences preferences;
    /**
     * Reassigned by each save method rather than kept open between calls.
     */
    private SharedPreferences.Editor editor;//需要写入的时候

    /**
     * These constants are the keys stored on disk; changing a value loses whatever was saved under
     * the old key.
     */
    public static final String IS_NEW = "isNew"; // 邀请卡片NEW标签

    public static final String MY_CODE_NEW = "myCodeNew"; // 邀请我的

    public static final String INPUT_CODE_NEW = "inputCodeNew";// 输入邀请码

    public static final String MISSION_NEW = "missionNew"; // 新手任务

    /**
     * The stored key is spelled "isFrist", and existing data depends on that exact text.
     */
    public static final String IS_FIRST = "isFrist"; // 是否第一次运行程序

    public static final String LAST_VERSION = "lastVersion"; // 版本号

    public static final String INVITATION_CODE = "invitationCode";

    public static final String  IS_OPEN = "isOpen";

    public static final String  IS_SIM_LOGIN = "isSimLogin";


    /**
     * Every instance opens the same named file in private mode, so separate instances read and
     * write the same data.
     */
    public AccountUtil(Context context){
        preferences = context.getSharedPreferences("hand_traffic_account", Context.MODE_PRIVATE);
    }

    //存储用户信息
    public static final String TOKEN = "token";
    public static final String NAME = "name";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String CITY_CODE = "cityCode";

    public static final String OUT_LOGIN_KEY = "outLogin";

    /**
     * Writes the four user fields in one batch, so one commit stores them together.
     */
    public void saveUserModel(UserModel model){
        editor = preferences.edit();
        editor.putString(TOKEN, model.getToken());
        editor.putString(NAME, model.getName());
        editor.putString(ACCOUNT_NAME, model.getAccountName());
        editor.putString(CITY_CODE, model.getCityCode());
        editor.commit();
        editor.clear();
    }

    /**
     * Always returns a new model; missing keys become empty strings rather than null.
     */
    public UserModel getUserModel(){
        UserModel model = new UserModel();
        model.setName(preferences.getString(NAME,""));
        model.setToken(preferences.getString(TOKEN,""));
        model.setAccountName(preferences.getString(ACCOUNT_NAME,""));
        model.setCityCode(preferences.getString(CITY_CODE,""));
        return model;
    }

    public static final String IMAGE_CODE = "imageCode";
    public void saveUserInvitationCode(String code){
        editor = preferences.edit();
        editor.putString(INVITATION_CODE, code);
        editor.commit();
        editor.clear();
    }

    public String getUserInvitationCode(){
        return preferences.getString(INVITATION_CODE, "");
    }

    /**
     * Reads the "R_S" key, which has no constant or setter in this class; its default is the
     * string "0".
     */
    public String getR_S(){
        return preferences.getString("R_S", "0");
    }

    /**
     * getImageCode falls back to "-1", not to this constant.
     */
    public static final String IMAGE_CODE_DEFAULT = "welcome";
    public void saveImageCode(String code){
        editor = preferences.edit();
        editor.putString(IMAGE_CODE, code);
        editor.commit();
        editor.clear();
    }

    public String getImageCode(){
        return preferences.getString(IMAGE_CODE, "-1");
    }

    //是否自动登录
    public static final String ISAUTOLOGIN_KEY = "isAutoLogin";

    /**
     * Only sets the outLogin flag to false; the token, name and other user fields stay stored.
     */
    public void deleteAccount() {
        editor = preferences.edit();
        editor.putBoolean(OUT_LOGIN_KEY, false);
        editor.commit();
        editor.clear();
    }

    public void cancelSNSAuthorize(Context context) {
    }

    public void saveVersion(String versionTemp) {
        editor = preferences.edit();
        editor.putString(LAST_VERSION, versionTemp);
        editor.commit();
        editor.clear();
    }

    /**
     * Returns an empty string until saveVersion has stored a value.
     */
    public String getVersion() {
        String version = preferences.getString(LAST_VERSION, "");
        return version;
    }

    public void saveIsFrist(boolean isFrist){
        editor = preferences.edit();
        editor.putBoolean(IS_FIRST, isFrist);
        editor.commit();
        editor.clear();
    }

    /**
     * Defaults to true, so it reads true until saveIsFrist(false) is stored.
     */
    public boolean getIsFrist(){
        boolean isFrist = preferences.getBoolean(IS_FIRST, true);
        return isFrist;
    }

    /**
     * Each NEW-badge flag below defaults to true and stays true until its save method stores
     * false.
     */
    public boolean getIsNew(){
        boolean isNew = preferences.getBoolean(IS_NEW, true);
        return isNew;
    }

    public void saveIsNew(boolean isNew){
        editor = preferences.edit();
        editor.putBoolean(IS_NEW,isNew);
        editor.commit();
        editor.clear();
    }

    public boolean getIsMyCodeNew(){
        boolean isMyCodeNew = preferences.getBoolean(MY_CODE_NEW, true);
        return isMyCodeNew;
    }

    public void saveIsMyCodeNew(boolean isNew){
        editor = preferences.edit();
        editor.putBoolean(MY_CODE_NEW, isNew);
        editor.commit();
        editor.clear();
    }

    public boolean getIsInputCodeNew(){
        boolean isInputCodeNew = preferences.getBoolean(INPUT_CODE_NEW, true);
        return isInputCodeNew;
    }

    public void saveIsInputCodeNew(boolean isNew){
        editor = preferences.edit();
        editor.putBoolean(INPUT_CODE_NEW, isNew);
        editor.commit();
        editor.clear();
    }

    public boolean getIsMissionNew(){
        boolean isMissionNew = preferences.getBoolean(MISSION_NEW, true);
        return isMissionNew;
    }

    public void saveIsMissionNew(boolean isNew){
        editor = preferences.edit();
        editor.putBoolean(MISSION_NEW, isNew);
        editor.commit();
        editor.clear();
    }

    /**
     * 存储打开悬浮框标志位
     */
    public void saveOpenFloatBool(boolean flog){
        editor=preferences.edit();
        editor.putBoolean(IS_OPEN,flog);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取打开悬浮窗的标志位
     */
    public boolean getOpenFloatBool(){
        // Defaults to true when the flag was never saved.
        return preferences.getBoolean(IS_OPEN,true);
    }

    public static final String WANDER_LIST = "wander_list";

    /**
     * 存储WanderList
     */
    public void saveWandelfulList(String wanderString){
        editor=preferences.edit();
        editor.putString(WANDER_LIST,wanderString);
        editor.commit();
        editor.clear();
    }

    /**
     * 获取WanderList
     */
    public String getWandelfulList(){
        // Returns an empty string when no list has been saved.
        return preferences.getString(WANDER_LIST,"");
    }

    /**
     * 存储是否是有卡登录的标志位
     */
    public void saveSimMsg(boolean flog){
        editor=preferences.edit();
        editor.putBoolean(IS_SIM_LOGIN,flog);
        editor.commit();
        editor.clear();
    }

    /**
     *获取当前是否是有卡登录的标志
     */
    public Map<String,Object> getSimMsg(){
        // Returns a new map each call with the flag under "isSimLogin", the same text as the
        // IS_SIM_LOGIN key, and true when it was never saved.
        Map<String,Object> map=new HashMap<>();
        map.put("isSimLogin",preferences.getBoolean(IS_SIM_LOGIN,true));
        return  map;
    }
}
