/*
 * Serializable model of two String totals, a list of DetailComboModel entries and an isHideHead
 * string, with no logic beyond plain accessors.
 */
package fennotec.lls.bean.base.combo;

import java.io.Serializable;
import java.util.ArrayList;

public class ComboYuyinModel implements Serializable {

	private static final long serialVersionUID = 6974988454944773355L;

	/**
	 * No relation between allTotle and remainTotle is enforced here; each is set independently.
	 */
	private String allTotle;
	
	private String remainTotle;
	

	/**
	 * The setter keeps the caller's list itself, so later edits to that list change this model.
	 */
	private ArrayList<DetailComboModel> detail;
	
	private String isHideHead;

	public String getAllTotle() {
		return allTotle;
	}

	public void setAllTotle(String allTotle) {
		this.allTotle = allTotle;
	}

	public String getRemainTotle() {
		return remainTotle;
	}

	public void setRemainTotle(String remainTotle) {
		this.remainTotle = remainTotle;
	}

	public ArrayList<DetailComboModel> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<DetailComboModel> detail) {
		this.detail = detail;
	}

	public String getIsHideHead() {
		return isHideHead;
	}

	public void setIsHideHead(String isHideHead) {
		this.isHideHead = isHideHead;
	}

}
