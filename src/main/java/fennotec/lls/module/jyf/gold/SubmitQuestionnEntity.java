/*
 * Serializable holder of three ids, an int optionId and the long values contentId and questionId,
 * each set and read directly.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

/**
 * 问卷调查提交
 */
public class SubmitQuestionnEntity implements Serializable {

	/**
	 * Primitive fields default to 0 when not set, so a 0 here cannot be told apart from a value
	 * never assigned.
	 */
	private int optionId;
	private long contentId;
	private long questionId;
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
	public long getQuestionId() {
		return questionId;
	}
	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}
}
