/*
 * Response wrapper for an integral card query: extends BaseResult and adds a single body of type
 * IntegralCardInfo; the sample in the field comment shows body beside a head block carrying
 * response codes.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class IntegralCard extends BaseResult {
    /**
     * {
     * "head":{
     * "rspType":"00",
     * "rspCode":"000000",
     * "rspDesc":""
     * },
     * "body":{
     * "rightIntegralName":"XxxXxx",
     * "rightIntegral":"00",
     * "leftIntegral":"000000",
     * "leftIntegralName":""
     * }
     * <p>
     * }
     */
    private IntegralCardInfo body;

    public IntegralCardInfo getBody() {
        return body;
    }

    public void setBody(IntegralCardInfo body) {
        this.body = body;
    }
}
