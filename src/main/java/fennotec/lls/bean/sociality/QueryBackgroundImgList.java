package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class QueryBackgroundImgList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imgUrl;
	private String title;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
