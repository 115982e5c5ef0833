/*
 * Holds two strings, configContent and configUrl, in a serializable object that
 * MenuToJDConfigEntity carries as its body; both getters return null until set.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

public class MenuToJDConfigBody implements Serializable {
	private static final long serialVersionUID = 5922300011018518328L;
	
	private String configContent;
	private String configUrl;
	public String getConfigContent() {
		return configContent;
	}
	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}
	public String getConfigUrl() {
		return configUrl;
	}
	public void setConfigUrl(String configUrl) {
		this.configUrl = configUrl;
	}

	
}
