package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 精彩活动(新鲜事)列表; 成功码"20", returnMsg为WonderfulModel的json数组.
 */
public class WonderfulListTask extends RequestTask<Map<String, Object>> {

	private final String token;

	public WonderfulListTask(Context context, String token) {
		super(context);
		this.token = token;
	}

	@Override
	protected Map<String, Object> request() {
		return post("wonderfulList", "20", "token", token);
	}
}
