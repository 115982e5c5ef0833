/*
 * Serializable wrapper around a list of SubmitQuestionnEntity items, null until setQuestionResult
 * is called.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 问卷结果
 */
public class QuestionResult implements Serializable {
    private ArrayList<SubmitQuestionnEntity> questionResult;

    public ArrayList<SubmitQuestionnEntity> getQuestionResult() {
        return questionResult;
    }

    public void setQuestionResult(ArrayList<SubmitQuestionnEntity> questionResult) {
        this.questionResult = questionResult;
    }
}
