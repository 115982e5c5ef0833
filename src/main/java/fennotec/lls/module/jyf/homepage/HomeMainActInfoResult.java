/*
 * Serializable holder pairing a PersonalityResult with a HomeMainActMore and a list of
 * HomeMainActInfoEntity items, each stored and returned by reference without checks.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 首页主活动滚动实体类
 *
 */
public class HomeMainActInfoResult implements Serializable {

	private static final long serialVersionUID = 1313801831796353206L;

	private PersonalityResult result;


	private HomeMainActMore actmore;
	/**
	 * getList returns the very list passed to setList, or null if none was set; code iterating it
	 * must handle null.
	 */
	private ArrayList<HomeMainActInfoEntity> list;

	public HomeMainActMore getActmore() {
		return actmore;
	}

	public void setActmore(HomeMainActMore actmore) {
		this.actmore = actmore;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public ArrayList<HomeMainActInfoEntity> getList() {
		return list;
	}

	public void setList(ArrayList<HomeMainActInfoEntity> list) {
		this.list = list;
	}
}
