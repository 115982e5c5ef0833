/*
 * Holds a list of GoodFriendListRlt entries alongside a PageResponseEntity, as the body of
 * GoodFriendListRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodFriendListRltBody implements Serializable {
	private static final long serialVersionUID = 3314063815253925425L;
	
	private ArrayList<GoodFriendListRlt> list;

	private PageResponseEntity pageResponse;

	/**
	 * Returns the stored list as is, null included; no empty-list fallback is applied, and
	 * getPageResponse behaves the same way.
	 */
	public ArrayList<GoodFriendListRlt> getList() {
		return list;
	}

	public void setList(final ArrayList<GoodFriendListRlt> list) {
		this.list = list;
	}

	public PageResponseEntity getPageResponse() {
		return pageResponse;
	}

	public void setPageResponse(final PageResponseEntity pageResponse) {
		this.pageResponse = pageResponse;
	}

}
