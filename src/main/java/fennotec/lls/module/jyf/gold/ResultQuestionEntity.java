/*
 * Serializable holder for a PersonalityResult and a gold_num string, each stored and returned as
 * given without validation.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币问卷调查提交结果实体类
 */
public class ResultQuestionEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private PersonalityResult result;

    /**
     * Held as a String rather than a number; the getter returns null until setGold_num is called.
     */
    private String gold_num;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getGold_num() {
        return gold_num;
    }

    public void setGold_num(String gold_num) {
        this.gold_num = gold_num;
    }
}
