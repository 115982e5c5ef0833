/*
 * Account item response: a Serializable BaseResult subclass whose one added field is a
 * QueryAccountItemBody body, returned exactly as set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryAccountItemEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 4482979921558995940L;

    private QueryAccountItemBody body;

    public QueryAccountItemBody getBody() {
        return body;
    }

    public void setBody(QueryAccountItemBody body) {
        this.body = body;
    }

}
