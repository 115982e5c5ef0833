package fennotec.lls.bean.selfservice;

import java.util.List;

import fennotec.lls.bean.base.PageBean;

/**
 * Holds one page of reply records plus paging state in pageEvt; either may be null if absent from
 * the response.
 */
public class ServiceReplyBody {

	/**
	 * The getter hands back this same list, so changes through it affect this object.
	 */
	private List<ServiceReplyBean> replyRecordResponseList;
	
	private PageBean pageEvt;

	/**
	 * replyRecordResponseList
	 *
	 * @return  the replyRecordResponseList
	 */

	public List<ServiceReplyBean> getReplyRecordResponseList() {
		return replyRecordResponseList;
	}

	/**
	 * @param replyRecordResponseList the replyRecordResponseList to set
	 */
	public void setReplyRecordResponseList(List<ServiceReplyBean> replyRecordResponseList) {
		this.replyRecordResponseList = replyRecordResponseList;
	}

	/**
	 * pageEvt
	 *
	 * @return  the pageEvt
	 */

	public PageBean getPageEvt() {
		return pageEvt;
	}

	/**
	 * @param pageEvt the pageEvt to set
	 */
	public void setPageEvt(PageBean pageEvt) {
		this.pageEvt = pageEvt;
	}
	
	
	
}
