/*
 * Serializable BaseResult whose only own state is a BuyVirtualGoodsRltBody; the getter hands back
 * the same instance that was set, so changes to it show through.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class BuyVirtualGoodsRltEntity extends BaseResult implements
		Serializable {
	private static final long serialVersionUID = -8218177556538256830L;
	private BuyVirtualGoodsRltBody body;

	public BuyVirtualGoodsRltBody getBody() {
		return body;
	}

	public void setBody(BuyVirtualGoodsRltBody body) {
		this.body = body;
	}

}
