/*
 * Serializable model of one question in a questionnaire: its ids, title, selection type, its
 * options and a completion flag. The getters and setters store and return values unchanged.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionContentEntiy implements Serializable {
    private long contentId; //问题ID
    private long questionId; //所属的问卷ID
    private String contentTitle; // 问题标题
    private long selectType; // 问题选项类型（1单选2多选）
    private ArrayList<QuestionOptionEntity> questionOption; // 该问题下的所有选项
    /**
     * Defaults to false. Nothing here derives it from the options' select flags, so callers must
     * set it.
     */
    private boolean complete; // 标示是否完成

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

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getQuestionOption.
     */
    public void setQuestionOption(
            ArrayList<QuestionOptionEntity> questionOption) {
        this.questionOption = questionOption;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

}
