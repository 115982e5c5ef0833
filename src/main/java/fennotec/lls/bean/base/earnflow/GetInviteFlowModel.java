/*
 * Serializable wrapper that carries only a PersonalityResult, with no other payload, through one
 * getter and setter pair.
 */
package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class GetInviteFlowModel implements Serializable {

	private static final long serialVersionUID = 4638378185812844407L;
	
	private PersonalityResult result;
	
	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
