package fennotec.lls.model.jay;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;
import java.util.ArrayList;

public class RetMsgEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<MessageModel> message;
	private PersonalityResult result;

	public ArrayList<MessageModel> getMessage() {
		return message;
	}

	public void setMessage(ArrayList<MessageModel> message) {
		this.message = message;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
