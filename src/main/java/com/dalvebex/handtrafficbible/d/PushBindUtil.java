package com.dalvebex.handtrafficbible.d;

import android.content.Context;

/**
 * 推送的绑定状态, 存在SharedPreferences "hand_traffic_push"中.
 */
public class PushBindUtil {

	public static void setBound(Context context, boolean bound) {
		context.getSharedPreferences("hand_traffic_push", 0).edit().putBoolean("bind", bound).commit();
	}
}
