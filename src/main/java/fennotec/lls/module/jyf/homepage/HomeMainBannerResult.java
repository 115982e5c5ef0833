/*
 * Serializable holder for a PersonalityResult and a list of HomeMainBannerEntity items, both set
 * and returned as given.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 主界面Banner实体类
 *
 */
public class HomeMainBannerResult implements Serializable {
	
	private static final long serialVersionUID = -2508613907688367101L;
	
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	/**
	 * Null until setList is called; the list is kept by reference, not copied.
	 */
	private ArrayList<HomeMainBannerEntity> list;

	public ArrayList<HomeMainBannerEntity> getList() {
		return list;
	}

	public void setList(ArrayList<HomeMainBannerEntity> list) {
		this.list = list;
	}

}
