/*
 * Serializable reply that holds only a PersonalityResult outcome and no payload.
 */
package fennotec.lls.bean.base.msg;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ResultObjEntity implements Serializable {
	/**
	 *  成功，失败各种消息 Entity
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setResult is called.
	 */
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

}
