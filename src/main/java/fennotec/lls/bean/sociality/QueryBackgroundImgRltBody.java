/*
 * Holds one list of QueryBackgroundImgList entries, backgroundList, as the body of
 * QueryBackgroundImgRltEntity; the getter returns it as stored, null included.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryBackgroundImgRltBody implements Serializable {
	private static final long serialVersionUID = -3875307925912715156L;

	private ArrayList<QueryBackgroundImgList> backgroundList;

	public ArrayList<QueryBackgroundImgList> getBackgroundList() {
		return backgroundList;
	}

	public void setBackgroundList(final ArrayList<QueryBackgroundImgList> backgroundList) {
		this.backgroundList = backgroundList;
	}

}
