/*
 * One shelf in the shelf-and-sales query result, with an image, a name and its goods. Unlike the
 * plain shelf query, its goods use QueryShelfAndSalesGoodsListRltGoodsDetail from the selfservice
 * package, not the goodscenter detail type.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.selfservice.QueryShelfAndSalesGoodsListRltGoodsDetail;

public class QueryShelfAndSalesGoodsListRltShelfList implements Serializable {
	private static final long serialVersionUID = -5763893933144150485L;

	/**
	 * 货架图片
	 */
	private String shelfImg;

	/**
	 * 货架名称
	 */
	private String shelfName;

	/**
	 * 商品列表
	 */
	private ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> goodsDetail;

	public String getShelfImg() {
		return shelfImg;
	}

	public void setShelfImg(String shelfImg) {
		this.shelfImg = shelfImg;
	}

	public String getShelfName() {
		return shelfName;
	}

	public void setShelfName(String shelfName) {
		this.shelfName = shelfName;
	}

	/**
	 * Returns the stored list reference, or null when none was set.
	 */
	public ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> getGoodsDetail() {
		return goodsDetail;
	}

	public void setGoodsDetail(
			ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> goodsDetail) {
		this.goodsDetail = goodsDetail;
	}
	
	

}
