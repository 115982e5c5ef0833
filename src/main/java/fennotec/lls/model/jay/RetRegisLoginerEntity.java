/*
 * Holds the values of a register-or-login reply: a result object plus account number, city code,
 * token and customer ID. The getters and setters neither check nor convert what they are given.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 注册登录实体类
 * @category 注册登录
 */
public class RetRegisLoginerEntity implements Serializable {
	/**
	 * Fixed serialization version, so saved instances still read back while field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String accNbr;
	private String cityCode;
	private String token;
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
