package fennotec.lls.bean.base.events;

import java.io.Serializable;

public class ThumbUpDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
