/*
 * Serializable holder for a PersonalityResult and a list of HomeMenuInfoEntity items, each stored
 * by reference with plain accessors.
 */
package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 首页界面菜单项实体类
 *
 */
public class HomeMenuInfoResult implements Serializable {
	
	private static final long serialVersionUID = 4630492095780842755L;
	
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	/**
	 * Null until setList runs; the list given is kept, not copied.
	 */
	private ArrayList<HomeMenuInfoEntity> list;
	
	public ArrayList<HomeMenuInfoEntity> getList() {
		return list;
	}

	public void setList(ArrayList<HomeMenuInfoEntity> list) {
		this.list = list;
	}

}
