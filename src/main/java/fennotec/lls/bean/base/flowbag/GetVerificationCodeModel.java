/*
 * Wraps a single PersonalityResult with one getter and one setter; it holds no other state, and
 * result is null until set.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class GetVerificationCodeModel implements Serializable {

	private static final long serialVersionUID = -2397738840484723384L;
	private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
