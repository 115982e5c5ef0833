/*
 * Serializable wrapper around a single PersonalityResult, reached through a getter and setter,
 * whose toString embeds that result's own toString, or null when unset.
 */
package fennotec.lls.activity.tony.hw.model;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class PostResult implements Serializable {

    private static final long serialVersionUID = 7149709909403218179L;

    private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PostResult [result=" + result + "]";
    }
}
