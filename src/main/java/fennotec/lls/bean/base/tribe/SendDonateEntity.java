package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class SendDonateEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
