/*
 * Order business response: a BaseResult carrying one MyOrderBusinessBody, which in turn holds the
 * list of order entries.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

/**
 * 流量交易记录
 */

public class MyOrderBusiness extends BaseResult {
    private MyOrderBusinessBody body;

    public MyOrderBusinessBody getBody() {
        return body;
    }

    public void setBody(MyOrderBusinessBody body) {
        this.body = body;
    }
}
