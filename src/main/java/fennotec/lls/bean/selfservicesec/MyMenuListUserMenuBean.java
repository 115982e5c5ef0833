package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

public class MyMenuListUserMenuBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String menuCode;
	private String menuIcon;
	private String menuName;
	private String menuUrl;
	private String operationType;
	private MyMenuListUserMenuBean.Other other;
	private String redDot;
	private int status;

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

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public MyMenuListUserMenuBean.Other getOther() {
		return other;
	}

	public void setOther(MyMenuListUserMenuBean.Other other) {
		this.other = other;
	}

	public String getRedDot() {
		return redDot;
	}

	public void setRedDot(String redDot) {
		this.redDot = redDot;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** 菜单的附加信息：click 为点击时的提示内容，update 为更新说明 */
	public static class Other implements Serializable {
		private static final long serialVersionUID = 1L;
		private String click;
		private String update;

		public String getClick() {
			return click;
		}

		public void setClick(String click) {
			this.click = click;
		}

		public String getUpdate() {
			return update;
		}

		public void setUpdate(String update) {
			this.update = update;
		}
	}
}
