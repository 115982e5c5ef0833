package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 在个性化接口(如"/addIndividuation/{token}")上加一项, 如一个爱好; 成功码"15", returnMsg为{code,message}, message为新项的id.
 */
public class AddIndividuationTask extends RequestTask<Map<String, Object>> {

	private final String method;

	private final String key;

	private final String value;

	public AddIndividuationTask(Context context, String method, String key, String value) {
		super(context);
		this.method = method;
		this.key = key;
		this.value = value;
	}

	@Override
	protected Map<String, Object> request() {
		return post(method(method), "15", "token", token(), key, value);
	}
}
