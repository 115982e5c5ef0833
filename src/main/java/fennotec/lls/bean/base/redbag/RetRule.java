package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class RetRule implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String rule;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
