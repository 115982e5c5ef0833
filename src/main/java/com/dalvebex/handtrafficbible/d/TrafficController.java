package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 流量统计: 每次调用recordTraffic()把上次以来手机网络收发的字节数记入当天的用量,
 * 存在SharedPreferences "hand_traffic_control"中(键为yyyyMMdd).
 */
public class TrafficController {

	private final SharedPreferences sp;

	public TrafficController(Context context) {
		sp = context.getSharedPreferences("hand_traffic_control", 0);
	}

	public void recordTraffic() {
		long now = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
		if (now < 0) {
			return;
		}
		long last = sp.getLong("last", now);
		// 开机后计数从0重新开始
		long used = now >= last ? now - last : now;
		String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
		sp.edit().putLong(day, sp.getLong(day, 0) + used).putLong("last", now).commit();
	}
}
