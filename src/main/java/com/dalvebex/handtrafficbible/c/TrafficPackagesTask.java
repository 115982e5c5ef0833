package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 一个货架(分类)的流量包; 成功码"7", returnMsg为{shelfId,list:[TrafficPackageModel]}.
 */
public class TrafficPackagesTask extends RequestTask<Map<String, Object>> {

	private final String shelfId;

	private final String token;

	public TrafficPackagesTask(Context context, String shelfId, String token) {
		super(context);
		this.shelfId = shelfId;
		this.token = token;
	}

	@Override
	protected Map<String, Object> request() {
		return post("trafficPackages", "7", "token", token, "shelfId", shelfId);
	}
}
