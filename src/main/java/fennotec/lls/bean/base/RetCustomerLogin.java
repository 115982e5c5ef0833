/*
 * Serializable login response carrying a PersonalityResult, phone number, token, a CityCodeEntity,
 * customer ID and service state. It has plain accessors and a toString that prints every field.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class RetCustomerLogin implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String accNbr;
	private String token;
	/**
	 * Typed as CityCodeEntity here, unlike the String cityCode in WelcomeRegLoginEntity, so values
	 * cannot be copied directly between the two responses.
	 */
	private CityCodeEntity cityCode;
	private String customerID;
	private String servState;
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

	public CityCodeEntity getCityCode() {
		return cityCode;
	}

	public void setCityCode(CityCodeEntity cityCode) {
		this.cityCode = cityCode;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getServState() {
		return servState;
	}

	public void setServState(String servState) {
		this.servState = servState;
	}

	/**
	 * Builds the text by concatenation, so null fields print as null, while result and cityCode
	 * appear through their own toString.
	 */
	@Override
	public String toString() {
		return "RetCustomerLogin [result=" + result + ", accNbr=" + accNbr
				+ ", token=" + token + ", cityCode=" + cityCode
				+ ", customerID=" + customerID + ", servState=" + servState
				+ "]";
	}


}
