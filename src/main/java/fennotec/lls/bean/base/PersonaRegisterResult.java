/*
 * Serializable wrapper around a single PersonalityResult, which stays null until setResult assigns
 * it and is returned unchanged by getResult.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class PersonaRegisterResult implements Serializable {
	private static final long serialVersionUID = 714420550089003360L;
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

}
