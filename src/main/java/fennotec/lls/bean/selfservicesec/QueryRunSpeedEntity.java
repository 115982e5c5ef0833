/*
 * Extends BaseResult with one QueryRunSpeedBody reference, reached through getBody and null until
 * setBody is called.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 泡泡-查询实时网速
 * @ClassName: QueryRunSpeedEntity
 */
public class QueryRunSpeedEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 639414761504795382L;
	
	private QueryRunSpeedBody  body;

	public QueryRunSpeedBody getBody(){
		return body;
	}
	public void setBody(final QueryRunSpeedBody body){
		this.body = body;
	}
	
}
