/*
 * Serializable reply that pairs a request's result status with the user's headPic string, both set
 * and read through plain accessors.
 */
package fennotec.lls.bean.base.user;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @类名 ResultUserObjEntity
 * @描述 返回对象信息
 */
public class ResultUserObjEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Status of the request this reply answers.
	 */
	private PersonalityResult  result;
	private String headPic;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
}
