package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

public class MyMenuListMenuTheme implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imgUrl;
	private int sort;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
