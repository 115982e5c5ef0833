/*
 * Extends BaseResult with one GoodFriendAppCountRltBody, read through getBody, which returns null
 * until setBody has been called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class GoodFriendAppCountRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -2806392878448806486L;

	private GoodFriendAppCountRltBody  body;

	public GoodFriendAppCountRltBody getBody() {
		return body;
	}

	public void setBody(final GoodFriendAppCountRltBody body) {
		this.body = body;
	}
	
}
