/*
 * Holds a user info reply: the status, the coin balance as a string and a head picture reference.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetselectUserInfo implements Serializable {
	// 返回结果
	private PersonalityResult result;
	/**
	 * The balance is text, so parse it before comparing it with an amount, e.g. "50" becomes 50.
	 */
	private String userCoin;
	private String headPic;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getUserCoin() {
		return userCoin;
	}
	public void setUserCoin(String userCoin) {
		this.userCoin = userCoin;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	
	
}
