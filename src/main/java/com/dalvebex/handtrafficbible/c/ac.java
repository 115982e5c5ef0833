package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 流量卡(流量钱包)的余量; 成功码"13", returnMsg为{expDate,totalAmount,totalAmountUsed}.
 */
public class ac extends al<Map<String, Object>> {

	private final String token;

	private final String cityCode;

	public ac(Context context, String token, String cityCode) {
		super(context);
		this.token = token;
		this.cityCode = cityCode;
	}

	@Override
	protected Map<String, Object> b() {
		return post("trafficCard", "13", "token", token, "cityCode", cityCode);
	}
}
