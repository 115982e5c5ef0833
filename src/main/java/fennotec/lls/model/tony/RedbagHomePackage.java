/*
 * Pairs a PersonalityResult with a list of RedbagHomeEntity items. The same two fields, with the
 * same names, appear in MainMergeWindowEntity.
 */
package fennotec.lls.model.tony;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @包名: fennotec.lls.model.tony
 * @类名: RedbagHomePackage.java
 */

public class RedbagHomePackage implements Serializable {
	/**
	 * 首页红包列表

	 */
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private ArrayList<RedbagHomeEntity> homeGoldPackage;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * Returns the stored list itself, so it is null until setHomeGoldPackage runs and is shared
	 * with any caller that changes it.
	 */
	public ArrayList<RedbagHomeEntity> getHomeGoldPackage() {
		return homeGoldPackage;
	}

	public void setHomeGoldPackage(
			ArrayList<RedbagHomeEntity> homeGoldPackage) {
		this.homeGoldPackage = homeGoldPackage;
	}

	@Override
	public String toString() {
		return "RedbagHomePackage [result=" + result + ", homeGoldPackage="
				+ homeGoldPackage + "]";
	}

}
