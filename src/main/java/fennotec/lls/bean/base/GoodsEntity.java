/*
 * Serializable record of one product offer for a phone number, with its name, several description
 * texts, a prompt string and an ordering flag. Every field is read and written through a matching
 * getter and setter, with no checks.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class GoodsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so it reads 0 until setId is called.
	 */
	private long id;//产品id
	private String accNbr;//手机号码
	private String showName;//专属流量套餐名称
	private String tariffDesc;//套餐描述
	private String effectDesc;//订单生效描述
	private String applyDesc;//订购生效描述
	private String warmPrompt;
	private String giftDesc;//订购赠送描述
	/**
	 * Primitive int, so a new instance starts at 0 before setIsOrder runs, and no range check
	 * keeps values other than 0 and 1 out.
	 */
	private int isOrder;//1 可订购、 0已订购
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
	public int getIsOrder() {
		return isOrder;
	}
	public void setIsOrder(int isOrder) {
		this.isOrder = isOrder;
	}
	
}
