/*
 * Serializable bean pairing a PersonalityResult with an int push action code; it only stores the
 * two values and returns them.
 */
package fennotec.lls.module.push;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryPushAction implements Serializable {
	private static final long serialVersionUID = 8394698931167491511L;
	/**
	 * 业务数据
	 */
	private PersonalityResult result;
	/**
	 * 推送动作
	 */
	private int pushAction;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	/**
	 * Stays 0 until setPushAction is called; nothing here gives particular codes a meaning.
	 */
	public int getPushAction() {
		return pushAction;
	}
	public void setPushAction(int pushAction) {
		this.pushAction = pushAction;
	}
	
}
