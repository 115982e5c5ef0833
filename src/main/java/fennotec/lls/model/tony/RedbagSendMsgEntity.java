/*
 * Has the same shape as RedbagReceiveMsgEntity: a PersonalityResult, a RedbagShowPager and a
 * RedbagReceiveEntity list. Here the list sits under the name sendGoldList, which is all that
 * tells the two types apart.
 */
package fennotec.lls.model.tony;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.base.redbag.RedbagShowPager;

/**
 * @包名: fennotec.lls.model.tony
 * @类名: RedbagSendMsgEntity.java
 * 
 */
public class RedbagSendMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private RedbagShowPager page;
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
	 * Hands back the stored list itself, so callers that change it change this entity. It is null
	 * until setSendGoldList runs.
	 */
	public ArrayList<RedbagReceiveEntity> getSendGoldList() {
		return sendGoldList;
	}

	public void setSendGoldList(ArrayList<RedbagReceiveEntity> sendGoldList) {
		this.sendGoldList = sendGoldList;
	}

	@Override
	public String toString() {
		return "RedbagSendMsgEntity [result=" + result + ", page=" + page
				+ ", sendGoldList=" + sendGoldList + "]";
	}

}
