/*
 * Holds a list of PeopleNearbyRltList entries alongside a PageResponseEntity, as the body of
 * PeopleNearbyRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class PeopleNearbyRltBody implements Serializable {
	private static final long serialVersionUID = -246783898837433312L;

	private ArrayList<PeopleNearbyRltList> list;
	private PageResponseEntity pageResponse;

	/**
	 * Returns the stored list itself, null included, so callers must check before iterating;
	 * getPageResponse likewise.
	 */
	public ArrayList<PeopleNearbyRltList> getList() {
		return list;
	}

	public void setList(ArrayList<PeopleNearbyRltList> list) {
		this.list = list;
	}

	public PageResponseEntity getPageResponse() {
		return pageResponse;
	}

	public void setPageResponse(PageResponseEntity pageResponse) {
		this.pageResponse = pageResponse;
	}

}
