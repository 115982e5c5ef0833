package fennotec.lls.bean.selfservicesec;

import java.util.ArrayList;
import java.io.Serializable;

public class MyMenuListMoreMenuBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<MyMenuListUserMenuBean> menuList;
	private String typeName;

	public ArrayList<MyMenuListUserMenuBean> getMenuList() {
		return menuList;
	}

	public void setMenuList(ArrayList<MyMenuListUserMenuBean> menuList) {
		this.menuList = menuList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
