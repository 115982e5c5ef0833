/*
 * Describes one row of the tribe list: ID, name, icon, donated and reserved totals, member and
 * online member counts, a description and an index. Every field is a string stored as given;
 * counts are not parsed, and no relation between them, such as online not exceeding total, is
 * checked.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class QueryTribeListEntity implements Serializable {
    private static final long serialVersionUID = -5816610861588735202L;
    
    private String id; //部落Id
    private String tribeName; //部落名称
    private String icon;//部落Icon 
    private String donateTotal;//上缴彩金总数
    /**
     * The reserve total is kept apart from the donate total; this class derives neither from the
     * other.
     */
    private String reserveTotal;//预留彩金总数(即:部落收入)
    private String memberTotal;//部落成员总数(即:部落总人数)
    private String onMemberTotal;//部落在线成员总数(即:部落在线总人数)
    private String description; //description：部落描述
    /**
     * The index has no note or checks and is held as text, so if rows are ordered by it as text,
     * "10" comes before "9".
     */
    private String index;
    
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
    public String getReserveTotal() {
        return reserveTotal;
    }
    public void setReserveTotal(String reserveTotal) {
        this.reserveTotal = reserveTotal;
    }
    public String getMemberTotal() {
        return memberTotal;
    }
    public void setMemberTotal(String memberTotal) {
        this.memberTotal = memberTotal;
    }
    public String getOnMemberTotal() {
        return onMemberTotal;
    }
    public void setOnMemberTotal(String onMemberTotal) {
        this.onMemberTotal = onMemberTotal;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
    
}
