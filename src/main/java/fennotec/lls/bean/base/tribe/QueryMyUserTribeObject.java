/*
 * Describes one tribe as carried in QueryMyUserTribeModel: ID, name, icon, donation total and
 * description, all strings kept exactly as set. It matches QueryUserTribeEntity minus the reserve
 * and member counts.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class QueryMyUserTribeObject implements Serializable {
	private static final long serialVersionUID = 3790903183544766071L;
	private String id; //id部落编号
	private String tribeName ; //tribeName部落名称
	private String icon ; //icon图标
	/**
	 * Kept as text, so a total such as "1200" must be parsed before any arithmetic.
	 */
	private String donateTotal; //donateTotal 上缴总数
	private String description; //description：部落描述
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTribeName() {
		return tribeName;
	}
	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getDonateTotal() {
		return donateTotal;
	}
	public void setDonateTotal(String donateTotal) {
		this.donateTotal = donateTotal;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
}
