package fennotec.lls.bean.base;

import java.io.Serializable;

public class Page implements Serializable {
	private static final long serialVersionUID = 1L;
	private long nowPager;
	private long totalPage;

	public long getNowPager() {
		return nowPager;
	}

	public void setNowPager(long nowPager) {
		this.nowPager = nowPager;
	}

	public long getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(long totalPage) {
		this.totalPage = totalPage;
	}
}
