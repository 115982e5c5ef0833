/*
 * Serializable holder for a PersonalityResult, a HomeMainActMore and one list of
 * HomeMainGoldGameEntity items, all stored and returned by reference.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 首页主界面金币游戏数据实体类
 *
 */
public class HomeMainGoldGameResult implements Serializable {

	private static final long serialVersionUID = -1498332006909180992L;
	
	private PersonalityResult result;
	
	private HomeMainActMore actmore;
	private ArrayList<HomeMainGoldGameEntity> list;

	public ArrayList<HomeMainGoldGameEntity> getList() {
		return list;
	}

	public HomeMainActMore getActmore() {
		return actmore;
	}

	public void setActmore(HomeMainActMore actmore) {
		this.actmore = actmore;
	}

	public void setList(ArrayList<HomeMainGoldGameEntity> list) {
		this.list = list;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * getGameGoodsList and setGameGoodsList read and write the same list field as getList and
	 * setList, so either pair sees a list set through the other.
	 */
	public ArrayList<HomeMainGoldGameEntity> getGameGoodsList() {
		return list;
	}

	public void setGameGoodsList(ArrayList<HomeMainGoldGameEntity> list) {
		this.list = list;
	}
}
