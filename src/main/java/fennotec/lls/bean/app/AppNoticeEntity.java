package fennotec.lls.bean.app;

import java.io.Serializable;

public class AppNoticeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String message;
	private String title;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
