package fennotec.lls.bean.base;

import java.io.Serializable;

public class RechargeRecordsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/** the number recharged */
	private String accNbr;
	/** the amount, in yuan */
	private String payMoney;
	private String payTime;
	/** the state as the server words it */
	private String payState;

	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}
}
