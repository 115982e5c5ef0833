package fennotec.lls.bean.base.market;

import java.io.Serializable;

public class HomeImgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String appBanner;
	private String appId;

	public String getAppBanner() {
		return appBanner;
	}

	public void setAppBanner(String appBanner) {
		this.appBanner = appBanner;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
