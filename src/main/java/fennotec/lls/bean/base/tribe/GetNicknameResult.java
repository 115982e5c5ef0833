package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class GetNicknameResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nickname;
	private PersonalityResult result;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
