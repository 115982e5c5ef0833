package fennotec.lls.bean.base.homewifi;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class SwitchWifiEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ANDROID;
	private PersonalityResult result;

	public String getANDROID() {
		return ANDROID;
	}

	public void setANDROID(String ANDROID) {
		this.ANDROID = ANDROID;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
