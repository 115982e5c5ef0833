package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

public class YhqDetailListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String endtime;
	private String price;
	private String selectState;
	private String state;
	private String voucher_name;
	private String voucheractId;

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSelectState() {
		return selectState;
	}

	public void setSelectState(String selectState) {
		this.selectState = selectState;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getVoucher_name() {
		return voucher_name;
	}

	public void setVoucher_name(String voucher_name) {
		this.voucher_name = voucher_name;
	}

	public String getVoucheractId() {
		return voucheractId;
	}

	public void setVoucheractId(String voucheractId) {
		this.voucheractId = voucheractId;
	}
}
