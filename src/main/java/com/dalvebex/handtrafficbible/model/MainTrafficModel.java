/*
 * Serializable traffic summary with used, total and remaining amounts as floats, a unit name, a
 * term name, and a start and end time as strings.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 流量数据实体类
 */
public class MainTrafficModel implements Serializable{

	/**
	 * used, total and remain are three independent values that nothing here derives from one
	 * another; with total 1024 and used 300, remain keeps whatever the caller set rather than
	 * becoming 724.
	 */
	private float used;// 已用
	private float total;// 总流量
	private float remain;// 剩余
	private int id;// ID
	/**
	 * Times are kept as unparsed strings, and no format is enforced.
	 */
	private String startTime;// 开始时间
	private String endTime;// 结束时间
	private String unitName;// 单位名称
	private String termName;// 套餐名

	public MainTrafficModel() {

	}

	public String getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public float getRemain() {
		return remain;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTermName() {
		return termName;
	}

	public float getTotal() {
		return total;
	}

	public String getUnitName() {
		return unitName;
	}

	public float getUsed() {
		return used;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRemain(float remain) {
		this.remain = remain;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setUsed(float used) {
		this.used = used;
	}

}
