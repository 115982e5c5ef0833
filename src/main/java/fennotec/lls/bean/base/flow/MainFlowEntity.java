/*
 * Holds one flow package entry and is the shared base for the local, province and domestic
 * subclasses: unit, remaining flow, sort position, package name, a highlight flag and the default
 * total. Every field is a String, so sorting by sort compares text unless the caller parses it;
 * for example, "10" sorts before "9" as text.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

/**
 * 各个实体类的主要内容
 */
public class MainFlowEntity implements Serializable {

    /**
     * Subclasses declare their own serialVersionUID, but this one is checked as well when any
     * subclass instance is deserialized, so changing it affects all of them.
     */
    private static final long serialVersionUID = -2794236406412647125L;
    // 流量单位
    private String unitName;

    // 剩余流量
    private String remainFlow;

    // 排列顺序
    private String sort;

    // 包名
    private String flowName;

    // 判断流量是否发光等
    private String isRed;

    // 包流量默认值
    private String totalFlow;

    public String getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(String totalFlow) {
        this.totalFlow = totalFlow;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRemainFlow() {
        return remainFlow;
    }

    public void setRemainFlow(String remainFlow) {
        this.remainFlow = remainFlow;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

}
