/*
 * Serializable wrapper holding only a PersonalityResult.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @description 兑换流量时生成的订单实体类
 */
public class ExchangeFlowOrderEntity implements Serializable {
    private static final long serialVersionUID = 5856004791907175398L;
    /**
     * Package-private, so classes in this package can read it without calling the getter.
     */
    PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
