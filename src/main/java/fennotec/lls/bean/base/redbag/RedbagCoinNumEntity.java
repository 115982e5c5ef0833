package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

public class RedbagCoinNumEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String coin;

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}
}
