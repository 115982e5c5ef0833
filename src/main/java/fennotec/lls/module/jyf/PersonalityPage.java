package fennotec.lls.module.jyf;

import java.io.Serializable;

public class PersonalityPage implements Serializable {
	private static final long serialVersionUID = 1L;
	private long totalPage;

	public long getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(long totalPage) {
		this.totalPage = totalPage;
	}
}
