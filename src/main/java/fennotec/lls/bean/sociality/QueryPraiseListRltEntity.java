/*
 * Extends BaseResult with one QueryPraiseListRltBody, giving access to the praise list, its paging
 * data and isMySelf through getBody.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 查询赞列表
 * @ClassName: QueryPraiseListRltEntity 
 */
public class QueryPraiseListRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -5854475870287146728L;

	private QueryPraiseListRltBody  body;

	public QueryPraiseListRltBody getBody() {
		return body;
	}

	public void setBody(final QueryPraiseListRltBody body) {
		this.body = body;
	}

}
