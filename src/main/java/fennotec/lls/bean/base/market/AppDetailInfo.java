package fennotec.lls.bean.base.market;

import java.io.Serializable;
import java.util.ArrayList;

public class AppDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String androidPath;
	private String appDesc;
	private ArrayList<AppInfoEntity> appGuess;
	private String appIcon;
	private String appId;
	private String appName;
	private ArrayList<AppPicture> appPicture;
	private String appSize;
	private String groupName;
	private String versionDesc;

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

	public ArrayList<AppInfoEntity> getAppGuess() {
		return appGuess;
	}

	public void setAppGuess(ArrayList<AppInfoEntity> appGuess) {
		this.appGuess = appGuess;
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

	public ArrayList<AppPicture> getAppPicture() {
		return appPicture;
	}

	public void setAppPicture(ArrayList<AppPicture> appPicture) {
		this.appPicture = appPicture;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
}
