/*
 * Carries an account balance response: a PersonalityResult, the current balance and the service
 * state, all stored without conversion. toString lists the three fields and relies on
 * PersonalityResult's own toString for the result part.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class MainBalanceEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	private PersonalityResult result;
	/**
	 * 用户当前的余额
	 */
	private String balance;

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

	/**
	 * 用户的服务状态 1=停机 2=开机
	 */
	private String servState;

	/**
	 * Fields that are null print as the text null rather than causing a failure, because string
	 * concatenation converts them.
	 */
	@Override
	public String toString() {
		return "MainBalance [result=" + result + ", balance=" + balance
				+ ", servState=" + servState + "]";
	}
	
	
}
