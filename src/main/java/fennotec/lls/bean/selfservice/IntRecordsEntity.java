/*
 * Records one redemption entry, holding its date, spec name and integral text as strings.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class IntRecordsEntity implements Serializable{
	
	private static final long serialVersionUID = 329658738270261812L;
	
	/**
	 * The date is kept as a plain string, with no format enforced here.
	 */
	private String oderDate ;//兑换时间
	private String specName ;//兑换名称
	
	/**
	 * integral is text rather than a number, because it can carry a name instead of a value, so a
	 * reader should check it before parsing it as points.
	 */
	private String integral ;//兑换时名称有可能是优惠券名称
	public String getOderDate() {
		return oderDate;
	}
	public void setOderDate(String oderDate) {
		this.oderDate = oderDate;
	}
	public String getSpecName() {
		return specName;
	}
	public void setSpecName(String specName) {
		this.specName = specName;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	
}
