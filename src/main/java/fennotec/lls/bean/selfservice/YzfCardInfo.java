/*
 * Holds the card details carried in the YzfCard body: balance and unit description, the
 * bestPayAccount value, and a nested YzfCardActivity under configOfJDSC.
 */
package fennotec.lls.bean.selfservice;

public class YzfCardInfo {

	private String balance;
			
	private String bestPayAccount;

	private String yzfUnitDesc;

    private YzfCardActivity configOfJDSC;

	/**
	 * The balance is a String, so arithmetic needs parsing, and null means it was never set.
	 */
	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBestPayAccount() {
		return bestPayAccount;
	}

	public void setBestPayAccount(String bestPayAccount) {
		this.bestPayAccount = bestPayAccount;
	}

	public String getYzfUnitDesc() {
		return yzfUnitDesc;
	}

	public void setYzfUnitDesc(String yzfUnitDesc) {
		this.yzfUnitDesc = yzfUnitDesc;
	}

	public YzfCardActivity getConfigOfJDSC() {
		return configOfJDSC;
	}

	public void setConfigOfJDSC(YzfCardActivity configOfJDSC) {
		this.configOfJDSC = configOfJDSC;
	}
}
