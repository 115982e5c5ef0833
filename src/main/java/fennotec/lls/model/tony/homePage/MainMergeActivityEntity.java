/*
 * Bundles a PersonalityResult with four string values: time, msgCount, receiveNum and coinTotal.
 * Each is stored and returned unchanged by its accessor pair, with no parsing or checks.
 */
package fennotec.lls.model.tony.homePage;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @包名: fennotec.lls.model.tony.homePage
 * @类名: MainMergeActivityEntity.java
 */
public class MainMergeActivityEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String time;
	/**
	 * msgCount, receiveNum and coinTotal hold counts as text. Callers parse them and must cope
	 * with null when a value was never set.
	 */
	private String msgCount;
	private String receiveNum;
	private String coinTotal;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(String msgCount) {
		this.msgCount = msgCount;
	}

	public String getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(String receiveNum) {
		this.receiveNum = receiveNum;
	}

	public String getCoinTotal() {
		return coinTotal;
	}

	public void setCoinTotal(String coinTotal) {
		this.coinTotal = coinTotal;
	}

	/**
	 * Prints all five fields, showing null for any that are unset.
	 */
	@Override
	public String toString() {
		return "MainMergeActivityEntity [result=" + result + ", time=" + time
				+ ", msgCount=" + msgCount + ", receiveNum=" + receiveNum
				+ ", coinTotal=" + coinTotal + "]";
	}

}
