/*
 * Adds a QueryActivityByIdRltBody to whatever BaseResult carries, so callers reach the activity
 * through getBody().getActivity() and must check each level for null first.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryActivityByIdRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -431481290733280239L;
    private QueryActivityByIdRltBody body;

    public QueryActivityByIdRltBody getBody() {
        return body;
    }

    public void setBody(QueryActivityByIdRltBody body) {
        this.body = body;
    }
}
