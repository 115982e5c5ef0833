package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class QueryGoldDetailList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actionType;
	private String createDate;
	private String description;
	private String goldNum;

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}
}
