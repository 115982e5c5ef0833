/*
 * Holds a PersonalityResult together with balance and servState strings. All three are plain
 * fields with no checks and stay null until set.
 */
package fennotec.lls.model.tony.homePage;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class MainBalanceEntity implements Serializable {
	/**
	 * 余额

	 */
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	/**
	 * balance is kept as text, so the caller parses it and must handle null or a non-numeric
	 * value.
	 */
	private String balance;
	private String servState;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getServState() {
		return servState;
	}

	public void setServState(String servState) {
		this.servState = servState;
	}

	@Override
	public String toString() {
		return "MainBalance [result=" + result + ", balance=" + balance
				+ ", servState=" + servState + "]";
	}

}
