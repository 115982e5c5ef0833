/*
 * Pairs BaseResult's inherited fields with a PickFruitRltBody body, which getBody returns as null
 * until setBody has run.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 采摘果树
 */



public class PickFruitRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -3388429427218726631L;

    private PickFruitRltBody body;

    public PickFruitRltBody getBody() {
        return body;
    }

    public void setBody(PickFruitRltBody body) {
        this.body = body;
    }


}
