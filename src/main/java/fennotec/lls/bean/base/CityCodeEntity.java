package fennotec.lls.bean.base;

import java.io.Serializable;

public class CityCodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String internalCode;

	public String getInternalCode() {
		return internalCode;
	}

	public void setInternalCode(String internalCode) {
		this.internalCode = internalCode;
	}
}
