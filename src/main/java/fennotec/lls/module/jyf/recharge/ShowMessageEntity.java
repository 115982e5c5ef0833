/*
 * Carries only the PersonalityResult of the reply behind the message shown after a recharge is
 * chosen; the class adds no other state.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  class：   ShowMessageEntity
 *  description：   首页红包选中充值后的弹出消息提示
 */
public class ShowMessageEntity implements Serializable {
	private static final long serialVersionUID = 6984766282165939044L;
	
	private PersonalityResult result; 

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	
	
}
