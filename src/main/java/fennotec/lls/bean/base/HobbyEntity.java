package fennotec.lls.bean.base;

import java.io.Serializable;

public class HobbyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String labelName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
}
