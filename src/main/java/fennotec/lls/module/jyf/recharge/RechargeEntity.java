/*
 * Groups the product lists of one recharge reply with its PersonalityResult status, as three
 * ArrayLists of ExchangeNewDetailsEntity that differ only in which field holds them. Each list is
 * stored and returned by reference, so no copy is made.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  class：   RechargeEntity
 *  description：   充值信息的实体类
 */
public class RechargeEntity implements Serializable {
    private static final long serialVersionUID = -4715804453625927233L;
    private PersonalityResult result;    //回复值内容
    /**
     * Each of the three lists is null until its setter runs, so callers check before iterating; a
     * missing list and an empty one are different states.
     */
    private ArrayList<ExchangeNewDetailsEntity> expenseList; //话费
    private ArrayList<ExchangeNewDetailsEntity> flowList;    //流量
    private ArrayList<ExchangeNewDetailsEntity> wingPaymentList;  //红包

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<ExchangeNewDetailsEntity> getExpenseList() {
        return expenseList;
    }

    public void setExpenseList(ArrayList<ExchangeNewDetailsEntity> expenseList) {
        this.expenseList = expenseList;
    }

    public ArrayList<ExchangeNewDetailsEntity> getFlowList() {
        return flowList;
    }

    public void setFlowList(ArrayList<ExchangeNewDetailsEntity> flowList) {
        this.flowList = flowList;
    }

    public ArrayList<ExchangeNewDetailsEntity> getWingPaymentList() {
        return wingPaymentList;
    }

    public void setWingPaymentList(ArrayList<ExchangeNewDetailsEntity> wingPaymentList) {
        this.wingPaymentList = wingPaymentList;
    }
}
