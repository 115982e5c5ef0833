package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 用服务密码登录; 成功码"00", returnMsg为{result:{code,message},accNbr,token,cityCode}.
 */
public class ServicePwdLoginTask extends RequestTask<Map<String, Object>> {

	private final String phone;

	private final String pwd;

	public ServicePwdLoginTask(Context context, String phone, String pwd) {
		super(context);
		this.phone = phone;
		this.pwd = pwd;
	}

	@Override
	protected Map<String, Object> request() {
		return post("servicePwdLogin", "00", "phone", phone, "pwd", pwd);
	}
}
