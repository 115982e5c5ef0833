/*
 * One entry in a red-packet receive list, gathered into the receiveDetailList of
 * RedbagReceiveQueryResultEntity. Every field, including goldNum and the receive time, is a String
 * passed in and out without parsing, so its format is whatever the sender supplies.
 */
package fennotec.lls.model.jyf.redbag;

import java.io.Serializable;

/**
 * 查询红包包红包状态，红包收发详情列表实体类
 * @category 查询红包包红包状态，红包收发详情
 */
public class ReceiveDetailListEntity implements Serializable{
	/**
	 * Explicit serialization version; keep it unchanged while field changes stay compatible, or
	 * saved instances stop deserializing.
	 */
	private static final long serialVersionUID = 6910107233194826113L;
     private String id;
     private String goldNum;
     /** 红包领取时间 */
     private String receivedTime;
     private String lqState;
     /** 进入此页面的bagID */
     private String bagId;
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
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}


}
