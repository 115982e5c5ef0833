package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 登录后报到: 记下账户的登录和所在地; 成功码"8".
 */
public class LoginRecordTask extends RequestTask<Map<String, Object>> {

	private final String token;

	private final String cityCode;

	public LoginRecordTask(Context context, String token, String cityCode) {
		super(context);
		this.token = token;
		this.cityCode = cityCode;
	}

	@Override
	protected Map<String, Object> request() {
		return post("loginRecord", "8", "token", token, "cityCode", cityCode);
	}
}
