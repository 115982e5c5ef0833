/*
 * Serializable reply pairing a PersonalityResult outcome with one AppDetailInfo. Both fields are
 * plain references, null until their setters are called.
 */
package fennotec.lls.bean.base.market;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *   应用商城  - 应用详情
 */
public class RetAppDetail implements Serializable {

	/**
	 * No serialVersionUID is declared, so the id is computed from the class shape and changes
	 * whenever fields or members change.
	 */
	private PersonalityResult result;
	private AppDetailInfo appDetailInfo;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public AppDetailInfo getAppDetailInfo() {
		return appDetailInfo;
	}

	public void setAppDetailInfo(AppDetailInfo appDetailInfo) {
		this.appDetailInfo = appDetailInfo;
	}

}
