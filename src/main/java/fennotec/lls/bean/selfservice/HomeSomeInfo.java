/*
 * A result type whose body is a HomeSomeInfoEntity, with the other result fields inherited from
 * BaseResult.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

/**
 * 首页登陆信息
 * 
 * 
 */

public class HomeSomeInfo extends BaseResult {

	private HomeSomeInfoEntity body;

	public HomeSomeInfoEntity getBody() {
		return body;
	}

	public void setBody(HomeSomeInfoEntity body) {
		this.body = body;
	}

}
