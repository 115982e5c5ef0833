/*
 * Describes one flow product as a Serializable bean with the same fields as
 * ExchangeNewDetailsEntity except spbgImg, goodsImg, tariffDesc and applyDesc, read and written
 * through plain accessors. Prices and codes are Strings that are never checked, and toString
 * prints only some of the fields.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

/** 
 *  class：   FlowDetailsEntity
 *  description：   流量项
 */
public class FlowDetailsEntity implements Serializable{
	/**
	 * Holds the same value as the one in ExchangeNewDetailsEntity; deserialization also compares
	 * class names, so the two classes stay distinct.
	 */
	private static final long serialVersionUID = -7843733402327223660L;
	private long id; //产品id
	private String name; //产品名称
	private String originalPrirce;// 原价(元)
	private String sellPriceType;// 销售模式：0-原价售卖；1-优惠率售卖；2-优惠值售卖
	private String productType; //产品类型：1-红包;2-话费;3-流量
	private String unitDescribe;  //单位描述
	private String priceDescribe; //计费描述
	private String warmPrompt; //温馨提示
	private String effectDesc;//优惠生效时间描述：充值后性描述，充值后多少小时生效
	/**
	 * Null until set, so unboxing it unchecked throws NullPointerException; here only getIsFlow
	 * and setIsFlow reach it.
	 */
	private Boolean isFlow;
	
	/**
	 * Stops at priceDescribe, so warmPrompt, effectDesc and isFlow are missing from log output.
	 */
	@Override
	public String toString() {
		return "FlowDetailsEntity [id=" + id + ", name=" + name
				+ ", originalPrirce=" + originalPrirce + ", sellPriceType="
				+ sellPriceType + ", productType=" + productType
				+ ", unitDescribe=" + unitDescribe + ", priceDescribe="
				+ priceDescribe + "]";
	}

	public Boolean getIsFlow() {
		return isFlow;
	}

	public void setIsFlow(Boolean isFlow) {
		this.isFlow = isFlow;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getOriginalPrirce() {
		return originalPrirce;
	}
	
    public void setOriginalPrirce(String originalPrirce) {
		this.originalPrirce = originalPrirce;
	}
	
	public String getSellPriceType() {
		return sellPriceType;
	}
	
	public void setSellPriceType(String sellPriceType) {
		this.sellPriceType = sellPriceType;
	}
	
	public String getProductType() {
		return productType;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getUnitDescribe() {
		return unitDescribe;
	}
	
	public void setUnitDescribe(String unitDescribe) {
		this.unitDescribe = unitDescribe;
	}
	
	public String getPriceDescribe() {
		return priceDescribe;
	}
	
	public void setPriceDescribe(String priceDescribe) {
		this.priceDescribe = priceDescribe;
	}
	
	public String getWarmPrompt() {
		return warmPrompt;
	}
	
	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}

	public String getEffectDesc() {
		return effectDesc;
	}

	public void setEffectDesc(String effectDesc) {
		this.effectDesc = effectDesc;
	}
	
	
	
}
