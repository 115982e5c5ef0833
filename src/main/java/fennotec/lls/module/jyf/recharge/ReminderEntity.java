/*
 * Holds the reply shown as a dialog after returning to the main page: its status plus one
 * ReminderDetail.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  class：   ReminderEntity
 *  description：   返回到主页之后的弹出框的提示信息
 */
public class ReminderEntity implements Serializable {
    private static final long serialVersionUID = 3121734682308012860L;
    /**
     * Package-private rather than private, so classes in this package can read it without the
     * getter.
     */
    PersonalityResult result;
    private ReminderDetail gold;//充值成功抽到的彩蛋订单对象
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public ReminderDetail getGold() {
        return gold;
    }
    public void setGold(ReminderDetail gold) {
        this.gold = gold;
    }

}
