/*
 * Holds one home page flow figure, using the same five string fields as HomeFlowBallList. It
 * implements neither Serializable nor any other interface, and it is used as a field type in
 * HomeSomeInfoEntity.
 */
package fennotec.lls.bean.selfservice;

/**
 * 首页小球内容body
 * 
 * 
 */
public class HomeFlowBean {
	
	private String remainNum ;//用量
	private String unitName ;//单位
	private String flowTypeName ;//流量 类型名称名字
	/**
	 * The proportion is text, so a caller parses it before using it in arithmetic and guards
	 * against null.
	 */
	private String remainProportion ;//使用百分比
	/**
	 * The flag is a String whose documented values are "0" and "1"; anything else, null included,
	 * matches neither.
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
