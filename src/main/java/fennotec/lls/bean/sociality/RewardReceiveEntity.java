/*
 * Result of receiving a reward: BaseResult's inherited fields plus a RewardReceiveBody body, which
 * stays null until set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class RewardReceiveEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -8866339215881879128L;
    private RewardReceiveBody body;

    public RewardReceiveBody getBody() {
        return body;
    }

    public void setBody(RewardReceiveBody body) {
        this.body = body;
    }
}
