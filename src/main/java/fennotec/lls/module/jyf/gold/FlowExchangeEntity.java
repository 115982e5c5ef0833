/*
 * Serializable response holder for a paged list of FlowExchangeListEntity items. It sits alongside
 * a message, a PersonalityResult, a PersonalityPage and gold and flow totals. Every field is
 * reached through plain getters and setters with no defaults, so any field not set stays null.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.module.jyf.PersonalityPage;
import fennotec.lls.bean.base.PersonalityResult;

public class FlowExchangeEntity implements Serializable {
    private static final long serialVersionUID = -4120572471998246980L;
    private String message;
    private PersonalityResult result;
    private PersonalityPage page;
    /**
     * May be null when not set, so check it before iterating.
     */
    private ArrayList<FlowExchangeListEntity> flowExchangeList;
    /**
     * Both totals are strings returned unchanged. Unlike GoldHomeEntity's getters, these
     * substitute no "0" for null or empty values.
     */
    private String goldTotal;
    private String flowTotal;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public PersonalityPage getPage() {
        return page;
    }

    public void setPage(PersonalityPage page) {
        this.page = page;
    }

    public ArrayList<FlowExchangeListEntity> getFlowExchangeList() {
        return flowExchangeList;
    }

    public void setFlowExchangeList(ArrayList<FlowExchangeListEntity> flowExchangeList) {
        this.flowExchangeList = flowExchangeList;
    }

    public String getGoldTotal() {
        return goldTotal;
    }

    public void setGoldTotal(String goldTotal) {
        this.goldTotal = goldTotal;
    }

    public String getFlowTotal() {
        return flowTotal;
    }

    public void setFlowTotal(String flowTotal) {
        this.flowTotal = flowTotal;
    }
}
