/*
 * Wraps an app-detail reply as a result object plus an AppDetailInfo. Nothing is validated, and
 * either field stays null until its setter runs, so readers should expect null on a partly filled
 * reply.
 */
package fennotec.lls.model.jay.appmarket;
import fennotec.lls.bean.base.market.AppDetailInfo;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * app软件详情展示实体类
 * @category app软件详情展示
 */
public class RetAppDetail implements Serializable{
		private PersonalityResult result;
		
		private AppDetailInfo appDetailInfo;

		public PersonalityResult getResult() {
			return result;
		}

		public void setResult(PersonalityResult result) {
			this.result = result;
		}

		public AppDetailInfo getAppDetailInfo() {
			return appDetailInfo;
		}

		public void setAppDetailInfo(AppDetailInfo appDetailInfo) {
			this.appDetailInfo = appDetailInfo;
		}
	

}
