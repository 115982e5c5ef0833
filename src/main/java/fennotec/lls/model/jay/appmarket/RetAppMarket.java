/*
 * Bundles two other replies for the app-store home page, a RetHomeImg and a RetAppGroup, each
 * carrying its own result object. This class has no result of its own, so any status comes from
 * the two parts.
 */
package fennotec.lls.model.jay.appmarket;

import java.io.Serializable;

/**
 * 软件商店首页实体类
 * @category 软件商店首页
 */
public class RetAppMarket implements Serializable {

	private RetHomeImg homeImgResult;

	private RetAppGroup appGroupResult;

	public RetHomeImg getHomeImgResult() {
		return homeImgResult;
	}

	public void setHomeImgResult(RetHomeImg homeImgResult) {
		this.homeImgResult = homeImgResult;
	}

	public RetAppGroup getAppGroupResult() {
		return appGroupResult;
	}

	public void setAppGroupResult(RetAppGroup appGroupResult) {
		this.appGroupResult = appGroupResult;
	}
}
