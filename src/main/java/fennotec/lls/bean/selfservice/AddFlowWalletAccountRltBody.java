/*
 * Serializable holder of a single flowTotalNum string; the number stays text and is returned
 * exactly as set, null by default.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class AddFlowWalletAccountRltBody implements Serializable {

	private static final long serialVersionUID = 283920729536949417L;
	private String flowTotalNum;

	public String getFlowTotalNum() {
		return flowTotalNum;
	}

	public void setFlowTotalNum(String flowTotalNum) {
		this.flowTotalNum = flowTotalNum;
	}

}
