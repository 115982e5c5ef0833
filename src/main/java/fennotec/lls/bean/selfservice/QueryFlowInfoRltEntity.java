/*
 * Puts a QueryFlowInfoRltBody beside the BaseResult fields, so the count data is reached as
 * getBody().getFlowCount(), with body possibly null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryFlowInfoRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1504562781540467576L;
    private QueryFlowInfoRltBody body;

    public QueryFlowInfoRltBody getBody() {
        return body;
    }

    public void setBody(QueryFlowInfoRltBody body) {
        this.body = body;
    }
}
