/*
 * Adds a YzfCardInfo body to the inherited BaseResult fields; body is null until set.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class YzfCard extends BaseResult {

	private YzfCardInfo body;

	public YzfCardInfo getBody() {
		return body;
	}
	
	public void setBody(YzfCardInfo body) {
		this.body = body;
	}

}
