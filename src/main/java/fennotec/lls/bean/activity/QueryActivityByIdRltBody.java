/*
 * Holds a single QueryActivityByIdAct under the activity property and serves as the body of
 * QueryActivityByIdRltEntity; the value is null until set.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

import fennotec.lls.bean.selfservice.QueryActivityByIdAct;

public class QueryActivityByIdRltBody implements Serializable {

    private static final long serialVersionUID = -4113796926491298736L;
    private QueryActivityByIdAct activity;

    public QueryActivityByIdAct getActivity() {
        return activity;
    }

    public void setActivity(QueryActivityByIdAct activity) {
        this.activity = activity;
    }
}
