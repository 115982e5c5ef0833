/*
 * Holds a list of QueryPraiseList entries with a PageResponseEntity and a string isMySelf, as the
 * body of QueryPraiseListRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryPraiseListRltBody implements Serializable {
	private static final long serialVersionUID = -4121239963387596709L;

	private PageResponseEntity pageResponse;

	private ArrayList<QueryPraiseList> list;

	/**
	 * Kept as a string rather than a boolean, so callers compare its text and must allow for null.
	 */
	private String isMySelf;

	public PageResponseEntity getPageResponse() {
		return pageResponse;
	}

	public void setPageResponse(final PageResponseEntity pageResponse) {
		this.pageResponse = pageResponse;
	}

	public ArrayList<QueryPraiseList> getList() {
		return list;
	}

	public void setList(final ArrayList<QueryPraiseList> list) {
		this.list = list;
	}

	public String getIsMySelf() {
		return isMySelf;
	}

	public void setIsMySelf(final String isMySelf) {
		this.isMySelf = isMySelf;
	}

}
