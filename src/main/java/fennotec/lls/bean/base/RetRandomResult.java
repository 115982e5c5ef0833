/*
 * Serializable wrapper around one PersonalityResult.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class RetRandomResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	/**
	 * Embeds result through its own toString inside a fixed label.
	 */
	@Override
	public String toString() {
		return "RedbagSendResult [result=" + result + "]";
	}
	
}
