package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

public class FlowWalletDetailListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String accNbr;
	private String flowNum;
	private String time;

	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public String getFlowNum() {
		return flowNum;
	}

	public void setFlowNum(String flowNum) {
		this.flowNum = flowNum;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
