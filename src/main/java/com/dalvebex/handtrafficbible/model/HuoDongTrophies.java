/*
 * Serializable trophy record in which every field, counts and level included, is a String set
 * through setters.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class structure, and any change to
 * the fields can make earlier serialized data unreadable.
 */
public class HuoDongTrophies implements Serializable {

	/**
	 * Kept as a String here, unlike the boolean isRepeat in Goods.
	 */
	private String isRepeat;

	/**
	 * Amounts are text, so comparing them needs parsing first; compared as strings, "10" sorts
	 * before "9".
	 */
	private String trophyCurrentAmount;

	private String trophyId;

	private String trophyLevel;

	private String trophyName;

	private String trophyRemark;

	private String trophyTotalAmount;

	private String trophyType;

	public HuoDongTrophies() {
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public String getTrophyCurrentAmount() {
		return trophyCurrentAmount;
	}

	public String getTrophyId() {
		return trophyId;
	}

	public String getTrophyLevel() {
		return trophyLevel;
	}

	public String getTrophyName() {
		return trophyName;
	}

	public String getTrophyRemark() {
		return trophyRemark;
	}

	public String getTrophyTotalAmount() {
		return trophyTotalAmount;
	}

	public String getTrophyType() {
		return trophyType;
	}

	public void setIsRepeat(String isRepeat) {
		this.isRepeat = isRepeat;
	}

	public void setTrophyCurrentAmount(String trophyCurrentAmount) {
		this.trophyCurrentAmount = trophyCurrentAmount;
	}

	public void setTrophyId(String trophyId) {
		this.trophyId = trophyId;
	}

	public void setTrophyLevel(String trophyLevel) {
		this.trophyLevel = trophyLevel;
	}

	public void setTrophyName(String trophyName) {
		this.trophyName = trophyName;
	}

	public void setTrophyRemark(String trophyRemark) {
		this.trophyRemark = trophyRemark;
	}

	public void setTrophyTotalAmount(String trophyTotalAmount) {
		this.trophyTotalAmount = trophyTotalAmount;
	}

	public void setTrophyType(String trophyType) {
		this.trophyType = trophyType;
	}

}
