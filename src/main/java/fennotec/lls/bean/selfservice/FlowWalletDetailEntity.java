/*
 * Describes one row of a flow wallet detail list: an id plus display strings for the name, amount,
 * details, type and unit. All of them are stored and returned unchanged.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 流量钱包详情活动列表显示对象类
 * 
 * 
 */
public class FlowWalletDetailEntity implements Serializable {
	
	private static final long serialVersionUID = -5901370953837477703L;

	/**
	 * The id is a String, unlike the primitive long id in GoodsEntity, so it can be null and is
	 * never checked for uniqueness here.
	 */
	private String id ;//id
	private String nameMsg ;//流量详情展示名称
	/**
	 * The amount and its unit live in separate fields, so a display has to join flowNumMsg with
	 * unit; neither value is parsed or validated here.
	 */
	private String flowNumMsg ;//流量面额
	private String detailMsg ;//流量详情
	private String typeMsg ;//流量类型
	private String unit ;//流量单位
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNameMsg() {
		return nameMsg;
	}
	public void setNameMsg(String nameMsg) {
		this.nameMsg = nameMsg;
	}
	public String getFlowNumMsg() {
		return flowNumMsg;
	}
	public void setFlowNumMsg(String flowNumMsg) {
		this.flowNumMsg = flowNumMsg;
	}
	public String getDetailMsg() {
		return detailMsg;
	}
	public void setDetailMsg(String detailMsg) {
		this.detailMsg = detailMsg;
	}
	public String getTypeMsg() {
		return typeMsg;
	}
	public void setTypeMsg(String typeMsg) {
		this.typeMsg = typeMsg;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
