package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import fennotec.lls.bean.UserModel;

/**
 * 账户信息, 存在SharedPreferences "hand_traffic_account"中: 登录的用户, 自动登录的号码和密码,
 * 引导页的版本和首次运行标记, 首页图片的代码, 更多页各入口的"新"标记, 悬浮窗开关.
 */
public class a_2 {

	private static final String PREFS = "hand_traffic_account";

	private final SharedPreferences sp;

	public a_2(Context context) {
		sp = context.getSharedPreferences(PREFS, 0);
	}

	/** 登录的用户; 没有登录时为null. */
	public UserModel a() {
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
	public void a(UserModel model) {
		sp.edit().putString("name", model.getName()).putString("token", model.getToken())
				.putString("cityCode", model.getCityCode()).commit();
	}

	/** 保存登录方式和自动登录用的号码和密码, 并记为已登录. */
	public void a(boolean isAutoLogin, String phone, String pwd, String loginType) {
		sp.edit().putBoolean("isAutoLogin", isAutoLogin).putString("phone", phone)
				.putString("pwd", pwd).putString("R_S", loginType).putBoolean("outLogin", true)
				.commit();
	}

	/** 保存自动登录的密码 (""即清除). */
	public void a(String pwd) {
		sp.edit().putString("pwd", pwd).commit();
	}

	/** 记下本次是否为自动登录. */
	public void b(boolean autoLogin) {
		sp.edit().putBoolean("autoLogged", autoLogin).commit();
	}

	/** 保存首页图片的代码. */
	public void b(String imageCode) {
		sp.edit().putString("imageCode", imageCode).commit();
	}

	/** 自动登录的信息: isAutoLogin, outLogin(登录后未注销), phone, pwd. */
	public HashMap<String, Object> c() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isAutoLogin", sp.getBoolean("isAutoLogin", false));
		map.put("outLogin", sp.getBoolean("outLogin", false));
		map.put("phone", sp.getString("phone", ""));
		map.put("pwd", sp.getString("pwd", ""));
		return map;
	}

	/** 保存看过引导页的版本. */
	public void c(String version) {
		sp.edit().putString("version", version).commit();
	}

	/** 首页图片的代码, 没有时为"0". */
	public String e() {
		return sp.getString("imageCode", "0");
	}

	/** 注销: 清除登录的用户, 不再自动登录. */
	public void f() {
		sp.edit().remove("name").remove("token").remove("cityCode").putBoolean("outLogin", false)
				.commit();
	}

	/** 看过引导页的版本, 没有时为"". */
	public String g() {
		return sp.getString("version", "");
	}

	/** 首次运行已过. */
	public void h() {
		sp.edit().putBoolean("first", false).commit();
	}

	/** 是否首次运行. */
	public boolean i() {
		return sp.getBoolean("first", true);
	}

	/** 首次运行: 把邀请码, 我的邀请码和任务入口标为"新". */
	public void j() {
		sp.edit().putBoolean("newInputCode", true).putBoolean("newMyCode", true)
				.putBoolean("newMission", true).commit();
	}

	public boolean k() {
		return sp.getBoolean("newMyCode", false);
	}

	public void l() {
		sp.edit().putBoolean("newMyCode", false).commit();
	}

	public boolean m() {
		return sp.getBoolean("newInputCode", false);
	}

	public void n() {
		sp.edit().putBoolean("newInputCode", false).commit();
	}

	public boolean o() {
		return sp.getBoolean("newMission", false);
	}

	public void p() {
		sp.edit().putBoolean("newMission", false).commit();
	}

	/** 悬浮窗总开关. */
	public boolean q() {
		return sp.getBoolean("openFloat", true);
	}

	/** 看过的精彩活动的id (json数组), 没有时为"". */
	public String r() {
		return sp.getString("wonderfulIds", "");
	}

	/** 记下看过的精彩活动的id. */
	public void r(String ids) {
		sp.edit().putString("wonderfulIds", ids).commit();
	}
}
