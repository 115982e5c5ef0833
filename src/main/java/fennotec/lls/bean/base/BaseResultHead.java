/*
 * Holds the header fields of a response packet as plain strings, plus an int response code, with
 * one getter and setter for each field and no checks or conversions. BaseResult hands this object
 * out through getHead, and each result entity in goldcenter extends BaseResult, so every response
 * shares this header shape. Any field left unset reads back as null, except respCode, which reads
 * back as 0.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 
 * @description 报文头，包含以下內容：
 * 域名:ipProtocol  IP地址:userIP  请求时间:requestTime  返回时间:respTime
 * 安全校验值:usdCached 安全校验凭证:ticket  返回码:respCode  返回消息:respMsg
 * 渠道代码:channelCode 目标中心:targetCenter 目标方法:targetMethod
 */
public class BaseResultHead implements Serializable {


	/**
	 * Fixed serialization id: if it is changed, copies serialized under the old id fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8199416039987027149L;

	/** IP地址 */
	private String userIp;

	/** 域名 */
	private String ipProtocol;

	/** 请求时间*/
	private String requestTime;

	/**返回时间 */
	private String respTime;
	
	/** 安全校验凭证 */
	private String ticket;

	/** 云端安全校验值*/
	private String cloudSessionID;

	/** 用户安全初始化时间*/
	private String usdTime;

	/**用户缓存安全校验值*/
    private String usdCached;
	
	/** 返回码  */
	private int respCode;

	/** 返回消息 */
	private String respMsg;

	/** 渠道代码 */
	private String channelCode;

	/** 目标中心*/
	private String targetCenter;
	/** 目标方法  */
	private String targetMethod;

	public String getIpProtocol() {
		return ipProtocol;
	}

	public void setIpProtocol(String ipProtocol) {
		this.ipProtocol = ipProtocol;
	}


	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}


	public String getRespTime() {
		return respTime;
	}

	public void setRespTime(String respTime) {
		this.respTime = respTime;
	}

	public String getUsdTime() {
		return usdTime;
	}

	public void setUsdTime(String usdTime) {
		this.usdTime = usdTime;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	/**
	 * Returns 0 when no code was set, because an int field cannot be null, so callers cannot tell
	 * an unset code from a real 0.
	 */
	public int getRespCode() {
		return respCode;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getTargetCenter() {
		return targetCenter;
	}

	public void setTargetCenter(String targetCenter) {
		this.targetCenter = targetCenter;
	}

	public String getTargetMethod() {
		return targetMethod;
	}

	public void setTargetMethod(String targetMethod) {
		this.targetMethod = targetMethod;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getUsdCached() {
		return usdCached;
	}

	public void setUsdCached(String usdCached) {
		this.usdCached = usdCached;
	}

	/**
	 * The same three names (cloudSessionID, ticket and channelCode) also appear on SimpleReqHead,
	 * so these values can be copied straight between a response head and a request head.
	 */
	public String getCloudSessionID() {
		return cloudSessionID;
	}

	public void setCloudSessionID(String cloudSessionID) {
		this.cloudSessionID = cloudSessionID;
	}
}
