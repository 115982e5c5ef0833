package fennotec.lls.model.jay;

import java.io.Serializable;

/**
 * One flow item of the month's bill: its name and fee in yuan.
 */
public class MyBillEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String flowName;
	private String flowFee;

	public String getFlowName() {
		return flowName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public String getFlowFee() {
		return flowFee;
	}

	public void setFlowFee(String flowFee) {
		this.flowFee = flowFee;
	}
}
