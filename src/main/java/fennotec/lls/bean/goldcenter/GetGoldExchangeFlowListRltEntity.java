/*
 * Pairs the BaseResult header with a GetGoldExchangeFlowListRltBody; a missing body gives null
 * from getBody, while getHead still returns a fresh empty header.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class GetGoldExchangeFlowListRltEntity extends BaseResult implements
        Serializable {

    private static final long serialVersionUID = 8871784645042814028L;
	private GetGoldExchangeFlowListRltBody body;

    public GetGoldExchangeFlowListRltBody getBody() {
        return body;
    }

    public void setBody(GetGoldExchangeFlowListRltBody body) {
        this.body = body;
    }


}
