/*
 * BaseResult wrapping one FlowCardInfo body, stored and returned as the same reference.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class FlowCard extends BaseResult {

    private FlowCardInfo body;

    public FlowCardInfo getBody() {
        return body;
    }

    public void setBody(FlowCardInfo body) {
        this.body = body;
    }
}
