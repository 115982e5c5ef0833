/*
 * Serializable response holder with a PersonalityResult, a general message and binding message and
 * state strings, all set and read through plain accessors.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class RetObjMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String message;
	private String bindingMsg;
	/**
	 * Stored as a String, with no check on its content.
	 */
	private String bindingState;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBindingMsg() {
		return bindingMsg;
	}

	public void setBindingMsg(String bindingMsg) {
		this.bindingMsg = bindingMsg;
	}

	public String getBindingState() {
		return bindingState;
	}

	public void setBindingState(String bindingState) {
		this.bindingState = bindingState;
	}

}
