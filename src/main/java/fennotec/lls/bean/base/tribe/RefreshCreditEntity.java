package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class RefreshCreditEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String sendState;
	private String sendTime;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getSendState() {
		return sendState;
	}

	public void setSendState(String sendState) {
		this.sendState = sendState;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
