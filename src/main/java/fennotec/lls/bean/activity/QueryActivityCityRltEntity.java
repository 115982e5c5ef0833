/*
 * Extends BaseResult with a single QueryActivityCityRltBody under the body property; callers read
 * the payload through getBody() and must handle null when it is unset.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryActivityCityRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -8359283857340327114L;
    private QueryActivityCityRltBody body;

    public QueryActivityCityRltBody getBody() {
        return body;
    }

    public void setBody(QueryActivityCityRltBody body) {
        this.body = body;
    }
}
