/*
 * Serializable description of one goods item, with a nested GoodPrice and Product plus flags,
 * dates and text fields. Every value is filled in through setters, and nothing is validated or
 * derived. productId is stored apart from the product object, and nothing keeps the two in step.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

public class Goods implements Serializable {
	/**
	 * Changing it breaks deserialization of instances written with the old value.
	 */
	private static final long serialVersionUID = 5138891837037783891L;

	private boolean checkStock;
	private String description;
	/**
	 * startDate and endDate are plain longs that default to 0 when never set; no check here keeps
	 * startDate at or before endDate.
	 */
	private long endDate;
	private GoodPrice goodsPrice;
	private boolean goodsState;
	private int id;
	private int importAmount;
	/**
	 * The field names isCancel and isRepeat give bean properties named cancel and repeat, with
	 * accessors isCancel/setCancel and isRepeat/setRepeat.
	 */
	private boolean isCancel;
	private boolean isRepeat;
	private String label;
	/**
	 * Written along with the Goods during serialization, so a non-null Product must itself be
	 * Serializable or writeObject throws NotSerializableException.
	 */
	private Product product;
	private int productId;
	private String showName;
	private long startDate;
	private String state;
	private String summary;
	private String warmPrompt;

	public String getDescription() {
		return description;
	}

	public long getEndDate() {
		return endDate;
	}

	public GoodPrice getGoodsPrice() {
		return goodsPrice;
	}

	public int getId() {
		return id;
	}

	public int getImportAmount() {
		return importAmount;
	}

	public String getLabel() {
		return label;
	}

	public Product getProduct() {
		return product;
	}

	public int getProductId() {
		return productId;
	}

	public String getShowName() {
		return showName;
	}

	public long getStartDate() {
		return startDate;
	}

	public String getState() {
		return state;
	}

	public String getSummary() {
		return summary;
	}

	public String getWarmPrompt() {
		return warmPrompt;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public boolean isCheckStock() {
		return checkStock;
	}

	public boolean isGoodsState() {
		return goodsState;
	}

	public boolean isRepeat() {
		return isRepeat;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public void setCheckStock(boolean checkStock) {
		this.checkStock = checkStock;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setGoodsPrice(GoodPrice goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsState(boolean goodsState) {
		this.goodsState = goodsState;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImportAmount(int importAmount) {
		this.importAmount = importAmount;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setWarmPrompt(String warmPrompt) {
		this.warmPrompt = warmPrompt;
	}

}
