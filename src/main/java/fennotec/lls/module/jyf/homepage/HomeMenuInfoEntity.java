package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

public class HomeMenuInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String menuCode;
	private String menuIcon;
	private String menuTitle;
	private String menuUrl;

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
}
