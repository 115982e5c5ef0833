/*
 * Wraps the home-screen red packet reply: a PersonalityResult status and the list of
 * RedbagHomeEntity items.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class RedbagHomePackage implements Serializable {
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
	 * Returns the stored list itself, or null if it was never set. Changes made through it alter
	 * this bean.
	 */
	public ArrayList<RedbagHomeEntity> getHomeGoldPackage() {
		return homeGoldPackage;
	}

	public void setHomeGoldPackage(ArrayList<RedbagHomeEntity> homeGoldPackage) {
		this.homeGoldPackage = homeGoldPackage;
	}

	/**
	 * ArrayList's toString calls each RedbagHomeEntity's own toString, so every item's fields
	 * appear in this output.
	 */
	@Override
	public String toString() {
		return "RedbagHomePackage [result=" + result + ", homeGoldPackage="
				+ homeGoldPackage + "]";
	}

}
