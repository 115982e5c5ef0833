/*
 * Holds the display data for one flow card as plain strings: texts, colour, numbers and flags.
 * Each field is read and written through its own getter and setter, with no checks or conversion,
 * so whatever a caller sets is returned unchanged.
 */
package fennotec.lls.bean.selfservice;

/**
 * 流量名片
 * 
 * 
 */
public class FlowCardInfo {
	private String leftFlowDes;
	/**
	 * percent is kept as text, so any code that draws or computes with it must parse it first and
	 * cope with null or a non-numeric value.
	 */
	private String percent;
	private String leftTextColor;
	private String leftFlowNum;
	private String rightFlowDes;
	private String rigthFlowNum;
	/**
	 * Every flag here is a String, so callers test it with a string comparison such as
	 * "1".equals(getSpeedlLimitFlag()); a null flag matches neither documented value.
	 */
	private String speedlLimitFlag;//是否显示限速图片， 0：不显示， 1：显示

	/**
	 * 是否已限速： 0-是， 1-不是
	 */
	private String flowLimitFlag;
	/**
	 * 是否超标： 0-是， 1-不是
	 */
	private String overFlowFlag;
	
	/**
	 * The encodings run opposite ways: for this flag and overFlowFlag "0" means yes, while for
	 * speedlLimitFlag "1" means show.
	 */
	public String getFlowLimitFlag() {
		return flowLimitFlag;
	}
	public void setFlowLimitFlag(String flowLimitFlag) {
		this.flowLimitFlag = flowLimitFlag;
	}
	public String getLeftFlowDes() {
		return leftFlowDes;
	}
	public void setLeftFlowDes(String leftFlowDes) {
		this.leftFlowDes = leftFlowDes;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public String getLeftTextColor() {
		return leftTextColor;
	}
	public void setLeftTextColor(String leftTextColor) {
		this.leftTextColor = leftTextColor;
	}
	public String getOverFlowFlag() {
		return overFlowFlag;
	}
	public void setOverFlowFlag(String overFlowFlag) {
		this.overFlowFlag = overFlowFlag;
	}
	public String getLeftFlowNum() {
		return leftFlowNum;
	}
	public void setLeftFlowNum(String leftFlowNum) {
		this.leftFlowNum = leftFlowNum;
	}
	public String getRightFlowDes() {
		return rightFlowDes;
	}
	public void setRightFlowDes(String rightFlowDes) {
		this.rightFlowDes = rightFlowDes;
	}
	public String getRigthFlowNum() {
		return rigthFlowNum;
	}
	public void setRigthFlowNum(String rigthFlowNum) {
		this.rigthFlowNum = rigthFlowNum;
	}
	public String getSpeedlLimitFlag() {
		return speedlLimitFlag;
	}
	public void setSpeedlLimitFlag(String speedlLimitFlag) {
		this.speedlLimitFlag = speedlLimitFlag;
	}
	
	
	
}
