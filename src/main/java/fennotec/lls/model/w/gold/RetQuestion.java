/*
 * Carries a questionnaire reply: a PersonalityResult status and one QuestionnaireEntity; both are
 * null until their setters run.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetQuestion implements Serializable {

	/**
	 * 调查问卷实体
	 */

	private PersonalityResult result;

	private QuestionnaireEntity questionnaire;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public QuestionnaireEntity getQuestionnaire() {
		return questionnaire;
	}

	public void setQuestionnaire(QuestionnaireEntity questionnaire) {
		this.questionnaire = questionnaire;
	}

}
