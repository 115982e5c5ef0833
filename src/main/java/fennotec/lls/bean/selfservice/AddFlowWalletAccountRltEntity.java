/*
 * Pairs BaseResult with an AddFlowWalletAccountRltBody body; the body type is itself Serializable,
 * so serializing this object also writes the flowTotalNum it holds.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class AddFlowWalletAccountRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 283920729536949417L;
    private AddFlowWalletAccountRltBody body;

	public AddFlowWalletAccountRltBody getBody() {
		return body;
	}

	public void setBody(AddFlowWalletAccountRltBody body) {
		this.body = body;
	}

}
