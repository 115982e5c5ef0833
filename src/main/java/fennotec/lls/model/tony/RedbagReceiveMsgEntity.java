/*
 * Holds one paged reply with a PersonalityResult, a RedbagShowPager and a list typed by
 * RedbagReceiveEntity. That list can also hold RedbagHomeEntity objects, since that class extends
 * RedbagReceiveEntity. RedbagSendMsgEntity has the same shape, with its list named sendGoldList.
 */
package fennotec.lls.model.tony;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.base.redbag.RedbagShowPager;

/**
 * @功能描述: 领取明细
 * @包名: fennotec.lls.model.tony
 * @类名: RedbagReceiveMsgEntity.java
 */
public class RedbagReceiveMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private PersonalityResult result;
	private RedbagShowPager page;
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
	 * Returns the stored list itself, not a copy; it is null until setReceiveGoldList runs.
	 */
	public ArrayList<RedbagReceiveEntity> getReceiveGoldList() {
		return receiveGoldList;
	}

	public void setReceiveGoldList(
			ArrayList<RedbagReceiveEntity> receiveGoldList) {
		this.receiveGoldList = receiveGoldList;
	}

	@Override
	public String toString() {
		return "RedbagMsgEntity [result=" + result + ", page=" + page
				+ ", receiveGoldList=" + receiveGoldList + "]";
	}

}
