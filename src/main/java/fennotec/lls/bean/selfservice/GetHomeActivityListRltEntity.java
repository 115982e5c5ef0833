/*
 * Pairs a BaseResultHead with a GetHomeActivityListRltBody to form the full activity list result.
 * Unlike several sibling result types, it holds its head as a field instead of extending
 * BaseResult.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * 领取状态活动列表结果
 * 
 * 
 */
public class GetHomeActivityListRltEntity implements Serializable {

	private static final long serialVersionUID = 5509567789654804212L;

	private BaseResultHead head ;//领取状态活动列表head
	
	/**
	 * Head and body both start null, and each is set separately, so a reader checks both before
	 * use.
	 */
	private GetHomeActivityListRltBody body;//领取状态活动列表body

	public BaseResultHead getHead() {
		return head;
	}

	public void setHead(BaseResultHead head) {
		this.head = head;
	}

	public GetHomeActivityListRltBody getBody() {
		return body;
	}

	public void setBody(GetHomeActivityListRltBody body) {
		this.body = body;
	}

}
