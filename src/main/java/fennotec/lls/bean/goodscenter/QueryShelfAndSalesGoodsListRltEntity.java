/*
 * Result entity for the shelf-and-sales goods query that inherits the members of BaseResult and
 * adds one body holding the shelf list, null until setBody is called.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryShelfAndSalesGoodsListRltEntity extends BaseResult implements
		Serializable {

	private static final long serialVersionUID = -7619511419670800997L;

	// 查询上架商品与售前售后类商品返回体封装
	private QueryShelfAndSalesGoodsListRltBody body;

	public QueryShelfAndSalesGoodsListRltBody getBody() {
		return body;
	}

	public void setBody(QueryShelfAndSalesGoodsListRltBody body) {
		this.body = body;
	}

}
