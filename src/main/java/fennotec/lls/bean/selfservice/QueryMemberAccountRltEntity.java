/*
 * Wraps a QueryMemberAccountRltBody with the inherited BaseResult fields through a plain getter
 * and setter; body is null until setBody is called.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询存入账户返回bean
 */
public class QueryMemberAccountRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -378300171121975987L;

    private QueryMemberAccountRltBody body;

    public QueryMemberAccountRltBody getBody() {
        return body;
    }

    public void setBody(QueryMemberAccountRltBody body) {
        this.body = body;
    }
}
