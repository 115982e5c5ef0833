package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 请求报文包头
 */
public class BaseReqHead implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 云端安全校验值 */
	private String cloudSessionID;

	public String getCloudSessionID() {
		return cloudSessionID;
	}

	public void setCloudSessionID(String cloudSessionID) {
		this.cloudSessionID = cloudSessionID;
	}
}
