/*
 * Orders traffic models by daily usage, largest first, because it compares the second argument's
 * value against the first's.
 */
package fennotec.lls.util;

import java.util.Comparator;

import fennotec.lls.bean.base.app.AppTrafficModel;

/**
 * 按当日流量使用量降序排序的比较器
 */
public class ComparatorUser implements Comparator<AppTrafficModel> {
	public int compare(AppTrafficModel user0, AppTrafficModel user1) {
		
		Long firstDay = user0.getTrafficsUsedDay();
		Long secondDay = user1.getTrafficsUsedDay();
		
		int flag = secondDay.compareTo(firstDay);
		return flag;
	}
}
