/*
 * Extends BaseResult with one QueryBackgroundImgRltBody, so callers reach backgroundList through
 * getBody, which is null until setBody is called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 查询背景图列表
 * @ClassName: QueryBackgroundImgRltEntity 
 */
public class QueryBackgroundImgRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1544151541544254448L;

	private QueryBackgroundImgRltBody  body;

	public QueryBackgroundImgRltBody getBody(){
		return body;
	}
	public void setBody(final QueryBackgroundImgRltBody body){
		this.body = body;
	}
	
}
