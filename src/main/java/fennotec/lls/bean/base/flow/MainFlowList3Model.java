/*
 * Holds the flow page response: a PersonalityResult, the bottom list of flow entries, the flow
 * ball values, the package name, detail lists for this month and the previous one, and summary
 * text for unit, cost, proportions, months and today. Everything except the nested objects is a
 * String passed through unchanged. Only remainProportion starts with a value, so it reads "0.00"
 * until set, while the other fields read null. The setters replace whole references, so a list
 * passed in is the same one later returned.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class MainFlowList3Model implements Serializable {

    private static final long serialVersionUID = 6752248591415565899L;

    private PersonalityResult result;
    // 底部的流量类型应包含：套餐内 国内 省内 本地等
    private List<MainFlowEntity> bottom;

    // 流量球
    private FlowBallEntity flowBall;

    // 包名
    private String flowName;

    // 包内流量使用详细情况
    private ArrayList<MainFlowDetailsEntity> list;

    // 前一月份情况
    private ArrayList<MainFlowDetailsEntity> lastMonthList;

    // 流量的计量单位
    private String unitName;

    // 使用量
    private String cost;

    // 剩余量
    private String remainProportion = "0.00";

    // 剩余月份
    private String remainMonth;

    // 今天
    private String toDay;

    // 流量包默认值
    private String flow;

    // 使用量比值
    private String proportion;

    // 判断使用量是否为0
    private String isFlow;

    // 使用完月份
    private String usedMonth;


    public PersonalityResult getResult() {
	return result;
    }

    public void setResult(PersonalityResult result) {
	this.result = result;
    }

    public List<MainFlowEntity> getBottom() {
	return bottom;
    }

    public void setBottom(List<MainFlowEntity> bottom) {
	this.bottom = bottom;
    }

    public FlowBallEntity getFlowBall() {
	return flowBall;
    }

    public void setFlowBall(FlowBallEntity flowBall) {
	this.flowBall = flowBall;
    }

    public String getCost() {
	return cost;
    }

    public void setCost(String cost) {
	this.cost = cost;
    }

    public String getProportion() {
	return proportion;
    }

    public void setProportion(String proportion) {
	this.proportion = proportion;
    }

    public String getUnitName() {
	return unitName;
    }

    public void setUnitName(String unitName) {
	this.unitName = unitName;
    }

    public ArrayList<MainFlowDetailsEntity> getList() {
	return list;
    }

    public void setList(ArrayList<MainFlowDetailsEntity> list) {
	this.list = list;
    }

    public ArrayList<MainFlowDetailsEntity> getLastMonthList() {
	return lastMonthList;
    }

    public void setLastMonthList(ArrayList<MainFlowDetailsEntity> lastMonthList) {
	this.lastMonthList = lastMonthList;
    }

    public String getRemainProportion() {
	return remainProportion;
    }

    public void setRemainProportion(String remainProportion) {
	this.remainProportion = remainProportion;
    }

    public String getFlowName() {
	return flowName;
    }

    public void setFlowName(String flowName) {
	this.flowName = flowName;
    }

    public String getRemainMonth() {
	return remainMonth;
    }

    public void setRemainMonth(String remainMonth) {
	this.remainMonth = remainMonth;
    }

    public String getToDay() {
	return toDay;
    }

    public void setToDay(String toDay) {
	this.toDay = toDay;
    }

    /**
     * Returns the flag as a String, unlike MainflowlistEntity, whose isFlow is a Boolean, so
     * compare it as text.
     */
    public String getIsFlow() {
	return isFlow;
    }

    public void setIsFlow(String isFlow) {
	this.isFlow = isFlow;
    }

    public String getUsedMonth() {
	return usedMonth;
    }

    public void setUsedMonth(String usedMonth) {
	this.usedMonth = usedMonth;
    }

    public String getFlow() {
	return flow;
    }

    public void setFlow(String flow) {
	this.flow = flow;
    }

}
