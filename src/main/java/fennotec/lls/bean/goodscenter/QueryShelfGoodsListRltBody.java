/*
 * Body of the on-shelf goods query result, holding the list of QueryShelfGoodsListRltShelfList
 * shelves; QueryShelfGoodsListRltEntity carries it as its body.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryShelfGoodsListRltBody implements Serializable {
	private static final long serialVersionUID = 4106548972706194494L;

	/**
	 * 商品信息
	 */
	private ArrayList<QueryShelfGoodsListRltShelfList> shelfList;

	public ArrayList<QueryShelfGoodsListRltShelfList> getShelfList() {
		return shelfList;
	}

	public void setShelfList(
			ArrayList<QueryShelfGoodsListRltShelfList> shelfList) {
		this.shelfList = shelfList;
	}

}
