/*
 * Holds one reply: a PersonalityResult, a current list and a last-month list of
 * MainFlowDetailsEntity items, and text and number fields for totals. Every accessor stores or
 * returns its field unchanged, with nothing computed or checked between fields. So totalMonth,
 * usedMonth and remainMonth need not add up unless the sender makes them do so.
 */
package fennotec.lls.model.tony.homePage;
import fennotec.lls.bean.base.flow.MainFlowDetailsEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @类名: MainflowlistEntity.java
 */
public class MainflowlistEntity implements Serializable {
	/**
	 * 流量信息集合
	 */
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private ArrayList<MainFlowDetailsEntity> list;
	private String cost;
	private String flow;
	/**
	 * proportion is a primitive float, so it reads 0.0 until set and can never be null.
	 */
	private float proportion;
	/**
	 * isFlow is a boxed Boolean that starts null. Unboxing it, as in if (getIsFlow()), throws
	 * NullPointerException until setIsFlow gives it a value.
	 */
	private Boolean isFlow;
	private String toDay;
	
    private String totalMonth;//总流量
	
	private String usedMonth;//月应用流量
	
	private String remainMonth;//剩余流量
	
	private String lastMonthRemain;//上月剩余流量
	
	/**
	 * unitName is a separate string; no code here applies it to the amount fields.
	 */
	private String unitName;
	
	private ArrayList<MainFlowDetailsEntity> lastMonthList;  //上个月的流量拆分
	
	
	public ArrayList<MainFlowDetailsEntity> getLastMonthList() {
		return lastMonthList;
	}

	public void setLastMonthList(ArrayList<MainFlowDetailsEntity> lastMonthList) {
		this.lastMonthList = lastMonthList;
	}

	public String getTotalMonth() {
		return totalMonth;
	}

	public void setTotalMonth(String totalMonth) {
		this.totalMonth = totalMonth;
	}

	public String getUsedMonth() {
		return usedMonth;
	}

	public void setUsedMonth(String usedMonth) {
		this.usedMonth = usedMonth;
	}

	public String getRemainMonth() {
		return remainMonth;
	}

	public void setRemainMonth(String remainMonth) {
		this.remainMonth = remainMonth;
	}

	public String getLastMonthRemain() {
		return lastMonthRemain;
	}

	public void setLastMonthRemain(String lastMonthRemain) {
		this.lastMonthRemain = lastMonthRemain;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ArrayList<MainFlowDetailsEntity> getList() {
		return list;
	}

	public void setList(ArrayList<MainFlowDetailsEntity> list) {
		this.list = list;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public float getProportion() {
		return proportion;
	}

	public void setProportion(float proportion) {
		this.proportion = proportion;
	}

	public Boolean getIsFlow() {
		return isFlow;
	}

	public void setIsFlow(Boolean isFlow) {
		this.isFlow = isFlow;
	}

	public String getToDay() {
		return toDay;
	}

	public void setToDay(String toDay) {
		this.toDay = toDay;
	}

	/**
	 * Prints only result, list, cost, flow, proportion, isFlow and toDay. The monthly fields,
	 * unitName and lastMonthList do not appear in the output.
	 */
	@Override
	public String toString() {
		return "MainflowlistEntity [result=" + result + ", list=" + list
				+ ", cost=" + cost + ", flow=" + flow + ", proportion="
				+ proportion + ", isFlow=" + isFlow + ", toDay=" + toDay + "]";
	}

}
