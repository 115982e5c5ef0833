/*
 * Serializable model of two totals, a list of DetailComboModel entries and an isHideHead string,
 * kept as plain fields with no derived values.
 */
package fennotec.lls.bean.base.combo;

import java.io.Serializable;
import java.util.ArrayList;

public class ComboDuanxinModel implements Serializable {

	private static final long serialVersionUID = 6974988454944773355L;
	
	/**
	 * Totals are Strings, so any arithmetic on them needs parsing by the caller.
	 */
	private String allTotle;
	
	private String remainTotle;
	
	/**
	 * The list is stored and returned by reference, so callers share it and can mutate it.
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
