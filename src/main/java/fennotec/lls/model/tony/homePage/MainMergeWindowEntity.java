/*
 * Carries a PersonalityResult, a list of RedbagHomeEntity items, and the user_100m and newTime
 * strings. The list field has the same name and type as in RedbagHomePackage.
 */
package fennotec.lls.model.tony.homePage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.model.tony.RedbagHomeEntity;

/**
 * 新用户匹配活动-弹窗奖励
 * 
 */
public class MainMergeWindowEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private ArrayList<RedbagHomeEntity> homeGoldPackage;
	private String user_100m;
	private String newTime;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null until setHomeGoldPackage runs.
	 */
	public ArrayList<RedbagHomeEntity> getHomeGoldPackage() {
		return homeGoldPackage;
	}

	public void setHomeGoldPackage(
			ArrayList<RedbagHomeEntity> homeGoldPackage) {
		this.homeGoldPackage = homeGoldPackage;
	}

	public String getUser_100m() {
		return user_100m;
	}

	public void setUser_100m(String user_100m) {
		this.user_100m = user_100m;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}

	/**
	 * The printed text covers only result, homeGoldPackage and user_100m, so newTime never shows
	 * up in it.
	 */
	@Override
	public String toString() {
		return "MainMergeWindowEntity [result=" + result
				+ ", homeGoldPackage=" + homeGoldPackage + ", user_100m="
				+ user_100m + "]";
	}

}
