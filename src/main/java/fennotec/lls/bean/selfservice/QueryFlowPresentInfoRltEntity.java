/*
 * Wraps a QueryFlowPresentInfoRltBody with the inherited BaseResult fields; receiveInfo and
 * windowList are reached through getBody(), which is null until setBody runs.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @description 查询赠送情况返回对象
 */
public class QueryFlowPresentInfoRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -4725533002612003807L;
    private QueryFlowPresentInfoRltBody body;

    public QueryFlowPresentInfoRltBody getBody() {
        return body;
    }

    public void setBody(QueryFlowPresentInfoRltBody body) {
        this.body = body;
    }
}
