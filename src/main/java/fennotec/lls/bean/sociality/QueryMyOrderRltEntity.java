/*
 * Extends BaseResult with one QueryMyOrderRltBody, so callers reach packageList through getBody,
 * which is null until setBody is called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 订阅卡包消息
 * @ClassName: QueryMyOrderRltEntity 
 */
public class QueryMyOrderRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 2103383138438426581L;

	private QueryMyOrderRltBody  body;

	public QueryMyOrderRltBody getBody() {
		return body;
	}

	public void setBody(final QueryMyOrderRltBody body) {
		this.body = body;
	}

}
