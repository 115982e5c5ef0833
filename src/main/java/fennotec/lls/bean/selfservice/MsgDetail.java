/*
 * Message detail response: a BaseResult subclass whose only addition is a MsgDetailEntity body.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class MsgDetail extends BaseResult {
    private MsgDetailEntity body;

    public MsgDetailEntity getBody() {
        return body;
    }

    public void setBody(MsgDetailEntity body) {
        this.body = body;
    }
}
