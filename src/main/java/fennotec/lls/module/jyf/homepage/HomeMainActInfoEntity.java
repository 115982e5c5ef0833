package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

public class HomeMainActInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actDesc;
	private String actIcon;
	private String actId;
	private String actTitle;

	public String getActDesc() {
		return actDesc;
	}

	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}

	public String getActIcon() {
		return actIcon;
	}

	public void setActIcon(String actIcon) {
		this.actIcon = actIcon;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
}
