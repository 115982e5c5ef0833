/*
 * Serializable reply carrying a PersonalityResult outcome, an ArrayList of AppInfoEntity and a
 * Page object holding the paging data that comes back with that list. All three fields are plain
 * references that stay null until set, and the getters return them uncopied.
 */
package fennotec.lls.bean.base.market;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

/**
 *   应用商城  - 应用列表，最新、热门、推荐
 */
public class RetMainApp implements Serializable {

	private PersonalityResult result;
	private ArrayList<AppInfoEntity> appInfo;
	/**
	 * No serialVersionUID is declared here, so adding or removing a field changes the computed id.
	 */
	private Page page;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ArrayList<AppInfoEntity> getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(ArrayList<AppInfoEntity> appInfo) {
		this.appInfo = appInfo;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
