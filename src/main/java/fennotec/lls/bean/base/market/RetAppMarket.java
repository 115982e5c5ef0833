/*
 * Serializable bundle that nests two complete replies, a RetHomeImg and a RetAppGroup. It has no
 * result field of its own, so each part's outcome is read from that part's own PersonalityResult.
 */
package fennotec.lls.bean.base.market;

import java.io.Serializable;

/**
 *  应用商城 -- 首页
 */
public class RetAppMarket implements Serializable {

	private static final long serialVersionUID = -5289314020773779280L;
	/**
	 * Either nested reply may be null until its setter is called, so check it before reading its
	 * result.
	 */
	private RetHomeImg homeImgResult; //广告图返回
	private RetAppGroup appGroupResult; //应用分组信息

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
