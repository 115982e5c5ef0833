package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 
 * @description 数据包基类，包含了报文头，
 * 报文头中包含以下內容：
 * 域名:ipProtocol  IP地址:userIP  请求时间:requestTime  返回时间:respTime
 * 安全校验值:usdCached 安全校验凭证:ticket  返回码:respCode  返回消息:respMsg
 * 渠道代码:channelCode 目标中心:targetCenter 目标方法:targetMethod
 *
 */
public class BaseResult implements Serializable{


	/**
	 * Pins the serialized form of the head field, so changing the field layout without changing
	 * this id breaks reading older stored instances.
	 */
	private static final long serialVersionUID = 1815151649935892690L;
	private BaseResultHead head;

	

	public BaseResultHead getHead() {
		// Never returns null: with no head set, callers get a fresh empty head, but writes to it
		// are lost because it is not stored.
		return null == head? new BaseResultHead() : head;
	}

	public void setHead(BaseResultHead head) {
		this.head = head;
	}


}
