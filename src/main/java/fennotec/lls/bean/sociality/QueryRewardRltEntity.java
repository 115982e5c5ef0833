/*
 * Extends BaseResult with one QueryRewardRltBody, so callers reach the reward list and its paging
 * data through getBody, null until set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 	查询自己的赏列表/别人的赏列表
 * @ClassName: QueryRewardRltEntity 
 */
public class QueryRewardRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1698325572721982421L;

	private QueryRewardRltBody  body;

	public QueryRewardRltBody getBody() {
		return body;
	}

	public void setBody(final QueryRewardRltBody body) {
		this.body = body;
	}

}
