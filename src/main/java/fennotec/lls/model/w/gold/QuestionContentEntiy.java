/*
 * Describes one item of a questionnaire: its contentId, the questionId it belongs to, a title, a
 * selectType number and the list of QuestionOptionEntity choices, plus a complete flag.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionContentEntiy implements Serializable {

	/**
	 * 展示内容清单
	 */

	private long contentId;

	private long questionId;
	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	private String contentTitle;

	private long selectType;

	/**
	 * The getter hands out this same list, so adding or changing options through it changes this
	 * object.
	 */
	private ArrayList<QuestionOptionEntity> questionOption;
	
	/**
	 * Starts false until setComplete is called.
	 */
	private boolean complete;

	public long getContentId() {
		return contentId;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public long getSelectType() {
		return selectType;
	}

	public void setSelectType(long selectType) {
		this.selectType = selectType;
	}

	public ArrayList<QuestionOptionEntity> getQuestionOption() {
		return questionOption;
	}

	public void setQuestionOption(ArrayList<QuestionOptionEntity> questionOption) {
		this.questionOption = questionOption;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
