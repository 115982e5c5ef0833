package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryAccountBodyItems implements Serializable {
	private static final long serialVersionUID = 1L;
	private String charge;
	private String name;
	private String sign;

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
