/*
 * Pairs a BaseResultHead with a HomeFlowBallRltBody to form the full home flow ball result; both
 * parts start null until set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * 首页流量小球结果
 * 
 * 
 */
public class HomeFlowBallRltEntity implements Serializable {

	private static final long serialVersionUID = 6005284110352340756L;

	private BaseResultHead head;
	/**
	 * The body carries the number list and flow ball list, and it is only meaningful when the head
	 * reports success.
	 */
	private HomeFlowBallRltBody body;

	public BaseResultHead getHead() {
		return head;
	}

	public void setHead(BaseResultHead head) {
		this.head = head;
	}

	public HomeFlowBallRltBody getBody() {
		return body;
	}

	public void setBody(HomeFlowBallRltBody body) {
		this.body = body;
	}

}
