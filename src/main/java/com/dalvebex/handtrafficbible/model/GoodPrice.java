/*
 * Serializable price pair for a goods item: a selling price and an original price, each with a
 * type code and a display name, plus a goods id. The class only stores values, and no field is
 * computed from another.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

public class GoodPrice implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4477976891991513401L;

	private String sellPriceTypeName;
	private String originalPriceTypeName;
	private String sellPriceType;
	private String originalPriceType;
	private int goodsId;
	/**
	 * Prices are held as doubles, so arithmetic on them carries binary rounding; for example, 0.1
	 * + 0.2 yields 0.30000000000000004.
	 */
	private double originalPrirce;
	private double sellPrice;

	public int getGoodsId() {
		return goodsId;
	}

	public String getOriginalPriceType() {
		return originalPriceType;
	}

	public String getOriginalPriceTypeName() {
		return originalPriceTypeName;
	}

	public double getOriginalPrirce() {
		return originalPrirce;
	}

	public double getSellPrice() {
		return sellPrice;
	}

	public String getSellPriceType() {
		return sellPriceType;
	}

	public String getSellPriceTypeName() {
		return sellPriceTypeName;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setOriginalPriceType(String originalPriceType) {
		this.originalPriceType = originalPriceType;
	}

	public void setOriginalPriceTypeName(String originalPriceTypeName) {
		this.originalPriceTypeName = originalPriceTypeName;
	}

	public void setOriginalPrirce(double originalPrirce) {
		this.originalPrirce = originalPrirce;
	}

	public void setSellPrice(double sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setSellPriceType(String sellPriceType) {
		this.sellPriceType = sellPriceType;
	}

	public void setSellPriceTypeName(String sellPriceTypeName) {
		this.sellPriceTypeName = sellPriceTypeName;
	}

}
