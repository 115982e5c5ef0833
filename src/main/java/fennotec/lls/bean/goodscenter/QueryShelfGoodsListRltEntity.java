/*
 * Result entity for the on-shelf goods query: keeps the BaseResult members and adds a
 * QueryShelfGoodsListRltBody that stays null until setBody is called.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryShelfGoodsListRltEntity extends BaseResult implements
		Serializable {

	private static final long serialVersionUID = -3347607791512018817L;

	// 查询商品列表（上架商品）返回体封装
	private QueryShelfGoodsListRltBody body;

	public QueryShelfGoodsListRltBody getBody() {
		return body;
	}

	public void setBody(QueryShelfGoodsListRltBody body) {
		this.body = body;
	}

}
