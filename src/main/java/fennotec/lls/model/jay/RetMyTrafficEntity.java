/*
 * Pairs a PersonalityResult with an ArrayList of MyTrafficEntity named packageList. The getter
 * returns the stored list itself, so callers can change its contents in place. Both fields are
 * null until set.
 */
package fennotec.lls.model.jay;
import fennotec.lls.bean.base.MyTrafficEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class RetMyTrafficEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private ArrayList<MyTrafficEntity> packageList;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public ArrayList<MyTrafficEntity> getPackageList() {
		return packageList;
	}
	public void setPackageList(ArrayList<MyTrafficEntity> packageList) {
		this.packageList = packageList;
	}

}
