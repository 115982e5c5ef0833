/*
 * Holds the reply to sending a gold red packet, which carries only the PersonalityResult status.
 * Nothing else comes back from a send.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币红包发放结果集
 * 
 * 
 */

public class RedbagSendResult implements Serializable {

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
