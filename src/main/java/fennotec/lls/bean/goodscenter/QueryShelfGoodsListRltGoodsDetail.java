/*
 * Serializable bean for one goods entry in the on-shelf goods query result, held in the
 * goodsDetail list of QueryShelfGoodsListRltShelfList. It carries identifiers, display text,
 * images, price and tariff details and gold-based pricing text. Every field is a String with plain
 * getters and setters, so numbers such as the price or gold count arrive as text and any value
 * left unset reads as null.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;

public class QueryShelfGoodsListRltGoodsDetail implements Serializable {
	/**
	 * Altering this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -2281927320437080663L;

	/**
	 * 商品ID
	 */
	private String goodsId;

	/**
	 * 货品ID
	 */
	private String productId;

	/**
	 * 商品名称
	 */
	private String goodsName;

	/**
	 * 商品描述
	 */
	private String goodsDescription;

	/**
	 * 商品图片
	 */
	private String goodsImg;

	/**
	 * 背景图片
	 */
	private String backgroudImg;

	/**
	 * 商品价格
	 */
	private String goodsPrice;

	/**
	 * 套餐资费值描述
	 */
	private String unitDescription;

	/**
	 * 套餐资费标识
	 */
	private String priceType;

	/**
	 * 资费描述
	 */
	private String tariffDescription;

	/**
	 * 展示生效时间
	 */
	private String effectDescription;

	/**
	 * 展示生效范围
	 */
	private String scopeDescription;

	/**
	 * 温馨提示
	 */
	private String warmPrompt;

	/**
	 * 售价（金口令数量）
	 */
	private String goldNum;

	/**
	 * 售价描述
	 */
	private String goldDescription;

	/**
	 * 赠送描述
	 */
	private String goldGivingDescription;

	/**
	 * goodsId and productId are separate identifiers; neither is checked or formatted here, so
	 * whatever text the caller stored is returned.
	 */
	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDescription() {
		return goodsDescription;
	}

	public void setGoodsDescription(String goodsDescription) {
		this.goodsDescription = goodsDescription;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getBackgroudImg() {
		return backgroudImg;
	}

	public void setBackgroudImg(String backgroudImg) {
		this.backgroudImg = backgroudImg;
	}

	/**
	 * The price is returned as stored; parsing it into a number, and handling null or non-numeric
	 * text, is left to the caller.
	 */
	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getUnitDescription() {
		return unitDescription;
	}

	public void setUnitDescription(String unitDescription) {
		this.unitDescription = unitDescription;
	}

	/**
	 * priceType is a plain text flag; this class defines no values for it.
	 */
	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getTariffDescription() {
		return tariffDescription;
	}

	public void setTariffDescription(String tariffDescription) {
		this.tariffDescription = tariffDescription;
	}

	public String getEffectDescription() {
		return effectDescription;
	}

	public void setEffectDescription(String effectDescription) {
		this.effectDescription = effectDescription;
	}

	public String getScopeDescription() {
		return scopeDescription;
	}

	public void setScopeDescription(String scopeDescription) {
		this.scopeDescription = scopeDescription;
	}

	public String getWarmPrompt() {
		return warmPrompt;
	}

	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}

	/**
	 * goldNum is text as well, so comparing or summing gold amounts needs conversion first.
	 */
	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getGoldDescription() {
		return goldDescription;
	}

	public void setGoldDescription(String goldDescription) {
		this.goldDescription = goldDescription;
	}

	/**
	 * Returns the giving description, or null when setGoldGivingDescription was never called.
	 */
	public String getGoldGivingDescription() {
		return goldGivingDescription;
	}

	public void setGoldGivingDescription(String goldGivingDescription) {
		this.goldGivingDescription = goldGivingDescription;
	}

}
