/*
 * Holds nothing but a PersonalityResult, set and read through its pair of accessors and null until
 * setResult is called. toString prints just that field.
 */
package fennotec.lls.model.tony;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @包名: fennotec.lls.model.tony
 * @类名: RedbagSendResult.java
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
