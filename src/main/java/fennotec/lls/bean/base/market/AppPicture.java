package fennotec.lls.bean.base.market;

import java.io.Serializable;

public class AppPicture implements Serializable {
	private static final long serialVersionUID = 1L;
	private String picturePath;

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}
}
