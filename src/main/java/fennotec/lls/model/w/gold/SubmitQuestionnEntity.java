/*
 * Holds one submitted answer as three ids: an int optionId and long contentId and questionId, the
 * same types used by QuestionOptionEntity and QuestionContentEntiy.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;

public class SubmitQuestionnEntity implements Serializable {

	/**
	 * 提交问卷答案项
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
