/*
 * Holds one flow ball entry as strings: a remaining amount, its unit, a type name, a remaining
 * proportion and an over-flow flag. Its fields match HomeFlowBean, but this class is Serializable.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 首页流水ballList
 * 
 * 
 */
public class HomeFlowBallList implements Serializable {
	
	private static final long serialVersionUID = -8373509353984419893L;
	
	private String remainNum ;//用量 
	private String unitName ;//单位
	private String flowTypeName ;//流量类型名称名字 
	/**
	 * The proportion is stored as text, so any percentage arithmetic must parse it first and
	 * handle null or non-numeric input.
	 */
	private String remainProportion ;//使用百分比
	/**
	 * The flag is a String, so test it with "0".equals(getOverFlowFlag()); a null value matches
	 * neither state.
	 */
	private String overFlowFlag ;//是否超出流量0：超出 ；1：未超出
	
	public String getRemainNum() {
		return remainNum;
	}
	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getFlowTypeName() {
		return flowTypeName;
	}
	public void setFlowTypeName(String flowTypeName) {
		this.flowTypeName = flowTypeName;
	}
	public String getRemainProportion() {
		return remainProportion;
	}
	public void setRemainProportion(String remainProportion) {
		this.remainProportion = remainProportion;
	}
	public String getOverFlowFlag() {
		return overFlowFlag;
	}
	public void setOverFlowFlag(String overFlowFlag) {
		this.overFlowFlag = overFlowFlag;
	}
	
}
