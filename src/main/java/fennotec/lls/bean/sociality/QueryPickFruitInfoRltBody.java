/*
 * Holds one string, hasPickedFruit, as the body of QueryPickFruitInfoRltEntity; it is text rather
 * than a boolean and may be null.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class QueryPickFruitInfoRltBody implements Serializable {
	private static final long serialVersionUID = 8370860247534859475L;

	private String hasPickedFruit;

	public String getHasPickedFruit() {
		return hasPickedFruit;
	}

	public void setHasPickedFruit(final String hasPickedFruit) {
		this.hasPickedFruit = hasPickedFruit;
	}

}
