package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 定制请求报文：包头 head 与包体 body（空串或 SimpleReqBody）。
 */
public class SimpleReqEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private SimpleReqHead head;
	private Object body;

	public SimpleReqHead getHead() {
		return head;
	}

	public void setHead(SimpleReqHead head) {
		this.head = head;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}
}
