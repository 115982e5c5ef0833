/*
 * Wraps the list of SubmitQuestionnEntity answers so they travel as one object; the list is stored
 * and returned as the same reference.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionResult implements Serializable {

	/**
	 * 提交答案清单集合
	 */

	private ArrayList<SubmitQuestionnEntity> questionResult;

	public ArrayList<SubmitQuestionnEntity> getQuestionResult() {
		return questionResult;
	}

	public void setQuestionResult(
			ArrayList<SubmitQuestionnEntity> questionResult) {
		this.questionResult = questionResult;
	}

}
