/*
 * Describes one tribe for the user's tribe view: ID, name, icon, donation total, reserve total,
 * member and online member counts and description. It has the same fields as QueryTribeListEntity
 * minus the index, and it is the tribe type held by QueryUserTribeModel and
 * QueryUserTribeRankModel. All values are strings stored unchanged, with no defaults.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class QueryUserTribeEntity implements Serializable {
	private static final long serialVersionUID = -6001891650076373445L;
	private String id;
	private String tribeName;
	private String icon;
	private String donateTotal;
	private String reserveTotal;
	/**
	 * The member and online counts are separate strings; nothing here keeps them consistent or
	 * numeric.
	 */
	private String memberTotal;
	private String onMemberTotal;
	private String description;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTribeName() {
		return tribeName;
	}
	public void setTribeName(String tribeName) {
		this.tribeName = tribeName;
	}
	public String getReserveTotal() {
		return reserveTotal;
	}
	public void setReserveTotal(String reserveTotal) {
		this.reserveTotal = reserveTotal;
	}
	public String getOnMemberTotal() {
		return onMemberTotal;
	}
	public void setOnMemberTotal(String onMemberTotal) {
		this.onMemberTotal = onMemberTotal;
	}
	public String getMemberTotal() {
		return memberTotal;
	}
	public void setMemberTotal(String memberTotal) {
		this.memberTotal = memberTotal;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
}
