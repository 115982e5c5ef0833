/*
 * Holds the optional prompt text, button label and button type for a flow wallet detail action as
 * three serializable strings, each set and read unchanged.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * Every field starts null, and the prompt may legitimately stay unset, so a display shows the
 * button only when its texts are present.
 */
public class FlowWalletDetailButtonObjEntity implements Serializable {
	
	private static final long serialVersionUID = 8828800353081351064L;
	
	/**
	 * 满流量业务可能有提示信息
	 */
	private String msg ;
	
	/**
	 * 满流量业务按钮名称
	 */
	private String buttonMsg ;
	
	/**
	 * 满流量业务按钮类型
	 */
	private String guideType ;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getButtonMsg() {
		return buttonMsg;
	}

	public void setButtonMsg(String buttonMsg) {
		this.buttonMsg = buttonMsg;
	}

	/**
	 * guideType is a raw string that is never mapped or validated here; the reader decides which
	 * action it triggers, and null means none was set.
	 */
	public String getGuideType() {
		return guideType;
	}

	public void setGuideType(String guideType) {
		this.guideType = guideType;
	}
	
	

}
