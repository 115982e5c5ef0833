package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 意见反馈 (IdeaActivity); 成功码"19", returnMsg为{code,message}, code为"99"时登录超时.
 */
public class FeedbackTask extends RequestTask<Map<String, Object>> {

	private final String token;

	private final String content;

	public FeedbackTask(Context context, String token, String content) {
		super(context);
		this.token = token;
		this.content = content;
	}

	@Override
	protected Map<String, Object> request() {
		return post("feedback", "19", "token", token, "content", content);
	}
}
