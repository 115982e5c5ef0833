package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 本机的流量套餐列表; 成功码"3", returnMsg为[{termName,startTime,endTime,total,used,remain,unitName}].
 */
public class y extends al<Map<String, Object>> {

	private final String cityCode;

	private final String token;

	public y(Context context, String cityCode, String token) {
		super(context);
		this.cityCode = cityCode;
		this.token = token;
	}

	@Override
	protected Map<String, Object> b() {
		return post("trafficList", "3", "token", token, "cityCode", cityCode);
	}
}
