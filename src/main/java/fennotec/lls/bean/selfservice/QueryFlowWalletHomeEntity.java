/*
 * Adds a QueryFlowWalletHomeBody to the BaseResult fields through a plain getter and setter;
 * serializing this object also serializes the body, so that class must be serializable too.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询流量钱包首页
 */
public class QueryFlowWalletHomeEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 5714588799223560575L;
    private QueryFlowWalletHomeBody body;

    public QueryFlowWalletHomeBody getBody() {
        return body;
    }

    public void setBody(QueryFlowWalletHomeBody body) {
        this.body = body;
    }
}
