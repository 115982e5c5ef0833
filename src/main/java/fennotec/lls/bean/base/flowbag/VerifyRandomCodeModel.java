/*
 * Carries only a PersonalityResult through one getter and one setter, the same shape as
 * UpdatePasswordModel and GetVerificationCodeModel.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class VerifyRandomCodeModel implements Serializable {

	private static final long serialVersionUID = -3014016676567084020L;
	private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
