/*
 * Serializable holder nesting a QuestionnaireEntity beside a PersonalityResult; both references
 * are stored and returned unchanged, so callers share the same objects.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币系统->获取问卷调查定义json解析实体类
 */

public class RetQuestion implements Serializable {

    private PersonalityResult result;
    /**
     * Null until setQuestionnaire is called.
     */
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
