package fennotec.lls.bean.usercenter;

import java.io.Serializable;

public class LocalUserServiceBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itemDesc;
	private String itemIcon;

	public String getItemDesc() {
		return itemDesc;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}
}
