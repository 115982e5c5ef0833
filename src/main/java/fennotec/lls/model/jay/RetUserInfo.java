/*
 * Carries a user-info reply: the result object, a UserInfoEntity and a pushAction string. Each
 * getter returns the stored reference itself, so changes a caller makes to the returned user
 * object show up in this instance.
 */
package fennotec.lls.model.jay;
import fennotec.lls.bean.sociality.UserInfoEntity;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 获取用户信息实体类
 * @category 获取用户信息
 */
public class RetUserInfo implements Serializable {

	private PersonalityResult result;

	private UserInfoEntity user;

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
