/*
 * BaseResult carrying one BroadbandEngineerInfo body, stored and returned by reference with no
 * copying or validation.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class BroadbandEngineer extends BaseResult {

    private BroadbandEngineerInfo body;

    public BroadbandEngineerInfo getBody() {
        return body;
    }

    public void setBody(BroadbandEngineerInfo body) {
        this.body = body;
    }
}
