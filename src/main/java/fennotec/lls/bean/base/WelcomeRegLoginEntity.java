/*
 * Serializable registration and login response carrying a PersonalityResult, phone number, token,
 * city code and customer ID. All fields have plain accessors, and there is no toString override.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class WelcomeRegLoginEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String accNbr;
	private String token;
	/**
	 * A plain String here, whereas RetCustomerLogin holds its city code as a CityCodeEntity
	 * object.
	 */
	private String cityCode;
	private String customerID;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getCustomerID() {
		return customerID;
	}
	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	

	
}
