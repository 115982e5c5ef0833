/*
 * Extends BaseResult with a QueryActivityListRltBody; the list is reached through
 * getBody().getActList(), and either step can yield null when it was never set.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryActivityListRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 4797142662791560654L;
    private QueryActivityListRltBody body;

    public QueryActivityListRltBody getBody() {
        return body;
    }

    public void setBody(QueryActivityListRltBody body) {
        this.body = body;
    }
}
