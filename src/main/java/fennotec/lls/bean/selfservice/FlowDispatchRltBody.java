/*
 * Carries the body of a flow share result: one send id and the list of SendFlowWalletEntity
 * records for the receivers, exposed through plain getters and setters.
 */
package fennotec.lls.bean.selfservice;
import fennotec.lls.bean.base.flowbag.SendFlowWalletEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 流量分享 红包流程body
 * 
 * 
 */
public class FlowDispatchRltBody implements Serializable {

	private static final long serialVersionUID = 6856206612547479732L;

	private String sendId;//发送id
	
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference, so
	 * changes through either side show up here; the list is null until set.
	 */
	private List<SendFlowWalletEntity> shareList ;//领取人list

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public List<SendFlowWalletEntity> getShareList() {
		return shareList;
	}

	public void setShareList(List<SendFlowWalletEntity> shareList) {
		this.shareList = shareList;
	}
	
}
