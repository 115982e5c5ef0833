package fennotec.lls.bean.base.flowbag;

import java.util.List;
import java.io.Serializable;

public class QueryFlowPageEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<QueryFlowWalletListEntity> list;
	private int nowPage;
	private int nowPager;
	private int totalPage;

	public List<QueryFlowWalletListEntity> getList() {
		return list;
	}

	public void setList(List<QueryFlowWalletListEntity> list) {
		this.list = list;
	}

	public int getNowPage() {
		return nowPage;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public int getNowPager() {
		return nowPager;
	}

	public void setNowPager(int nowPager) {
		this.nowPager = nowPager;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
