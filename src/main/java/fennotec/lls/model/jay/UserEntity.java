package fennotec.lls.model.jay;

import java.io.Serializable;

/**
 * 登录用户：账号、地市编码、号码、令牌、密码与登录方式。
 */
public class UserEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String accountName;
	private String cityCode;
	private String customerID;
	private int loginMode;
	private String name;
	private String pwd;
	private String token;

	public UserEntity() {
	}

	public UserEntity(String accountName, String cityCode, String name, String token, String pwd, int loginMode) {
		this.accountName = accountName;
		this.cityCode = cityCode;
		this.name = name;
		this.token = token;
		this.pwd = pwd;
		this.loginMode = loginMode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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

	public int getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
