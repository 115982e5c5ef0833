/*
 * Groups three lists for one response body: user menu entries, more menu entries and menu themes,
 * each with its own bean type, carried by MyMenuListEntity.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 已加入的固定模块,查询更多模块，更换背景
 * @ClassName: MyMenuListBody 
 */
public class MyMenuListBody implements Serializable {
	private static final long serialVersionUID = 6631686589755994068L;
	
	private ArrayList<MyMenuListUserMenuBean> userMenu;
	private ArrayList<MyMenuListMoreMenuBean> moreMenu;
	private ArrayList<MyMenuListMenuTheme> menuTheme;
	/**
	 * Each getter returns the stored list itself, or null when no list was set, so callers must
	 * null-check before iterating, unlike the list getters of PersonageProdInfoBody.
	 */
	public ArrayList<MyMenuListUserMenuBean> getUserMenu() {
		return userMenu;
	}
	public void setUserMenu(ArrayList<MyMenuListUserMenuBean> userMenu) {
		this.userMenu = userMenu;
	}
	public ArrayList<MyMenuListMoreMenuBean> getMoreMenu() {
		return moreMenu;
	}
	public void setMoreMenu(ArrayList<MyMenuListMoreMenuBean> moreMenu) {
		this.moreMenu = moreMenu;
	}
	public ArrayList<MyMenuListMenuTheme> getMenuTheme() {
		return menuTheme;
	}
	public void setMenuTheme(ArrayList<MyMenuListMenuTheme> menuTheme) {
		this.menuTheme = menuTheme;
	}
	

	
}
