package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 数字取整和号码处理: 四舍五入, 号码中间四位隐藏, 本机号码.
 */
public class NumberUtil {

	/** 四舍五入为整数 (如流量乘100后再除100得两位小数). */
	public static int round(float value) {
		return Math.round(value);
	}

	/** 四舍五入到两位小数. */
	public static float roundTwoDecimals(double value) {
		return Math.round(value * 100d) / 100f;
	}

	/** 手机号码中间四位显示为*, 如133****0001; 不足七位时原样返回. */
	public static String hidePhoneMiddle(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 本机SIM卡的号码, 读不到时为null. */
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}
}
