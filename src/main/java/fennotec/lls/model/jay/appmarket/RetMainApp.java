/*
 * One reply type shared by several app-list queries: a result object, an ArrayList of
 * AppInfoEntity and a Page object kept alongside the list. All three are set and read
 * independently, and nothing here ties the list size to the Page.
 */
package fennotec.lls.model.jay.appmarket;
import fennotec.lls.bean.base.market.AppInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

/**
 * 综合、轮播图、热门推荐、新上线的web_url接口统一实体类
 * @category 综合、轮播图、热门推荐、新上线的web_url接口统一
 */
public class RetMainApp implements Serializable {

	private PersonalityResult result;

	private ArrayList<AppInfoEntity> appInfo;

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
