/*
 * BaseResult whose body is a FindUserScoreBody; getBody returns that instance directly, so its
 * lastPnt and curValPnt are read from it.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 积分模块
 */
public class FindUserScoreEntity extends BaseResult implements Serializable {

	private static final long serialVersionUID = -8412243821818578240L;
	private FindUserScoreBody body;

	public FindUserScoreBody getBody() {
		return body;
	}

	public void setBody(FindUserScoreBody body) {
		this.body = body;
	}

}
