/*
 * Wraps a FlowDispatchRltBody as the body of a result, and inherits the remaining result fields
 * from BaseResult.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 流量分享 红包流程  流量包发包和领取结果
 * 
 * 
 */
public class FlowDispatchRltEntity extends BaseResult implements Serializable {

	private static final long serialVersionUID = -79518707467462654L;

	/**
	 * Stays null until setBody is called, so readers check it before reaching the send id or the
	 * receiver list.
	 */
	private FlowDispatchRltBody body;

	public FlowDispatchRltBody getBody() {
		return body;
	}

	public void setBody(FlowDispatchRltBody body) {
		this.body = body;
	}
	
	
}
