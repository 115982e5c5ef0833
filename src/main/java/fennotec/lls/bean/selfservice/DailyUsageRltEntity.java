/*
 * BaseResult that carries a DailyUsageBody, whose detailBill and guidanceList are reached through
 * getBody(); body is null until set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class DailyUsageRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 8387931298290584126L;
    private DailyUsageBody body;

    public DailyUsageBody getBody() {
        return body;
    }

    public void setBody(DailyUsageBody body) {
        this.body = body;
    }

}
