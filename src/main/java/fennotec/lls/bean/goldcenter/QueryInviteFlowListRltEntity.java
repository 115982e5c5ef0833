/*
 * Response wrapper that places a QueryInviteFlowListRltBody under the shared BaseResult header;
 * getBody returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryInviteFlowListRltEntity extends BaseResult implements
        Serializable {


    private static final long serialVersionUID = -838092883869484464L;
	private QueryInviteFlowListRltBody body;

    public QueryInviteFlowListRltBody getBody() {
        return body;
    }

    public void setBody(QueryInviteFlowListRltBody body) {
        this.body = body;
    }


}
