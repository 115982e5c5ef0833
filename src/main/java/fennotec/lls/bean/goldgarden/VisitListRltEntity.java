/*
 * Pairs BaseResult's inherited fields with a VisitListRltBody body, which getBody returns as null
 * until setBody runs.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class VisitListRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 3446031678469097815L;

    private VisitListRltBody body;

    public VisitListRltBody getBody() {
        return body;
    }

    public void setBody(VisitListRltBody body) {
        this.body = body;
    }


}
