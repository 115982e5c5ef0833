/*
 * Pairs a PersonalityResult with a PersonalityRecommend stored as info, through plain accessors.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class PersonalityRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * result is public while info is private, so result can also be assigned directly without
     * setResult.
     */
    public PersonalityResult result;
    private PersonalityRecommend info;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public PersonalityRecommend getInfo() {
        return info;
    }

    public void setInfo(PersonalityRecommend info) {
        this.info = info;
    }

}
