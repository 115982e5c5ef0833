/*
 * Holds a single PersonalityResult behind a plain getter and setter, serializable, and null until
 * setResult is called.
 */
package fennotec.lls.model;
import fennotec.lls.bean.base.PersonalityResult;

import java.io.Serializable;

public class ResultObjEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

}
