/*
 * Response wrapper that places a QueryGoldAccountRltBody under the shared BaseResult header;
 * getBody returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryGoldAccountRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -7560980111982847990L;
	private QueryGoldAccountRltBody body;

    public QueryGoldAccountRltBody getBody() {
        return body;
    }

    public void setBody(QueryGoldAccountRltBody body) {
        this.body = body;
    }


}
