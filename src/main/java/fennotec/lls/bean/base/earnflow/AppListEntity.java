package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;

public class AppListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String androidPath;
	private String appId;
	private String appName;

	public String getAndroidPath() {
		return androidPath;
	}

	public void setAndroidPath(String androidPath) {
		this.androidPath = androidPath;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
