/*
 * Holds the gold red packet receive-message reply: a status, RedbagShowPager paging and a list of
 * RedbagReceiveEntity records. RedbagSendMsgEntity has the same shape and record type.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币红包领取消息集合Bean
 * 
 * 
 */

public class RedbagReceiveMsgEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// 返回结果
	private PersonalityResult result;
	// 分页
	private RedbagShowPager page;
	// 领取消息集合
	private ArrayList<RedbagReceiveEntity> receiveGoldList;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public RedbagShowPager getPage() {
		return page;
	}

	public void setPage(RedbagShowPager page) {
		this.page = page;
	}

	/**
	 * Returns the stored list itself, or null if it was never set. Edits made through it change
	 * this bean.
	 */
	public ArrayList<RedbagReceiveEntity> getReceiveGoldList() {
		return receiveGoldList;
	}

	public void setReceiveGoldList(
			ArrayList<RedbagReceiveEntity> receiveGoldList) {
		this.receiveGoldList = receiveGoldList;
	}

	/**
	 * The output begins with the label "RedbagMsgEntity", followed by the status, the page and
	 * each record.
	 */
	@Override
	public String toString() {
		return "RedbagMsgEntity [result=" + result + ", page=" + page
				+ ", receiveGoldList=" + receiveGoldList + "]";
	}

}
