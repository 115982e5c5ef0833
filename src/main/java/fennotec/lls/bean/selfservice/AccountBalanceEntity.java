/*
 * Single-field holder that nests an AccountBalanceEntityInfo under the property accountBlance,
 * which is null until set.
 */
package fennotec.lls.bean.selfservice;

public class AccountBalanceEntity {

	private AccountBalanceEntityInfo accountBlance;

	public AccountBalanceEntityInfo getAccountBlance() {
		return accountBlance;
	}

	public void setAccountBlance(AccountBalanceEntityInfo accountBlance) {
		this.accountBlance = accountBlance;
	}
}
