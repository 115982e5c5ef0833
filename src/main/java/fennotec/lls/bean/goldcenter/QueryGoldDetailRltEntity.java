/*
 * Response wrapper that places a QueryGoldDetailRltBody under the shared BaseResult header;
 * getBody returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryGoldDetailRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 1614985329510614773L;
	private QueryGoldDetailRltBody body;

    public QueryGoldDetailRltBody getBody() {
        return body;
    }

    public void setBody(QueryGoldDetailRltBody body) {
        this.body = body;
    }


}
