package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 本机的流量套餐列表; 成功码"3", returnMsg为[{termName,startTime,endTime,total,used,remain,unitName}].
 */
public class TrafficListTask extends RequestTask<Map<String, Object>> {

	private final String token;

	private final String cityCode;

	public TrafficListTask(Context context, String token, String cityCode) {
		super(context);
		this.token = token;
		this.cityCode = cityCode;
	}

	@Override
	protected Map<String, Object> request() {
		return post("trafficList", "3", "token", token, "cityCode", cityCode);
	}
}
