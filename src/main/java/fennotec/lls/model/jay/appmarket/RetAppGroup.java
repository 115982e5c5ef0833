/*
 * Holds an app-group reply: a result object and an ArrayList of AppGroupEntity. The setter keeps
 * the list passed in and the getter hands back that same list, so callers that add or remove
 * entries change this object's contents.
 */
package fennotec.lls.model.jay.appmarket;
import fennotec.lls.bean.base.market.AppGroupEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 软件分组实体类
 * @category 软件分组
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
