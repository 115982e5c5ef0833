/*
 * Wraps a GetFlowAndGoldNumRltBody under the header inherited from BaseResult; unlike getHead,
 * getBody does not put a new instance in place of a null field.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class GetFlowAndGoldNumRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 6433309109862524633L;
	private GetFlowAndGoldNumRltBody body;

    public GetFlowAndGoldNumRltBody getBody() {
        return body;
    }

    public void setBody(GetFlowAndGoldNumRltBody body) {
        this.body = body;
    }

}
