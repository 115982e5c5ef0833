package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import fennotec.lls.bean.UserModel;

/**
 * 账户信息, 存在SharedPreferences "hand_traffic_account"中: 登录的用户, 自动登录的号码和密码,
 * 引导页的版本和首次运行标记, 首页图片的代码, 更多页各入口的"新"标记, 悬浮窗开关.
 */
public class AccountUtil {

	private static final String PREFS = "hand_traffic_account";

	private final SharedPreferences sp;

	public AccountUtil(Context context) {
		sp = context.getSharedPreferences(PREFS, 0);
	}

	/** 登录的用户; 没有登录时为null. */
	public UserModel getUserModel() {
		String token = sp.getString("token", "");
		if (token.length() == 0) {
			return null;
		}
		UserModel model = new UserModel();
		model.setName(sp.getString("name", ""));
		model.setToken(token);
		model.setCityCode(sp.getString("cityCode", ""));
		return model;
	}

	/** 保存登录的用户. */
	public void saveUserModel(UserModel model) {
		sp.edit().putString("name", model.getName()).putString("token", model.getToken())
				.putString("cityCode", model.getCityCode()).commit();
	}

	/** 保存登录方式和自动登录用的号码和密码, 并记为已登录. */
	public void saveLoginInfo(boolean isAutoLogin, String phone, String pwd, String loginType) {
		sp.edit().putBoolean("isAutoLogin", isAutoLogin).putString("phone", phone)
				.putString("pwd", pwd).putString("R_S", loginType).putBoolean("outLogin", true)
				.commit();
	}

	/** 保存自动登录的密码 (""即清除). */
	public void savePwd(String pwd) {
		sp.edit().putString("pwd", pwd).commit();
	}

	/** 记下本次是否为自动登录. */
	public void saveAutoLogged(boolean autoLogin) {
		sp.edit().putBoolean("autoLogged", autoLogin).commit();
	}

	/** 保存首页图片的代码. */
	public void saveImageCode(String imageCode) {
		sp.edit().putString("imageCode", imageCode).commit();
	}

	/** 自动登录的信息: isAutoLogin, outLogin(登录后未注销), phone, pwd. */
	public HashMap<String, Object> getLoginInfo() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isAutoLogin", sp.getBoolean("isAutoLogin", false));
		map.put("outLogin", sp.getBoolean("outLogin", false));
		map.put("phone", sp.getString("phone", ""));
		map.put("pwd", sp.getString("pwd", ""));
		return map;
	}

	/** 保存看过引导页的版本. */
	public void saveVersion(String version) {
		sp.edit().putString("version", version).commit();
	}

	/** 首页图片的代码, 没有时为"0". */
	public String getImageCode() {
		return sp.getString("imageCode", "0");
	}

	/** 注销: 清除登录的用户, 不再自动登录. */
	public void deleteAccount() {
		sp.edit().remove("name").remove("token").remove("cityCode").putBoolean("outLogin", false)
				.commit();
	}

	/** 看过引导页的版本, 没有时为"". */
	public String getVersion() {
		return sp.getString("version", "");
	}

	/** 首次运行已过. */
	public void saveNotFirst() {
		sp.edit().putBoolean("first", false).commit();
	}

	/** 是否首次运行. */
	public boolean isFirst() {
		return sp.getBoolean("first", true);
	}

	/** 首次运行: 把邀请码, 我的邀请码和任务入口标为"新". */
	public void setEntriesNew() {
		sp.edit().putBoolean("newInputCode", true).putBoolean("newMyCode", true)
				.putBoolean("newMission", true).commit();
	}

	public boolean isMyCodeNew() {
		return sp.getBoolean("newMyCode", false);
	}

	public void clearMyCodeNew() {
		sp.edit().putBoolean("newMyCode", false).commit();
	}

	public boolean isInputCodeNew() {
		return sp.getBoolean("newInputCode", false);
	}

	public void clearInputCodeNew() {
		sp.edit().putBoolean("newInputCode", false).commit();
	}

	public boolean isMissionNew() {
		return sp.getBoolean("newMission", false);
	}

	public void clearMissionNew() {
		sp.edit().putBoolean("newMission", false).commit();
	}

	/** 悬浮窗总开关. */
	public boolean isOpenFloat() {
		return sp.getBoolean("openFloat", true);
	}

	/** 看过的精彩活动的id (json数组), 没有时为"". */
	public String getWonderfulIds() {
		return sp.getString("wonderfulIds", "");
	}

	/** 记下看过的精彩活动的id. */
	public void saveWonderfulIds(String ids) {
		sp.edit().putString("wonderfulIds", ids).commit();
	}
}
