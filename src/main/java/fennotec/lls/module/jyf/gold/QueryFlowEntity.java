/*
 * Serializable holder pairing a PersonalityResult with a single QueryFlowDetailsEntity stored
 * under flowExchangeGoods. Both are null until set.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @description 流量流量兑换信息
 */
public class QueryFlowEntity implements Serializable {
    private static final long serialVersionUID = 7189871781052094880L;
    private PersonalityResult result;
    private QueryFlowDetailsEntity flowExchangeGoods;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public QueryFlowDetailsEntity getFlowExchangeGoods() {
        return flowExchangeGoods;
    }

    public void setFlowExchangeGoods(QueryFlowDetailsEntity flowExchangeGoods) {
        this.flowExchangeGoods = flowExchangeGoods;
    }
}
