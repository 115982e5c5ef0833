package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

/**
 * 服务与反馈类
 * 
 * @ClassName: ServiceReply
 * 
 */
public class ServiceReply extends BaseResult {

	/**
	 * Not Serializable, unlike its sibling entities, so it cannot be passed where java.io
	 * serialization is required.
	 */
	private ServiceReplyBody body;

	/**
	 * body
	 * 
	 * @return the body
	 */

	public ServiceReplyBody getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(ServiceReplyBody body) {
		this.body = body;
	}

}
