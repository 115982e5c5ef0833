/*
 * Bundles the outcome of adding a pillage, pairing the pillage listing entry it concerns with the
 * result status as one serializable value.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @类名 SavePillageEntity
 * @描述 新增掠夺
 */
public class SavePillageEntity implements Serializable {

	private static final long serialVersionUID = 7794112721021112913L;
	
	/**
	 * Pillage listing entry that the save refers to.
	 */
	private QueryPillageListEntity donateInfo;
	/**
	 * Outcome status of the save request.
	 */
	private PersonalityResult result;
	
	public QueryPillageListEntity getDonateInfo() {
		return donateInfo;
	}
	public void setDonateInfo(QueryPillageListEntity donateInfo) {
		this.donateInfo = donateInfo;
	}
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
}
