/*
 * Holds a home broadband account, its password and a number. Each getter turns a null field into
 * an empty string, while the setters store whatever they are given.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 家庭Wifi用户信息
 * 
 * 
 */
public class HomeWifiUserEntity implements Serializable {

	private static final long serialVersionUID = -2341321371548074030L;

	private String broadbandAccount  ;//宽带号码
	private String broadbandPassword ;//宽带密码
	private String accNbr ;
	public String getBroadbandAccount() {
		// Returns "" instead of null, so a caller can concatenate or call methods on the result
		// without a null check; the field itself still holds null until set.
		return broadbandAccount != null ? broadbandAccount : "" ;
	}
	public void setBroadbandAccount(String broadbandAccount) {
		this.broadbandAccount = broadbandAccount;
	}
	public String getBroadbandPassword() {
		// The getter applies the same null-to-empty rule, so an unset password and an empty one
		// look the same to callers.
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
