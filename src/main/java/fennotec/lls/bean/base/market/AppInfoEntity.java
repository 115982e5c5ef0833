package fennotec.lls.bean.base.market;

import java.io.Serializable;

public class AppInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String androidPath;
	private String appDesc;
	private String appIcon;
	private String appId;
	private String appName;
	private int downloadGold;

	public String getAndroidPath() {
		return androidPath;
	}

	public void setAndroidPath(String androidPath) {
		this.androidPath = androidPath;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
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

	public int getDownloadGold() {
		return downloadGold;
	}

	public void setDownloadGold(int downloadGold) {
		this.downloadGold = downloadGold;
	}
}
