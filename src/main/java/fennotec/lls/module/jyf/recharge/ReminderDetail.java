package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

public class ReminderDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String configContent;

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}
}
