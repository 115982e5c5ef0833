package com.dalvebex.handtrafficbible.c.a;

import android.content.Context;

import com.dalvebex.handtrafficbible.c.RequestTask;

import java.util.Map;

/**
 * 获奖名单第二页签(金币排行获奖)的第page页; 成功码"51", returnMsg为W5model.
 */
public class GoldRankWinnersTask extends RequestTask<Map<String, Object>> {

	private final int page;

	public GoldRankWinnersTask(Context context, int page) {
		super(context);
		this.page = page;
	}

	@Override
	protected Map<String, Object> request() {
		return post("winnersList", "51", "token", token(), "type", "2", "page", String.valueOf(page));
	}
}
