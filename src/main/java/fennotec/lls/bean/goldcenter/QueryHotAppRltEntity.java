/*
 * Response wrapper that places a QueryHotAppRltBody under the shared BaseResult header; getBody
 * returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryHotAppRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 2560001102692782061L;
	private QueryHotAppRltBody body;

    public QueryHotAppRltBody getBody() {
        return body;
    }

    public void setBody(QueryHotAppRltBody body) {
        this.body = body;
    }


}
