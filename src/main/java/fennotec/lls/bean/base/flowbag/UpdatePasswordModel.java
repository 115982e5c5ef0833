/*
 * Wraps one PersonalityResult behind a getter and a setter and holds nothing else; result stays
 * null until setResult is called.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class UpdatePasswordModel implements Serializable {

	private static final long serialVersionUID = 3352357992936495002L;
	private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
