/*
 * Holds two strings, applicationCounts and hasCount, as the body of GoodFriendAppCountRltEntity.
 * Both are text, so a caller wanting a number must parse them and allow for null.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class GoodFriendAppCountRltBody implements Serializable {
	private static final long serialVersionUID = 4312951057753689593L;
	
	private String applicationCounts;

	private String hasCount;

	public String getApplicationCounts() {
		return applicationCounts;
	}

	public void setApplicationCounts(final String applicationCounts) {
		this.applicationCounts = applicationCounts;
	}

	public String getHasCount() {
		return hasCount;
	}

	public void setHasCount(final String hasCount) {
		this.hasCount = hasCount;
	}

}
