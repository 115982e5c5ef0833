/*
 * Serializable holder with a single PersonalityResult field, set and returned unchanged; it
 * carries no other data.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 首页界面获取是否已签到实体类
 *
 */
public class HomeMainIsSigninEntity implements Serializable {
	
	private static final long serialVersionUID = 4571469706619463769L;
	
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	
}
