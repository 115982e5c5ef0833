/*
 * Serializable response with its own BaseResultHead head and FindTelFreeBody body instead of
 * extending BaseResult; both are null until their setters run.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

public class FindTelFreeEntity implements Serializable {
	
	private static final long serialVersionUID = 4171235872793456592L;
	private BaseResultHead head;
	private FindTelFreeBody body;

	public BaseResultHead getHead() {
		return head;
	}

	public void setHead(BaseResultHead head) {
		this.head = head;
	}

	public FindTelFreeBody getBody() {
		return body;
	}

	public void setBody(FindTelFreeBody body) {
		this.body = body;
	}

}
