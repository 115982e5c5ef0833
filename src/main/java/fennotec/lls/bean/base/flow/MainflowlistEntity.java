/*
 * Holds a monthly flow summary response: month totals, used and remaining months, last month's
 * remainder, unit, detail lists for this month and last month, cost, today, package name, a float
 * proportion and a Boolean flag. Most String getters turn null or empty values into "0", so
 * parsing them as numbers does not fail on missing values, but unitName, toDay and flowName return
 * whatever is stored. toString covers only some fields and leaves out the month counts, the unit,
 * last month's list and the names.
 */
package fennotec.lls.bean.base.flow;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class MainflowlistEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private PersonalityResult result;
	
	private String totalMonth;//总月
	
	private String usedMonth;//使用月
	
	private String remainMonth;//剩余月
	
	private String lastMonthRemain;//上月剩余
	
	private String unitName;//单位
	
	private ArrayList<MainFlowDetailsEntity> list;
	
	private ArrayList<MainFlowDetailsEntity> lastMonthList;
	
	private String cost;//话费
	
	private String toDay;//今天
	
	private String flowName;
	
	/**
	 * A primitive float, so it is 0.0 until set rather than null, unlike the Boolean flag below.
	 */
	private float proportion;//流量百分比
	
	/**
	 * A Boolean wrapper: it is null when never set, and unboxing that null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean isFlow;//判断流量是否有剩余
	
	public String getFlowName() {
		return flowName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	private String flow;//流量
	/**
	 * Starts as "0.00", but the getter falls back to "0" for null or empty values, so the two
	 * defaults differ in text: an unset object yields "0.00", while one set to empty yields "0".
	 */
	private String remainProportion = "0.00";
	


	public String getRemainProportion() {
		return TextUtils.isEmpty(remainProportion)?"0":remainProportion;
	}

	public void setRemainProportion(String remainProportion) {
		this.remainProportion = remainProportion;
	}

	public ArrayList<MainFlowDetailsEntity> getLastMonthList() {
		return lastMonthList;
	}

	public void setLastMonthList(ArrayList<MainFlowDetailsEntity> lastMonthList) {
		this.lastMonthList = lastMonthList;
	}

	public String getTotalMonth() {
		return TextUtils.isEmpty(totalMonth)?"0":totalMonth;
	}

	public void setTotalMonth(String totalMonth) {
		this.totalMonth = totalMonth;
	}

	public String getUsedMonth() {
		return TextUtils.isEmpty(usedMonth)?"0":usedMonth;
	}

	public void setUsedMonth(String usedMonth) {
		this.usedMonth = usedMonth;
	}

	public String getRemainMonth() {
		return TextUtils.isEmpty(remainMonth)?"0":remainMonth;
	}

	public void setRemainMonth(String remainMonth) {
		this.remainMonth = remainMonth;
	}

	public String getLastMonthRemain() {
		return TextUtils.isEmpty(lastMonthRemain)?"0":lastMonthRemain;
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
		return TextUtils.isEmpty(cost)?"0":cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getFlow() {
		return TextUtils.isEmpty(flow)?"0":flow;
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

	@Override
	public String toString() {
		return "MainflowlistEntity [result=" + result + ", list=" + list
				+ ", cost=" + cost + ", flow=" + flow + ", proportion="
				+ proportion + ", isFlow=" + isFlow + ", toDay=" + toDay + "]";
	}

}
