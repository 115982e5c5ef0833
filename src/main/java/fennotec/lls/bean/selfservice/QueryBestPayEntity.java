/*
 * Result object that adds one body field, of type QueryBestPayBody, to whatever BaseResult
 * supplies, read and written through a plain getter and setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询是否最优方案BEAN
 */
public class QueryBestPayEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -7577453983790434745L;

    private QueryBestPayBody body;

    public QueryBestPayBody getBody() {
        return body;
    }

    public void setBody(QueryBestPayBody body) {
        this.body = body;
    }
}
