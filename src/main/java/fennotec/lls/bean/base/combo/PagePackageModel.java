/*
 * Serializable pairing of a PersonalityResult with one AccountBean, which in turn nests the three
 * combo models; both fields start null until set.
 */
package fennotec.lls.bean.base.combo;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class PagePackageModel implements Serializable {

	private static final long serialVersionUID = 5214904182129458418L;

	private PersonalityResult result;
	
	private AccountBean account;
	
	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public AccountBean getAccount() {
		return account;
	}

	public void setAccount(AccountBean account) {
		this.account = account;
	}

}
