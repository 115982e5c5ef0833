/*
 * Body of the shelf-and-sales goods query result: a list of shelves, each a
 * QueryShelfAndSalesGoodsListRltShelfList with its own goods, wrapped by
 * QueryShelfAndSalesGoodsListRltEntity beside the BaseResult members.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryShelfAndSalesGoodsListRltBody implements Serializable {
	private static final long serialVersionUID = -9130148529758565798L;

	/**
	 * 商品信息
	 */
	private ArrayList<QueryShelfAndSalesGoodsListRltShelfList> shelfList;

	public ArrayList<QueryShelfAndSalesGoodsListRltShelfList> getShelfList() {
		return shelfList;
	}

	public void setShelfList(
			ArrayList<QueryShelfAndSalesGoodsListRltShelfList> shelfList) {
		this.shelfList = shelfList;
	}

	
}
