package fennotec.lls.activity.tony.hw.model;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * Answer of /lls/getRandomCode: the result (code 1 when a code was sent) and the random code.
 */
public class ActHWRCodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private PersonalityResult result;
    private String randomCode;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}
