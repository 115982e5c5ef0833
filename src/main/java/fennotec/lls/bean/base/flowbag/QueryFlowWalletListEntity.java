package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

public class QueryFlowWalletListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String accNbr;
	private String time;
	private String flowNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFlowNum() {
		return flowNum;
	}

	public void setFlowNum(String flowNum) {
		this.flowNum = flowNum;
	}
}
