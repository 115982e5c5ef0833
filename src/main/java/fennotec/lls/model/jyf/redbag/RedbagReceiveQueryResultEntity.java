/*
 * Carries a red-packet detail reply: a result object, a Page, the packet's summary fields and a
 * list of ReceiveDetailListEntity, one per receive record. Counts and amounts such as bagNum,
 * totalGoldNum and syGoldNum are Strings, so comparing them, for example checking what is left
 * against the total, needs parsing first. Each accessor stores or returns references directly.
 */
package fennotec.lls.model.jyf.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

/**
 * 查询红包详情接口实体类
 * @category 查询红包详情
 */
public class RedbagReceiveQueryResultEntity implements Serializable{
	/**
	 * Serialization version for this class, separate from the one in ReceiveDetailListEntity; each
	 * must stay steady for stored objects to read back.
	 */
	private static final long serialVersionUID = 3355261840271146629L;
	/**
	     * 返回结果集
	     */
	 private PersonalityResult result;
	 /**
	  * Kept alongside receiveDetailList; nothing here links the list length to this Page.
	  */
	 private Page page;
	 
	    /** 红包个数 */
     private String bagNum;
     /** 分享图标 */
     private String shareIcon;
     /** 分享链接 */
     private String shareUrl;
     private String goldIcon;
     /** 金币数量 */
     private String totalGoldNum;
     /** 红包状态 */
     private String bagState;
     /** 发送时间 */
     private String sendTime;
     /** 分享内容 */
     private String shareContent;
     /** 剩余金币数量 */
     private String syGoldNum;
     /** 红包类型 */
     private String bagType;
     /**
      * Receive records for this packet; null until setReceiveDetailList runs, so callers iterating
      * it should check first.
      */
     private ArrayList<ReceiveDetailListEntity> receiveDetailList;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public Page getPage() {
		return page;
	}
	
	public void setPage(Page page) {
		this.page = page;
	}
	
	public String getTotalGoldNum() {
		return totalGoldNum;
	}
	
	public void setTotalGoldNum(String totalGoldNum) {
		this.totalGoldNum = totalGoldNum;
	}
	
	public String getGoldIcon() {
		return goldIcon;
	}
	
	public void setGoldIcon(String goldIcon) {
		this.goldIcon = goldIcon;
	}
	
	public String getBagState() {
		return bagState;
	}
	
	public void setBagState(String bagState) {
		this.bagState = bagState;
	}
	
	public String getSendTime() {
		return sendTime;
	}
	
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	public String getShareContent() {
		return shareContent;
	}
	
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	
	public String getSyGoldNum() {
		return syGoldNum;
	}
	
	public void setSyGoldNum(String syGoldNum) {
		this.syGoldNum = syGoldNum;
	}
	
	public String getBagType() {
		return bagType;
	}
	
	public void setBagType(String bagType) {
		this.bagType = bagType;
	}

	

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getBagNum() {
		return bagNum;
	}

	public void setBagNum(String bagNum) {
		this.bagNum = bagNum;
	}

	public ArrayList<ReceiveDetailListEntity> getReceiveDetailList() {
		return receiveDetailList;
	}

	/**
	 * Stores the given list itself rather than a copy, so the sender and this object share one
	 * list.
	 */
	public void setReceiveDetailList(
			ArrayList<ReceiveDetailListEntity> receiveDetailList) {
		this.receiveDetailList = receiveDetailList;
	}

}
