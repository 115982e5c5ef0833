/*
 * Adds a QueryExchangeListRltBody to the BaseResult fields; readers get the record list through
 * getBody(), which is null until setBody runs.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询兑换记录返回
 */
public class QueryExchangeListRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -3199442881322612946L;

    private QueryExchangeListRltBody body;

    public QueryExchangeListRltBody getBody() {
        return body;
    }

    public void setBody(QueryExchangeListRltBody body) {
        this.body = body;
    }
}
