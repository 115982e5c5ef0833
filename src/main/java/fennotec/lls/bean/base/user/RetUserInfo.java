/*
 * Login reply carrying the result status, the logged-in user's details and a pushAction string,
 * all held as one serializable value.
 */
package fennotec.lls.bean.base.user;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.sociality.UserInfoEntity;

/**
 * @特点 登录 返回用户信息
 */
public class RetUserInfo implements Serializable {
	
	private PersonalityResult result;
	private UserInfoEntity user;
	/**
	 * Kept as a raw string; nothing here parses it.
	 */
	private String pushAction;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public UserInfoEntity getUser() {
		return user;
	}
	public void setUser(UserInfoEntity user) {
		this.user = user;
	}
	public String getPushAction() {
		return pushAction;
	}
	public void setPushAction(String pushAction) {
		this.pushAction = pushAction;
	}
}
