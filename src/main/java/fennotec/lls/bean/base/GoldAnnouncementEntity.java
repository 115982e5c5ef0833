package fennotec.lls.bean.base;

import java.io.Serializable;

public class GoldAnnouncementEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String configContent;
	private String configName;

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}

	public String getConfigName() {
		return configName;
	}

	public void setConfigName(String configName) {
		this.configName = configName;
	}
}
