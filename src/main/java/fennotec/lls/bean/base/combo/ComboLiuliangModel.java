/*
 * Serializable model with the same layout as the other two combo models: two String totals, a
 * DetailComboModel list and an isHideHead string.
 */
package fennotec.lls.bean.base.combo;

import java.io.Serializable;
import java.util.ArrayList;

public class ComboLiuliangModel implements Serializable {

	/**
	 * Same value as the other combo models; serialization checks it per class, so the match has no
	 * effect across classes.
	 */
	private static final long serialVersionUID = 6974988454944773355L;
	
	private String allTotle;
	

	private String remainTotle;
	
	/**
	 * Held by reference and null until set, so callers must check before iterating.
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
