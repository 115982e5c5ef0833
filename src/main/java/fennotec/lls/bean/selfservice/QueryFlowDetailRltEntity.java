/*
 * Carries a QueryFlowDetailRltBody next to the inherited BaseResult fields; body stays null until
 * setBody is called, and getBody returns it as stored.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryFlowDetailRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -1405102673368217143L;
    private QueryFlowDetailRltBody body;

    public QueryFlowDetailRltBody getBody() {
        return body;
    }

    public void setBody(QueryFlowDetailRltBody body) {
        this.body = body;
    }
}
