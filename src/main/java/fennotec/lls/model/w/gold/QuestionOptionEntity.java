/*
 * Describes one selectable option: a contentId, an int optionId, a display name and a select flag
 * that starts false.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;

public class QuestionOptionEntity implements Serializable{

	private long contentId;

	private int optionId;

	private String optionName;
	
	/**
	 * isSelect and setSelect follow the boolean accessor pattern, so bean tools see a property
	 * named select.
	 */
	private boolean select;

	
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getOptionId() {
		return optionId;
	}

	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}

	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	
	
}
