package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.util.Map;

/**
 * 按代码查询活动结果 (如FIFA_GOLD_RANK_RESULT), 带页码和每页条数; 成功码"52".
 */
public class ActivityResultTask extends RequestTask<Map<String, Object>> {

	private final String code;

	private final String page;

	private final String size;

	public ActivityResultTask(Context context, String code, String page, String size) {
		super(context);
		this.code = code;
		this.page = page;
		this.size = size;
	}

	@Override
	protected Map<String, Object> request() {
		return post("activityResult", "52", "code", code, "page", page, "size", size);
	}
}
