package fennotec.lls.bean.base.app;

import android.graphics.drawable.Drawable;

/**
 * 应用流量：每个应用（按 uid）的累计流量与当天、当月用量。
 */
public class AppTrafficModel {
	private String dateString;// 时间点
	private String icon;// 应用图标文件路径
	private Drawable logo;// 应用图标
	private String name;// 应用名
	private String packageName;// 包名
	private long traffics;// 流量
	private long trafficsUsedDay;// 当天流量
	private long trafficsUsedMonth;// 当月流量
	private int uid;// uid

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Drawable getLogo() {
		return logo;
	}

	public void setLogo(Drawable logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public long getTraffics() {
		return traffics;
	}

	public void setTraffics(long traffics) {
		this.traffics = traffics;
	}

	public long getTrafficsUsedDay() {
		return trafficsUsedDay;
	}

	public void setTrafficsUsedDay(long trafficsUsedDay) {
		this.trafficsUsedDay = trafficsUsedDay;
	}

	public long getTrafficsUsedMonth() {
		return trafficsUsedMonth;
	}

	public void setTrafficsUsedMonth(long trafficsUsedMonth) {
		this.trafficsUsedMonth = trafficsUsedMonth;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
