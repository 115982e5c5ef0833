/*
 * Holds a my-profile reply: a result object, the head picture address and the balance. The balance
 * is kept as a String, so any arithmetic needs parsing by the caller, and a blank or non-numeric
 * value passes through unchanged.
 */
package fennotec.lls.model.jay.contacts;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 查询我的资料实体类
 * @category 查询我的资料
 */
public class RetselectUserInfo implements Serializable {


	/** 请求返回结果 */
	private PersonalityResult result;
	/** 用户头像地址 */
	private String headPic;
	/** 用户余额 */
	private String userCoin;


	/**
	 * @return 请求返回结果
	 */
	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * @return 用户余额
	 */
	public String getUserCoin() {
		return userCoin;
	}

	public void setUserCoin(String userCoin) {
		this.userCoin = userCoin;
	}

	/**
	 * @return 用户头像地址
	 */
	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

}
