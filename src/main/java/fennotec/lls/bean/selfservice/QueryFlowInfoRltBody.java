/*
 * Body that nests a single QueryFlowCountEntity; readers go through getFlowCount(), which returns
 * null until setFlowCount has been called.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryFlowInfoRltBody implements Serializable {
    private static final long serialVersionUID = 1504562781540467576L;
    private QueryFlowCountEntity flowCount;

    public QueryFlowCountEntity getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(QueryFlowCountEntity flowCount) {
        this.flowCount = flowCount;
    }
}
