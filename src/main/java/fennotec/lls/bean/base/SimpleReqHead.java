/*
 * Holds the three header values sent with a request, the session value, ticket and channel code,
 * as mutable strings, and prints them through toString.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 
　　 * @description 定制请求报文包头
 */
public class SimpleReqHead implements Serializable{


	private static final long serialVersionUID = -2571259301845793273L;
	/** 云端安全校验值*/
	private String cloudSessionID;
	/** 安全校验凭证 */
	private String ticket;
	/** 渠道代码 */
	private String channelCode;

	/**
	 * Explicit no-argument constructor, so all three fields start null.
	 */
	public SimpleReqHead(){
		super();
	}


	public String getCloudSessionID() {
		return cloudSessionID;
	}

	public void setCloudSessionID(String cloudSessionID) {
		this.cloudSessionID = cloudSessionID;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * Quotes each value, and a null field prints as the word null inside the quotes, e.g.
	 * ticket='null'.
	 */
	@Override
	public String toString() {
		return "SimpleReqHead{" +
				"cloudSessionID='" + cloudSessionID + '\'' +
				", ticket='" + ticket + '\'' +
				", channelCode='" + channelCode + '\'' +
				'}';
	}
}
