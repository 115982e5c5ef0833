package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

public class RedbagShowPager implements Serializable {
	private static final long serialVersionUID = 1L;
	private long totalPage;

	public long getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(long totalPage) {
		this.totalPage = totalPage;
	}
}
