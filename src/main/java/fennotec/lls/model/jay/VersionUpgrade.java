package fennotec.lls.model.jay;

import java.io.Serializable;

public class VersionUpgrade implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private String upgradeURL;
	private int versionCode;
	private boolean enforce;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpgradeURL() {
		return upgradeURL;
	}

	public void setUpgradeURL(String upgradeURL) {
		this.upgradeURL = upgradeURL;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public boolean isEnforce() {
		return enforce;
	}

	public void setEnforce(boolean enforce) {
		this.enforce = enforce;
	}
}
