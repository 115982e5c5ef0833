package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryFlowWalletHomeBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private String flowTotalNum;
	private String receiveNum;
	private String sendNum;

	public String getFlowTotalNum() {
		return flowTotalNum;
	}

	public void setFlowTotalNum(String flowTotalNum) {
		this.flowTotalNum = flowTotalNum;
	}

	public String getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(String receiveNum) {
		this.receiveNum = receiveNum;
	}

	public String getSendNum() {
		return sendNum;
	}

	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}
}
