package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

public class HomeMainActMore implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actIcon;
	private String actTitle;

	public String getActIcon() {
		return actIcon;
	}

	public void setActIcon(String actIcon) {
		this.actIcon = actIcon;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
}
