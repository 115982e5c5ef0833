/*
 * Describes one trophy through seven descriptive strings and a repeat flag, each stored and
 * returned unchanged through its own getter and setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 我的奖杯
 * 
 * 
 * 
 */
public class HuoDongTrophies implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * trophyId is a String that is never checked for null or uniqueness here.
	 */
	private String trophyId;
	private String trophyType;
	private String trophyName;
	private String trophyLevel;
	private String trophyRemark;
	/**
	 * Both amounts are strings, so showing progress such as current 3 of total 10 means parsing
	 * both fields to numbers first and handling null or non-numeric text.
	 */
	private String trophyTotalAmount;
	private String trophyCurrentAmount;

	/**
	 * isRepeat is a free-form string; this class defines none of its values and never checks it.
	 */
	private String isRepeat;

	public String getTrophyId() {
		return trophyId;
	}

	public void setTrophyId(String trophyId) {
		this.trophyId = trophyId;
	}

	public String getTrophyType() {
		return trophyType;
	}

	public void setTrophyType(String trophyType) {
		this.trophyType = trophyType;
	}

	public String getTrophyName() {
		return trophyName;
	}

	public void setTrophyName(String trophyName) {
		this.trophyName = trophyName;
	}

	public String getTrophyLevel() {
		return trophyLevel;
	}

	public void setTrophyLevel(String trophyLevel) {
		this.trophyLevel = trophyLevel;
	}

	public String getTrophyRemark() {
		return trophyRemark;
	}

	public void setTrophyRemark(String trophyRemark) {
		this.trophyRemark = trophyRemark;
	}

	/**
	 * The getter returns the raw text, so a ratio against trophyCurrentAmount has to be computed
	 * by the caller after parsing.
	 */
	public String getTrophyTotalAmount() {
		return trophyTotalAmount;
	}

	public void setTrophyTotalAmount(String trophyTotalAmount) {
		this.trophyTotalAmount = trophyTotalAmount;
	}

	public String getTrophyCurrentAmount() {
		return trophyCurrentAmount;
	}

	public void setTrophyCurrentAmount(String trophyCurrentAmount) {
		this.trophyCurrentAmount = trophyCurrentAmount;
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public void setIsRepeat(String isRepeat) {
		this.isRepeat = isRepeat;
	}

}
