package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 两种请求: 按token和地区查当前流量包(成功码"4", returnMsg同TrafficCardTask); 或在个性化接口(如"/addIndividuation/{token}")上设一个值, 如个性化推送开关(成功码"18", returnMsg为{code,message}).
 */
public class ab extends RequestTask<Map<String, Object>> {

	private final String name;

	private final String code;

	private final String[] params;

	/** 查询当前流量包. */
	public ab(Context context, String token, String cityCode) {
		super(context);
		this.name = "packageTraffic";
		this.code = "4";
		this.params = new String[] { "token", token, "cityCode", cityCode };
	}

	/** 在个性化接口method上把key设为value. */
	public ab(Context context, String method, String key, String value) {
		super(context);
		this.name = method(method);
		this.code = "18";
		this.params = new String[] { "token", null, key, value };
	}

	@Override
	protected Map<String, Object> request() {
		if (params[1] == null) {
			params[1] = token();
		}
		return post(name, code, params);
	}
}
