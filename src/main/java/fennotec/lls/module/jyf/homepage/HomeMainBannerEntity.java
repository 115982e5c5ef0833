package fennotec.lls.module.jyf.homepage;

import java.io.Serializable;

public class HomeMainBannerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actIcon;
	private String actId;
	private String encode;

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

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}
}
