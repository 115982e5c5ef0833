/*
 * Serializable record of one coin-list item: sale identifiers, goods name, price, gold amount,
 * image and counts. All of them are held as Strings, with plain accessors and no parsing or
 * validation.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryCoinsListEntity implements Serializable {
	private static final long serialVersionUID = -763263171200620180L;
	private String ocsSaleId;
	private String goodsName;
	/**
	 * Price is text, so any arithmetic on it needs parsing by the caller.
	 */
	private String sellPrice;
	private String goldNum;
	private String goodsImg;
	private String cnt;
	private String saleId;
	private String mCnt;
	/**
	 * Spelled getmCnt and setmCnt, so JavaBeans name matching maps them to a property called mCnt;
	 * renaming the field or the accessors changes that mapping.
	 */
	public String getmCnt() {
		return mCnt;
	}

	public void setmCnt(String mCnt) {
		this.mCnt = mCnt;
	}

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public String getOcsSaleId() {
		return ocsSaleId;
	}

	public void setOcsSaleId(String ocsSaleId) {
		this.ocsSaleId = ocsSaleId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

}
