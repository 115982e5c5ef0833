package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class GetHomeActivityList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String menuCode;
	private String menuDescrible;
	private String menuIcon;
	private String menuName;
	private String menuUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuDescrible() {
		return menuDescrible;
	}

	public void setMenuDescrible(String menuDescrible) {
		this.menuDescrible = menuDescrible;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
}
