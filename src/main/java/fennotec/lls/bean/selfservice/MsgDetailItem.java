package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class MsgDetailItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String detailContentItem;
	private String detailType;

	public String getDetailContentItem() {
		return detailContentItem;
	}

	public void setDetailContentItem(String detailContentItem) {
		this.detailContentItem = detailContentItem;
	}

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}
}
