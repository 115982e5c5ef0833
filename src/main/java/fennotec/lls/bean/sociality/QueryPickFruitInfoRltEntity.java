/*
 * Extends BaseResult with one QueryPickFruitInfoRltBody, read through getBody, which returns null
 * until setBody has been called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 	桌面摘果字所需数据
 *
 */
public class QueryPickFruitInfoRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -7806124643209390171L;

	private QueryPickFruitInfoRltBody  body;

	public QueryPickFruitInfoRltBody getBody() {
		return body;
	}

	public void setBody(final QueryPickFruitInfoRltBody body) {
		this.body = body;
	}

}
