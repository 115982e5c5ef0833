package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 我的爱好列表; 成功码"17", returnMsg为[{id,hobby}].
 */
public class HobbyListTask extends RequestTask<Map<String, Object>> {

	private final String token;

	public HobbyListTask(Context context, String token) {
		super(context);
		this.token = token;
	}

	@Override
	protected Map<String, Object> request() {
		return post("queryIndividuationList", "17", "token", token);
	}
}
