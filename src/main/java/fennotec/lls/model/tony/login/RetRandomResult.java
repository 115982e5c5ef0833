/*
 * Carries only the PersonalityResult status of a reply, with no other payload; toString prints
 * that result between a fixed label and brackets.
 */
package fennotec.lls.model.tony.login;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetRandomResult  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "RedbagSendResult [result=" + result + "]";
	}

}
