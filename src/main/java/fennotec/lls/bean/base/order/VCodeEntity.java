package fennotec.lls.bean.base.order;

import java.io.Serializable;

public class VCodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String vCode;

	public String getvCode() {
		return vCode;
	}

	public void setvCode(String vCode) {
		this.vCode = vCode;
	}
}
