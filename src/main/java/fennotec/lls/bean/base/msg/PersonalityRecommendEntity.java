/*
 * Serializable wrapper pairing a PersonalityResult outcome with a PersonalityRecommend payload.
 */
package fennotec.lls.bean.base.msg;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * @describe:个性推荐
 */
public class PersonalityRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Public while info is private, so result can be read or replaced directly as well as through
     * its setter.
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
