/*
 * Serializable bean describing one goods item with a numeric id and text fields for name, icon,
 * price, price type, product code, gold count and summary. TwoDirectoryEntity keeps a list of
 * these in its goods field.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;

public class FlowOrderGoodsEntity implements Serializable {


	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -603043007656721404L;

	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long id;

	private String name;

	private String icon;

	/**
	 * Prices and the gold count are kept as text, so any arithmetic needs parsing by the caller.
	 */
	private String originalPrirce;

	private String sellPriceType;

	private String productCode;

	private String goldNum;

	private String summary;
	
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
