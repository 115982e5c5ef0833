/*
 * Holds the activity list of a result body as an ArrayList of GetHomeActivityList, with one getter
 * and one setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 领取状态活动列表结果body
 * 
 * 
 */
public class GetHomeActivityListRltBody implements Serializable {

	private static final long serialVersionUID = 1015255281104574717L;

	/**
	 * The declared type is ArrayList rather than List, so the setter accepts only that class; the
	 * field is null until set.
	 */
	private ArrayList<GetHomeActivityList> menuList ;//领取状态活动列表

	public ArrayList<GetHomeActivityList> getMenuList() {
		return menuList;
	}

	public void setMenuList(ArrayList<GetHomeActivityList> menuList) {
		this.menuList = menuList;
	}
	
}
