/*
 * Serializable holder for a broadband account, its password and a phone number. Each getter turns
 * a null field into "", so no getter returns null. The setters still accept and store null.
 */
package fennotec.lls.bean.base.homewifi;

import java.io.Serializable;

public class HomeWifiUserEntity implements Serializable {

	private static final long serialVersionUID = -2341321371548074030L;
	private String broadbandAccount; //宽带账号
	/**
	 * Not transient, so the password is written out with the rest of the object whenever it is
	 * serialized.
	 */
	private String broadbandPassword; //宽带密码
	private String accNbr;//手机号

	public String getBroadbandAccount() {
		return broadbandAccount != null ? broadbandAccount : "";
	}

	public void setBroadbandAccount(String broadbandAccount) {
		this.broadbandAccount = broadbandAccount;
	}

	public String getBroadbandPassword() {
		return broadbandPassword != null ? broadbandPassword : "";
	}

	public void setBroadbandPassword(String broadbandPassword) {
		this.broadbandPassword = broadbandPassword;
	}

	public String getAccNbr() {
		return accNbr != null ? accNbr : "";
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

}
