package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 流量卡(流量钱包)的余量; 成功码"13", returnMsg为{expDate,totalAmount,totalAmountUsed}.
 */
public class TrafficCardTask extends RequestTask<Map<String, Object>> {

	private final String cityCode;

	private final String token;

	public TrafficCardTask(Context context, String cityCode, String token) {
		super(context);
		this.cityCode = cityCode;
		this.token = token;
	}

	@Override
	protected Map<String, Object> request() {
		return post("trafficCard", "13", "token", token, "cityCode", cityCode);
	}
}
