/*
 * Describes one rechargeable product as a flat Serializable bean: its id, name, price as text,
 * sale and product codes, display texts, image fields and a flow flag. Values arrive through
 * setters and leave through getters, and nothing here checks or converts them, so prices such as
 * originalPrirce stay Strings that the caller must parse. The isFlow field is reachable through
 * two accessor pairs, and toString prints only part of the state.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

/** 
 *  class：   ExchangeNewDetailsEntity
 *  description：   新版获取产品的列表的实体类
 */
public class ExchangeNewDetailsEntity implements Serializable {
	/**
	 * Set explicitly so that serialized instances keep a stable class version instead of one
	 * derived from the class shape.
	 */
	private static final long serialVersionUID = -7843733402327223660L;
	private long id; //计费代码
	private String name; //产品名称
	private String originalPrirce;// 原价(元)
	/**
	 * Held as a String, so callers compare codes as text, for example "1" rather than 1.
	 */
	private String sellPriceType;// 销售模式：0-原价售卖；1-优惠率售卖；2-优惠值售卖
	private String productType; //产品类型：1-红包;2-话费;3-流量
	private String unitDescribe;  //单位描述
	private String priceDescribe; //计费描述
	private String warmPrompt; //温馨提示
	private String effectDesc;//优惠生效时间描述：充值后性描述，充值后多少小时生效
	/**
	 * A Boolean, so it stays null until set; unboxing it into a boolean without a null check
	 * throws NullPointerException.
	 */
	private Boolean isFlow;
	private String spbgImg;
	private String goodsImg;
	private String tariffDesc;
	private String applyDesc;

	public String getTariffDesc() {
		return tariffDesc;
	}

	public void setTariffDesc(String tariffDesc) {
		this.tariffDesc = tariffDesc;
	}

	public String getApplyDesc() {
		return applyDesc;
	}

	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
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

	/**
	 * Second accessor pair on the same isFlow field: a value set through setIsFlow reads back
	 * here, and the reverse holds too.
	 */
	public Boolean getFlow() {
		return isFlow;
	}

	public void setFlow(Boolean flow) {
		isFlow = flow;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getSpbgImg() {
		return spbgImg;
	}

	public void setSpbgImg(String spbgImg) {
		this.spbgImg = spbgImg;
	}

	/**
	 * Covers id through isFlow only; spbgImg, goodsImg, tariffDesc and applyDesc are not printed.
	 */
	@Override
	public String toString() {
		return "ExchangeNewDetailsEntity{" +
				"id=" + id +
				", name='" + name + '\'' +
				", originalPrirce='" + originalPrirce + '\'' +
				", sellPriceType='" + sellPriceType + '\'' +
				", productType='" + productType + '\'' +
				", unitDescribe='" + unitDescribe + '\'' +
				", priceDescribe='" + priceDescribe + '\'' +
				", warmPrompt='" + warmPrompt + '\'' +
				", effectDesc='" + effectDesc + '\'' +
				", isFlow=" + isFlow +
				'}';
	}
}
