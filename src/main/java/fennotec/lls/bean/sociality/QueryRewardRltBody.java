/*
 * Holds a list of QueryRewardList entries alongside a PageResponseEntity, as the body of
 * QueryRewardRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryRewardRltBody implements Serializable {
	private static final long serialVersionUID = 7995490530240861663L;

	private PageResponseEntity pageResponse;

	private ArrayList<QueryRewardList> list;

	public PageResponseEntity getPageResponse() {
		return pageResponse;
	}

	public void setPageResponse(final PageResponseEntity pageResponse) {
		this.pageResponse = pageResponse;
	}

	/**
	 * Returns the stored list itself, null included, so callers must check before iterating.
	 */
	public ArrayList<QueryRewardList> getList() {
		return list;
	}

	public void setList(final ArrayList<QueryRewardList> list) {
		this.list = list;
	}

}
