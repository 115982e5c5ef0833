/*
 * Extends BaseResult with a single QueryProtocolBody, so a protocol query response carries that
 * body alongside whatever BaseResult holds.
 */
package fennotec.lls.bean.usercenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 查询协议
 */
public class QueryProtocolEntity extends BaseResult implements Serializable {
    private QueryProtocolBody body;

    public QueryProtocolBody getBody() {
        return body;
    }

    public void setBody(QueryProtocolBody body) {
        this.body = body;
    }
}
