package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * One data allowance row: name, sort key, unit, remaining and total amounts, and a red-text flag.
 */
public class MainFlowEntity implements Serializable {

    private static final long serialVersionUID = -2794236406412647125L;

    private String flowName;

    /**
     * A String, so ordering by it is lexical: "10" sorts before "9" unless it is parsed first.
     */
    private String sort;

    private String unitName;

    /**
     * Remaining and total are separate Strings in the unit given by unitName; parse both with the
     * same unit before working out usage.
     */
    private String remainFlow;

    private String totalFlow;

    /**
     * A String flag, not a boolean; compare against the exact value the server sends.
     */
    private String isRed;//是否红色字体显示

    /**
     * @return the totalFlow
     */
    public String getTotalFlow() {
        return totalFlow;
    }

    /**
     * @param totalFlow the totalFlow to set
     */
    public void setTotalFlow(String totalFlow) {
        this.totalFlow = totalFlow;
    }

    /**
     * @return the unitName
     */
    public String getUnitName() {
        return unitName;
    }

    /**
     * @param unitName the unitName to set
     */
    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * @return the remainFlow
     */
    public String getRemainFlow() {
        return remainFlow;
    }

    /**
     * @param remainFlow the remainFlow to set
     */
    public void setRemainFlow(String remainFlow) {
        this.remainFlow = remainFlow;
    }

    /**
     * @return the sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * @param sort the sort to set
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * @return the flowName
     */
    public String getFlowName() {
        return flowName;
    }

    /**
     * @param flowName the flowName to set
     */
    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /**
     * @return the isRed
     */
    public String getIsRed() {
        return isRed;
    }

    /**
     * @param isRed the isRed to set
     */
    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

}
