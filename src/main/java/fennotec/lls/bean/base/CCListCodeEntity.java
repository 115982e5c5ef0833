package fennotec.lls.bean.base;

import java.io.Serializable;

public class CCListCodeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String citycode;
	private String name;

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
