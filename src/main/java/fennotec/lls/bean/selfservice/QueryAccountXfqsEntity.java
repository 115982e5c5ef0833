/*
 * Response pairing BaseResult with a QueryAccountXfqsBody body; with that class it forms a
 * two-level response whose entries are QueryAccountXfqsBean.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class QueryAccountXfqsEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = 703682590959685643L;

    private QueryAccountXfqsBody body;

    public QueryAccountXfqsBody getBody() {
        return body;
    }

    public void setBody(QueryAccountXfqsBody body) {
        this.body = body;
    }

}
