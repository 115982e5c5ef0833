package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 一个月(yyyyMM)的流量明细; 成功码"2", returnMsg为{month,totalMonthFlow,list:[{time,totalDayFlow}]}.
 */
public class MonthTrafficTask extends RequestTask<Map<String, Object>> {

	private final String token;

	private final String cityCode;

	private final String month;

	public MonthTrafficTask(Context context, String token, String cityCode, String month) {
		super(context);
		this.token = token;
		this.cityCode = cityCode;
		this.month = month;
	}

	@Override
	protected Map<String, Object> request() {
		return post("monthTraffic", "2", "token", token, "cityCode", cityCode, "month", month);
	}
}
