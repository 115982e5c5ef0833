package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 个性化推送的开关; 成功码为接口名"/queryIndividuation/{token}", returnMsg为"true"或"false".
 */
public class QueryIndividuationTask extends RequestTask<Map<String, Object>> {

	private final String token;

	public QueryIndividuationTask(Context context, String token) {
		super(context);
		this.token = token;
	}

	@Override
	protected Map<String, Object> request() {
		return post("queryIndividuation", "/queryIndividuation/{token}", "token", token);
	}
}
