package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 在个性化接口(如"/deleteIndividuation/{token}")上删去id这一项; 成功码"16", returnMsg为{code,message}.
 */
public class DeleteIndividuationTask extends RequestTask<Map<String, Object>> {

	private final String method;

	private final int id;

	public DeleteIndividuationTask(Context context, String method, int id) {
		super(context);
		this.method = method;
		this.id = id;
	}

	@Override
	protected Map<String, Object> request() {
		return post(method(method), "16", "token", token(), "id", String.valueOf(id));
	}
}
