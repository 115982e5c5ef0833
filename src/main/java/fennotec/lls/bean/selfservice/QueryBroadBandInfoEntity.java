/*
 * Wraps a QueryBroadBandInfoBody beside the inherited BaseResult fields, so callers reach the data
 * through getBody().getBroadBand(), which throws NullPointerException if body is null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryBroadBandInfoEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -4639130209773910853L;
    private QueryBroadBandInfoBody body;

    public QueryBroadBandInfoBody getBody() {
        return body;
    }

    public void setBody(QueryBroadBandInfoBody body) {
        this.body = body;
    }
}
