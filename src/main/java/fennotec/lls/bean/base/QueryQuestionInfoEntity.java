package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryQuestionInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String state;
	private String url;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
