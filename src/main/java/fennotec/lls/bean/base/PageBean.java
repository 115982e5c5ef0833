package fennotec.lls.bean.base;

import java.io.Serializable;

public class PageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int totalPage;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
