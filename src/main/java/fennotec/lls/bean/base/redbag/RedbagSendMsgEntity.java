/*
 * Holds the gold red packet send-message reply: a status, RedbagShowPager paging and the list of
 * sent packets. The sent packets use RedbagReceiveEntity, the same record type the receive bean
 * uses.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币红包发放消息集合Bean
 * 
 * 
 */

public class RedbagSendMsgEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// 返回结果
	private PersonalityResult result;
	// 分页
	private RedbagShowPager page;
	// 发放消息集合
	private ArrayList<RedbagReceiveEntity> sendGoldList;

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
	 * Returns the stored list itself, or null if it was never set. Changes made through it alter
	 * this bean.
	 */
	public ArrayList<RedbagReceiveEntity> getSendGoldList() {
		return sendGoldList;
	}

	public void setSendGoldList(ArrayList<RedbagReceiveEntity> sendGoldList) {
		this.sendGoldList = sendGoldList;
	}

	/**
	 * The list part expands each record through its own toString.
	 */
	@Override
	public String toString() {
		return "RedbagSendMsgEntity [result=" + result + ", page=" + page
				+ ", sendGoldList=" + sendGoldList + "]";
	}

}
