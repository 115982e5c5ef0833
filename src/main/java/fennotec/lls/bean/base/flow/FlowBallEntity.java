/*
 * Holds the values for the flow ball display: the unit name, the used proportion, the remaining
 * amount and the remaining proportion. All four are Strings passed through unchanged, so the code
 * that draws the ball must parse the proportions and handle null or non-numeric text itself.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

/**
 * Description 流量球对应的实体类
 */
public class FlowBallEntity implements Serializable {

    private static final long serialVersionUID = -4372836770179883794L;
    // 单位
    private String unitName;
    // 占有比值
    private String proportion;
    //剩余流量
    private String remainFlow;
    //剩余比值
    private String remainProportion;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getRemainFlow() {
        return remainFlow;
    }

    public void setRemainFlow(String remainFlow) {
        this.remainFlow = remainFlow;
    }

    public String getRemainProportion() {
        return remainProportion;
    }

    public void setRemainProportion(String remainProportion) {
        this.remainProportion = remainProportion;
    }
    
    
}
