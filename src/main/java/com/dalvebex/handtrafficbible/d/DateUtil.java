package com.dalvebex.handtrafficbible.d;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期和时长: 流量查询的开放时间, 本月天数, 分钟数的显示.
 */
public class DateUtil {

	/** 出账期(每月1日)内不能查询流量时的提示. */
	public static final String BILLING_NOTICE = "每月1日为出账期，暂时无法查询流量，请于2日后再查询";

	/** 现在是否可以查询流量 (不在每月1日的出账期内). */
	public static boolean canQueryTraffic() {
		return Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_MONTH) != 1;
	}

	/** 本月的天数. */
	public static int getDaysOfMonth() {
		return Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 分钟数显示为"X小时Y分钟", 不足一小时为"Y分钟". */
	public static String formatMinutes(long minutes) {
		if (minutes < 60) {
			return minutes + "分钟";
		}
		return minutes / 60 + "小时" + minutes % 60 + "分钟";
	}
}
