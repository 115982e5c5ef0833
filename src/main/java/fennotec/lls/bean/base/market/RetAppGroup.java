/*
 * Serializable reply pairing a PersonalityResult outcome with an ArrayList of AppGroupEntity.
 * getAppGroup returns the stored list, so callers share it rather than receiving a copy. No
 * serialVersionUID is declared.
 */
package fennotec.lls.bean.base.market;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *   应用商城  - 分类信息
 */
public class RetAppGroup implements Serializable {

	private PersonalityResult result;
	private ArrayList<AppGroupEntity> appGroup;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ArrayList<AppGroupEntity> getAppGroup() {
		return appGroup;
	}

	public void setAppGroup(ArrayList<AppGroupEntity> appGroup) {
		this.appGroup = appGroup;
	}

}
