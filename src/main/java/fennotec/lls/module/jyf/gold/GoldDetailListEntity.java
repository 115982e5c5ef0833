package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class GoldDetailListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actionType;
	private String createTime;
	private String description;
	private String goldNum;

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
