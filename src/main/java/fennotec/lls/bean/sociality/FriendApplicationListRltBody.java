/*
 * Holds a list of FriendApplicationList entries alongside a PageResponseEntity, as the body of
 * FriendApplicationListRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendApplicationListRltBody implements Serializable {
	private static final long serialVersionUID = 3203060407401061345L;
	private ArrayList<FriendApplicationList> list;

	private PageResponseEntity pageResponse;

	/**
	 * Returns the stored list as is, null included; there is no empty-list fallback here, and the
	 * same goes for getPageResponse.
	 */
	public ArrayList<FriendApplicationList> getList() {
		return list;
	}

	public void setList(final ArrayList<FriendApplicationList> list) {
		this.list = list;
	}

	public PageResponseEntity getPageResponse() {
		return pageResponse;
	}

	public void setPageResponse(final PageResponseEntity pageResponse) {
		this.pageResponse = pageResponse;
	}

}
