/*
 * One shelf in the on-shelf goods query result, with image, name and a list of
 * QueryShelfGoodsListRltGoodsDetail items; QueryShelfGoodsListRltBody holds a list of these.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryShelfGoodsListRltShelfList implements Serializable {
	private static final long serialVersionUID = 8285923064237087712L;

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
	private ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetail;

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

	public ArrayList<QueryShelfGoodsListRltGoodsDetail> getGoodsDetail() {
		return goodsDetail;
	}

	/**
	 * Stores the given list itself without copying, so later edits to that list are seen through
	 * getGoodsDetail.
	 */
	public void setGoodsDetail(
			ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetail) {
		this.goodsDetail = goodsDetail;
	}

}
