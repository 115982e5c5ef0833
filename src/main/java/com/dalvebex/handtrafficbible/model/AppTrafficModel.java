/*
 * Per-application traffic record holding an icon, names, a uid and usage counters. Identity rests
 * only on uid: equals and hashCode both use it. Two records for the same uid but with different
 * names or counters therefore count as one in a HashSet or as a HashMap key.
 */
package com.dalvebex.handtrafficbible.model;

import android.graphics.drawable.Drawable;

public class AppTrafficModel {
	private String dateString;// 时间点
	private Drawable logo;// 应用图标
	private String name;// 应用名
	private String packageName;// 包名
	/**
	 * Boxed Long that stays null until setTraffics runs; getTraffics then throws
	 * NullPointerException on unboxing.
	 */
	private Long traffics;// 流量
	private Long trafficsUsedDay;// 当天流量
	private Long trafficsUsedMonth;// 当月流量
	private Integer uid;// uid

	public AppTrafficModel() {
	}

	@Override
	public boolean equals(Object obj) {
		// 使用uid来判断两个对象是否相等
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppTrafficModel other = (AppTrafficModel) obj;
		// Null-safe comparison: two null uids are equal, but a null uid never equals a set one.
		if (uid == null ? other.uid != null : !uid.equals(other.uid))
			return false;
		return true;
	}

	public String getDateString() {
		return dateString;
	}

	public Drawable getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getTraffics() {
		return traffics;
	}

	public Long getTrafficsUsedDay() {
		return trafficsUsedDay;
	}

	public Long getTrafficsUsedMonth() {
		return trafficsUsedMonth;
	}

	public int getUid() {
		return uid;
	}

	/**
	 * Unboxes uid, so uid must be set first; hashing a record with a null uid, for example by
	 * adding it to a HashSet, throws NullPointerException.
	 */
	@Override
	public int hashCode() {
		return uid;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public void setLogo(Drawable logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setTraffics(Long traffics) {
		this.traffics = traffics;
	}

	public void setTrafficsUsedDay(Long trafficsUsedDay) {
		this.trafficsUsedDay = trafficsUsedDay;
	}

	public void setTrafficsUsedMonth(Long trafficsUsedMonth) {
		this.trafficsUsedMonth = trafficsUsedMonth;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

}
