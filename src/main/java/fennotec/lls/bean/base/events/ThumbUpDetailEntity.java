package fennotec.lls.bean.base.events;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ThumbUpDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
