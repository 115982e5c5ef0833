package fennotec.lls.bean.base.market;

import java.io.Serializable;

public class AppGroupEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String groupName;
	private String id;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
