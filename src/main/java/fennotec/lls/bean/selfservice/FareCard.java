/*
 * BaseResult wrapping one FareCardInfo body, null until setBody is called.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class FareCard extends BaseResult {

    private FareCardInfo body;

    public FareCardInfo getBody() {
        return body;
    }

    public void setBody(FareCardInfo body) {
        this.body = body;
    }
}
