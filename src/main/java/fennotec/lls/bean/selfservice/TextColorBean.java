package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * Has no no-arg constructor, so tools that create beans by reflection through a default
 * constructor cannot build it.
 */
public class TextColorBean implements Serializable{

	private static final long serialVersionUID = 9044147239212288075L;
	private String unCheckedColor;
	private String checkedColor;

	/**
	 * unCheckedColor
	 *
	 * @return  the unCheckedColor
	 */

	public String getUnCheckedColor() {
		return unCheckedColor;
	}

	/**
	 * @param unCheckedColor the unCheckedColor to set
	 */
	public void setUnCheckedColor(String unCheckedColor) {
		this.unCheckedColor = unCheckedColor;
	}

	/**
	 * checkedColor
	 *
	 * @return  the checkedColor
	 */

	public String getCheckedColor() {
		return checkedColor;
	}

	/**
	 * @param checkedColor the checkedColor to set
	 */
	public void setCheckedColor(String checkedColor) {
		this.checkedColor = checkedColor;
	}



	/**
	 * Both colors are stored as given with no format check; null is accepted.
	 */
	public TextColorBean(String unCheckedColor, String checkedColor) {
		super();
		this.unCheckedColor = unCheckedColor;
		this.checkedColor = checkedColor;
	}
	
	
}
