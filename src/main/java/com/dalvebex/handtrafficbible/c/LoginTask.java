package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 用注册密码登录; 成功码"0", returnMsg为{result:{code,message},accNbr,token,cityCode:{internalCode}}.
 */
public class LoginTask extends RequestTask<Map<String, Object>> {

	private final String phone;

	private final String pwd;

	public LoginTask(Context context, String phone, String pwd) {
		super(context);
		this.phone = phone;
		this.pwd = pwd;
	}

	@Override
	protected Map<String, Object> request() {
		return post("login", "0", "phone", phone, "pwd", pwd);
	}
}
