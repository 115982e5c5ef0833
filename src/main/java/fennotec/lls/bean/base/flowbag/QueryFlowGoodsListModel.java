/*
 * Bundles a result object with the goods list, a list of pay options and two prompt texts, giving
 * one holder for the goods list data.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 购买流量商品列表
 */
public class QueryFlowGoodsListModel implements Serializable {

	private static final long serialVersionUID = -3392377150834067692L;
	private PersonalityResult result;
    /**
     * The lists are stored by reference, so the getters return the same list the setter received,
     * and a change made through either is visible to both.
     */
    private List<QueryFlowGoodsListEntity> list;
    /**
     * Either list is null until its setter runs, so check for null before iterating.
     */
    private List<QueryFlowGoodsPayList> payList;
    private String payWarmPrompt; //支付方式提示文案
    private String warmPrompt; //提示文案

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public List<QueryFlowGoodsListEntity> getList() {
        return list;
    }

    public void setList(List<QueryFlowGoodsListEntity> list) {
        this.list = list;
    }

    public List<QueryFlowGoodsPayList> getPayList() {
        return payList;
    }

    public void setPayList(List<QueryFlowGoodsPayList> payList) {
        this.payList = payList;
    }

    public String getPayWarmPrompt() {
        return payWarmPrompt;
    }

    public void setPayWarmPrompt(String payWarmPrompt) {
        this.payWarmPrompt = payWarmPrompt;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }
}
