/*
 * Serializable response holder pairing a PersonalityResult with an ArrayList of MyTrafficEntity
 * packages. Both are stored and returned by reference and start null.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;
import java.util.ArrayList;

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
