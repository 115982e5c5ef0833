package com.dalvebex.handtrafficbible.c.a;

import android.content.Context;

import com.dalvebex.handtrafficbible.c.RequestTask;

import java.util.Map;

/**
 * 我的金币(账户金额); 成功码"46", returnMsg为Result: code 9001时message为金币数, 9002时需后台登录.
 */
public class MyCoinTask extends RequestTask<Map<String, Object>> {

	public MyCoinTask(Context context) {
		super(context);
	}

	@Override
	protected Map<String, Object> request() {
		return post("myCoin", "46", "token", token());
	}
}
