/*
 * Carries a PersonalityResult status together with a gold_num value kept as a string, so any
 * arithmetic on it needs parsing first.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ResultQuestionEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private PersonalityResult result;
    /**
     * Starts null until set, so readers must handle a missing value.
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
