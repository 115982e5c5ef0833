/*
 * Represents one product offer for a number. It holds the offer's id, several display texts, an
 * order instance id and an int order state, each with its own getter and setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 商品
 * 
 * 
 */
public class GoodsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an id that was never set reads as 0 rather than null.
	 */
	private long id;
	private String accNbr;//号码
	private String showName;//显示名称
	private String tariffDesc;//套餐描述
	private String effectDesc;//生效描述
	private String applyDesc;//使用描述
	private String warmPrompt;//温馨提示
	private String giftDesc;//赠送描述
	/**
	 * Unlike the numeric id, offerInstId is a String and can be null when no order instance was
	 * given.
	 */
	private String offerInstId;//订单号
	/**
	 * A primitive int, so it reads as 0 when never set; which int values mean ordered is decided
	 * by the code that sets it, not here.
	 */
	private int isOrder;//是否已订购

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public String getTariffDesc() {
		return tariffDesc;
	}
	public void setTariffDesc(String tariffDesc) {
		this.tariffDesc = tariffDesc;
	}
	public String getEffectDesc() {
		return effectDesc;
	}
	public void setEffectDesc(String effectDesc) {
		this.effectDesc = effectDesc;
	}
	public String getApplyDesc() {
		return applyDesc;
	}
	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}
	public String getWarmPrompt() {
		return warmPrompt;
	}
	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}
	public String getGiftDesc() {
		return giftDesc;
	}
	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}
	public String getOfferInstId() {
		return offerInstId;
	}
	public void setOfferInstId(String offerInstId) {
		this.offerInstId = offerInstId;
	}
	public int getIsOrder() {
		return isOrder;
	}
	public void setIsOrder(int isOrder) {
		this.isOrder = isOrder;
	}
}
