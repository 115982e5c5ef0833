/*
 * BaseResult carrying one BroadbandCardInfo as its body, which is null until setBody is called.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class BroadbandCard extends BaseResult {

    private BroadbandCardInfo body;

    public BroadbandCardInfo getBody() {
        return body;
    }

    public void setBody(BroadbandCardInfo body) {
        this.body = body;
    }
}
