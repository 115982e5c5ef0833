package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class BuyVirtualGoodsRltBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private String payUrl;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
}
