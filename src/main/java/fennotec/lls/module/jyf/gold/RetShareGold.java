package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class RetShareGold implements Serializable {
	private static final long serialVersionUID = 1L;
	private String gold;
	private PersonalityResult result;

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
