/*
 * Holds one claim record from a gold red packet's detail list, as held by
 * RedbagReceiveQueryResultEntity. It records the claimer, the coin amount, the time, the claim
 * state, the packet id and a phone number. Every value is a String, so callers must parse any
 * numbers themselves.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

/**
 * 金币红包详情
 */

public class ReceiveDetailListEntity implements Serializable {

	/**
	 * The version id is fixed. Changing it stops Java serialization from reading instances that
	 * were written earlier.
	 */
	private static final long serialVersionUID = 6910107233194826113L;
	//领取用户id
	private String id;
	//领取金币数量
	private String goldNum;
	//领取金币时间
	private String receivedTime;
	//单个红包的领取情况,发起人该字段为1,其他领取情况给后台规定的数字
	private String lqState;
	//金币红包的id
	private String bagId;
	//lqState等于0时，该号码为1215，其他情况下为领取用户号码
	private String accNbr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(String receivedTime) {
		this.receivedTime = receivedTime;
	}

	/**
	 * The state is text, so compare it as a string, e.g. "1" for the initiator, not as an int.
	 */
	public String getLqState() {
		return lqState;
	}

	public void setLqState(String lqState) {
		this.lqState = lqState;
	}

	public String getBagId() {
		return bagId;
	}

	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	/**
	 * What this number holds depends on lqState, so read lqState before showing it.
	 */
	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

}
