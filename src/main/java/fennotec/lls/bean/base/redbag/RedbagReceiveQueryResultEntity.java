/*
 * Holds the detail view of one gold red packet. It carries the status, a Page, the total and
 * remaining coins, the packet count, state, type, send time, icon and share data, and one
 * ReceiveDetailListEntity per claim. Paging here uses Page rather than RedbagShowPager. Every
 * figure is a String, so compare codes as text and parse counts before arithmetic.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币红包查询bean
 * 
 * 
 */

public class RedbagReceiveQueryResultEntity implements Serializable {

	/**
	 * The version id is fixed. Changing it stops Java serialization from reading instances that
	 * were written earlier.
	 */
	private static final long serialVersionUID = 3355261840271146629L;

	private PersonalityResult result;

	private Page page;
	// 总金币数
	private String totalGoldNum;
	// 剩余金币数
	private String syGoldNum;
	// 红包个数
	private String bagNum;
	// 红包领取状态,0-抢光，1-未抢光，2-过期退还
	private String bagState;
	// 红包类型,0-单聊红包，1-连枷模式，2-群接龙模式
	private String bagType;
	// 发送时间
	private String sendTime;
	/**
	 * The icon is kept as a plain string, and no format is checked here.
	 */
	private String goldIcon;
	/**
	 * This link is shared alongside shareContent and shareIcon.
	 */
	private String shareUrl;
	// 分享标题
	private String shareContent;
	// 分享图标
	private String shareIcon;
	//金币红包列表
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

	/**
	 * Total and remaining coins arrive as separate strings. For example, total "100" and remaining
	 * "30" means 70 were claimed, found only after parsing both.
	 */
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

	/**
	 * Per the field note, "0" means all claimed, "1" not all claimed and "2" expired and returned.
	 * Any other string is stored unchecked.
	 */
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

	/**
	 * Per the field note, "0" means a single-chat packet, "1" flail mode and "2" group relay mode.
	 * The value is not validated.
	 */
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

	/**
	 * This is null until set. Each entry holds one claim, with its own lqState and accNbr.
	 */
	public ArrayList<ReceiveDetailListEntity> getReceiveDetailList() {
		return receiveDetailList;
	}

	public void setReceiveDetailList(
			ArrayList<ReceiveDetailListEntity> receiveDetailList) {
			
		this.receiveDetailList = receiveDetailList;
	}

}
