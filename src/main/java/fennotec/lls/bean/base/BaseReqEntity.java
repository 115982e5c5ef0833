package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 请求报文：包头 head 与包体 body，包体为各接口自己的请求 bean。
 */
public class BaseReqEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private BaseReqHead head;
	private Object body;

	public BaseReqHead getHead() {
		return head;
	}

	public void setHead(BaseReqHead head) {
		this.head = head;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}
}
