/*
 * Serializable container that groups a list of AppListEntity items with one ShareLinksEntity and
 * one InvitationSumEntity; it is itself nested as the list field of QueryInviteFlowModel.
 */
package fennotec.lls.bean.base.earnflow;
import fennotec.lls.bean.selfservice.ShareLinksEntity;

import java.io.Serializable;
import java.util.List;

public class AppListModel implements Serializable{

	private static final long serialVersionUID = -8334616044361626039L;
	
	/**
	 * Held by reference and null if never set.
	 */
	private List<AppListEntity> app;
	private ShareLinksEntity share;
	private InvitationSumEntity shareNum;
	
	public List<AppListEntity> getApp() {
		return app;
	}
	public void setApp(List<AppListEntity> app) {
		this.app = app;
	}
	public ShareLinksEntity getShare() {
		return share;
	}
	public void setShare(ShareLinksEntity share) {
		this.share = share;
	}
	public InvitationSumEntity getShareNum() {
		return shareNum;
	}
	public void setShareNum(InvitationSumEntity shareNum) {
		this.shareNum = shareNum;
	}


	
}
